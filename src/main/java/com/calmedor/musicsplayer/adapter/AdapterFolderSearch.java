/*
 * Lists folders in a RecyclerView and narrows them by a typed name query. setFolders fills both
 * the master list allFolders and the shown list results. filter rebuilds results from allFolders
 * and records the query, and clearFilter restores every folder. When a row binds, highlightText
 * uses the stored query to bold and tint the matching part of the folder name. Row taps and
 * more-button taps go to the FolderSearchListener, which may be null.
 */
package com.calmedor.musicsplayer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmedor.musicsplayer.MainApplication;
import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Folder;

import java.util.ArrayList;

public class AdapterFolderSearch extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context                                  context;
    public final AdapterFolderSearch.FolderSearchListener listener;
    /**
     * results is what the list shows and backs getItemCount, while allFolders keeps the full set
     * so each filter starts again from it.
     */
    public final ArrayList<Folder>                        results    = new ArrayList<>();
    public final ArrayList<Folder>                        allFolders = new ArrayList<>();
    public       String                                   query;
    /**
     * Created on first use by getHighlightSpan and then reused for every highlighted name.
     */
    public       TextAppearanceSpan                       highlightSpan;

    public AdapterFolderSearch(Context context, AdapterFolderSearch.FolderSearchListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Both lists copy the elements of folders, so later changes to the caller's list do not reach
     * the adapter.
     */
    public void setFolders(ArrayList<Folder> folders) {
        results.clear();
        results.addAll(folders);
        allFolders.clear();
        allFolders.addAll(folders);
        notifyDataSetChanged();
    }

    public void filter(String query) {
        this.query = query;
        results.clear();
        // An empty or null query leaves results empty rather than showing every folder, and
        // clearFilter is the way back to the full list. Matching upper-cases both sides, so the
        // query "mus" keeps a folder named "Music".
        if (!TextUtils.isEmpty(query))
            for (Folder f : allFolders) {
                if (f.getName().toUpperCase().contains(query.toUpperCase()) || f.getName().toUpperCase().contains(query.toUpperCase()))
                    results.add(f);
            }
        notifyDataSetChanged();
    }

    public final TextAppearanceSpan getHighlightSpan() {
        if (highlightSpan == null) {
            // A state list whose only entry is an empty state set matches every view state, so the
            // text always takes the accent color.
            ColorStateList foregroundColor = new ColorStateList(new int[][]{new int[0]}, new int[]{ContextCompat.getColor(MainApplication.getAppContext(), R.color.colorAccent)});
            // The -1 size leaves the text size unchanged, so only the bold style and the color
            // apply.
            highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, foregroundColor, null);
        }
        return highlightSpan;
    }

    public final Spannable highlightText(String text) {
        Spannable result = new SpannableString(TextUtils.isEmpty(text) ? "" : text);
        if (!TextUtils.isEmpty(query)) {
            // The span starts where SongAdapter.lastIndexOfIgnoreCase finds the query and runs for
            // query.length() characters. A result of -1 means there is no match, and the text is
            // returned without a span.
            int startPos = SongAdapter.lastIndexOfIgnoreCase(text, query);
            if (startPos != -1)
                result.setSpan(getHighlightSpan(), startPos, startPos + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public void clearFilter() {
        query = null;
        results.clear();
        results.addAll(allFolders);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The click lambdas capture this folder and position, so a tap reports the item as it was
        // when the row was bound.
        Folder folder = results.get(position);
        QueryFolderViewHolder songHolder = (QueryFolderViewHolder) holder;
        songHolder.bindFolder(folder);
        songHolder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onFolderClick(folder);
        });
        songHolder.btnMore.setOnClickListener(v -> {
            if (listener != null)
                listener.onMoreClick(folder, position, songHolder.btnMore);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QueryFolderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_query_folder, parent, false));
    }

    public interface FolderSearchListener {
        void onFolderClick(Folder folder);

        void onMoreClick(Folder folder, int position, View anchorView);
    }

    @SuppressLint("NonConstantResourceId")
    public class QueryFolderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgFolder) public ImageView   imgFolder;
        @BindView(R.id.tvFolder)  public TextView    tvFolder;
        @BindView(R.id.btnMore)   public ImageButton btnMore;

        public QueryFolderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindFolder(Folder folder) {
            imgFolder.setImageResource(R.drawable.ic_folder_song);
            tvFolder.setText(highlightText(folder.getName()));
        }
    }
}
