package com.calmedor.musicsplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pinfolder.PinFolderDao;
import app.pinfolder.PinFolderDbHelper;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Folder;
import com.calmedor.musicsplayer.model.Song;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The Folders tab's list: the folders and songs that setItems gives, each a row of its own type,
 * under a ".." row while a folder is open (setShowParent). Indexes handed to the listener and taken
 * by removeItem count the items, not the ".." row.
 */
public class AdapterQueryFolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PARENT = 0;
    private static final int TYPE_FOLDER = 1;
    private static final int TYPE_SONG = 2;

    public final Context context;
    public final QueryFolderListener listener;
    public final PinFolderDao pinnedStore;
    public final HashSet<String> pinnedPaths = new HashSet<>();
    public final ArrayList<Object> items = new ArrayList<>();
    public boolean showParent;

    public interface QueryFolderListener {
        void onFolderSelected(Folder folder);

        void onFolderMenuClicked(Folder folder, int index, View anchor);

        void onPinnedFolderMenuClicked(Folder folder, int index, View anchor);

        void onSongClick(Song song, int index);

        void onSongMenuClicked(Song song, View anchor);
    }

    public AdapterQueryFolder(Context context, QueryFolderListener listener) {
        this.context = context;
        this.listener = listener;
        this.pinnedStore = new PinFolderDao(new PinFolderDbHelper(context));
        notifyPinnedChanged();
    }

    public void setItems(ArrayList<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /** The ".." row, which goes up one folder the way the back key does. */
    public void setShowParent(boolean showParent) {
        if (this.showParent != showParent) {
            this.showParent = showParent;
            notifyDataSetChanged();
        }
    }

    /** Reads the pinned folders again. */
    public void notifyPinnedChanged() {
        pinnedPaths.clear();
        for (Folder folder : pinnedStore.getFolders()) {
            pinnedPaths.add(folder.getPath());
        }
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        items.remove(index);
        notifyItemRemoved(index + offset());
    }

    public void removeSong(Song song) {
        int index = items.indexOf(song);
        if (index >= 0) {
            removeItem(index);
        }
    }

    /**
     * A pinned folder's entry in the root list (no ".." row there) gets the pinned menu; the same
     * folder met while browsing gets the ordinary one, which can unpin it.
     */
    private boolean isPinnedEntry(Folder folder) {
        return !showParent && pinnedPaths.contains(folder.getPath());
    }

    private int offset() {
        return showParent ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size() + offset();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < offset()) return TYPE_PARENT;
        return items.get(position - offset()) instanceof Song ? TYPE_SONG : TYPE_FOLDER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_SONG) {
            return new SongAdapter.SongViewHolder(inflater.inflate(R.layout.item_song_light, parent, false));
        }
        return new FolderViewHolder(inflater.inflate(R.layout.item_query_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < offset()) {
            FolderViewHolder parentRow = (FolderViewHolder) holder;
            parentRow.tvFolder.setText(R.string.adapters_parent_folder);
            parentRow.btnMore.setVisibility(View.GONE);
            parentRow.itemView.setOnClickListener(v -> {
                if (context instanceof Activity) ((Activity) context).onBackPressed();
            });
            return;
        }
        int index = position - offset();
        if (holder instanceof SongAdapter.SongViewHolder) {
            SongAdapter.SongViewHolder songRow = (SongAdapter.SongViewHolder) holder;
            Song song = (Song) items.get(index);
            songRow.bind(song, song.getTitle(), index);
            songRow.itemView.setOnClickListener(v -> listener.onSongClick(song, songRow.getAdapterPosition() - offset()));
            songRow.moreView.setOnClickListener(v -> listener.onSongMenuClicked(song, v));
            return;
        }
        FolderViewHolder folderRow = (FolderViewHolder) holder;
        Folder folder = (Folder) items.get(index);
        folderRow.tvFolder.setText(folder.getName());
        folderRow.btnMore.setVisibility(View.VISIBLE);
        folderRow.itemView.setOnClickListener(v -> listener.onFolderSelected(folder));
        // The index is read at click time, so it still names this row after another was removed.
        folderRow.btnMore.setOnClickListener(v -> {
            int at = folderRow.getAdapterPosition() - offset();
            if (at < 0) return;
            if (isPinnedEntry(folder)) {
                listener.onPinnedFolderMenuClicked(folder, at, v);
            } else {
                listener.onFolderMenuClicked(folder, at, v);
            }
        });
    }

    /** A row of item_query_folder: the folder's name and its menu button. */
    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgFolder;
        public TextView tvFolder;
        public ImageButton btnMore;

        public FolderViewHolder(View itemView) {
            super(itemView);
            imgFolder = itemView.findViewById(R.id.imgFolder);
            tvFolder = itemView.findViewById(R.id.tvFolder);
            btnMore = itemView.findViewById(R.id.btnMore);
        }
    }
}
