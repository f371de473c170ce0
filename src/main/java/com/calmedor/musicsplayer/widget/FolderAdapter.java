package com.calmedor.musicsplayer.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Folder;

import java.util.ArrayList;
import java.util.List;

/**
 * The music folders, each with its song count and path. allFolders holds the full set, shown holds
 * the rows; a filter keeps the folders whose name contains the text, ignoring case.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
    public final ArrayList<Folder> allFolders = new ArrayList<>();
    public final ArrayList<Folder> shown = new ArrayList<>();

    public void setFolders(List<Folder> folders) {
        allFolders.clear();
        allFolders.addAll(folders);
        resetFilter();
    }

    /**
     * A null or empty text shows no row until resetFilter.
     */
    public void applyFilter(String text) {
        shown.clear();
        if (!TextUtils.isEmpty(text)) {
            for (Folder folder : allFolders) {
                if (folder.getName().toUpperCase().contains(text.toUpperCase())) {
                    shown.add(folder);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void resetFilter() {
        shown.clear();
        shown.addAll(allFolders);
        notifyDataSetChanged();
    }

    /**
     * True when no row is shown.
     */
    public boolean isFilterEmpty() {
        return shown.isEmpty();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        Folder folder = shown.get(position);
        holder.name.setText(folder.getName());
        holder.info.setText(folder.getCount() + " " + holder.itemView.getContext().getString(R.string.songs) + " · " + folder.getPath());
    }

    public static class FolderHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView info;

        public FolderHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_folder_name);
            info = itemView.findViewById(R.id.tv_folder_info);
        }
    }
}
