/*
 * Shows a list of folders and keeps a second list of the ones the user checked. setFolders
 * replaces the list and drops every check. A tap on a row adds or removes its folder from the
 * selection and reports the new state. getSelectedFolders returns the checked folders in display
 * order. Membership is tested with contains and remove, so it follows Folder's equals.
 */
package com.calmedor.musicsplayer.query_folder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Folder;

import java.util.ArrayList;

/**
 * The hidden folders, each a row with its path and a check box that a tap on the row toggles; the
 * checked ones are those to show again.
 */
public class AdapterUnblockFolder extends RecyclerView.Adapter<AdapterUnblockFolder.UnblockFolderViewHolder> {
    public final Context context;
    public final OnFolderCheckedListener listener;
    public final ArrayList<Folder> folders = new ArrayList<>();
    /**
     * Holds the folders in the order they were tapped; getSelectedFolders puts them back into list
     * order.
     */
    public final ArrayList<Folder> selectedFolders = new ArrayList<>();

    /** Told the new state of the row just toggled. */
    public interface OnFolderCheckedListener {
        void onFolderChecked(boolean checked);
    }

    public AdapterUnblockFolder(Context context, OnFolderCheckedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter until this is called again.
     */
    public void setFolders(ArrayList<Folder> folders) {
        this.folders.clear();
        this.folders.addAll(folders);
        // Checks are cleared because they belong to the old list.
        selectedFolders.clear();
        notifyDataSetChanged();
    }

    /** The checked folders, in list order. */
    public ArrayList<Folder> getSelectedFolders() {
        // Walking folders rather than copying selectedFolders gives display order, at the cost of
        // one contains scan for each row.
        ArrayList<Folder> selected = new ArrayList<>();
        for (Folder folder : folders) {
            if (selectedFolders.contains(folder)) selected.add(folder);
        }
        return selected;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public UnblockFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the hidden-artist row layout, so the view ids below carry artist names.
        return new UnblockFolderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hide_artist, parent, false));
    }

    @Override
    public void onBindViewHolder(UnblockFolderViewHolder holder, int position) {
        Folder folder = folders.get(position);
        holder.name.setText(folder.getPath());
        holder.thumbnail.setImageResource(R.drawable.ic_folder_song);
        // Set on every bind because a recycled holder still shows the check of the row it held
        // before.
        holder.checkBox.setChecked(selectedFolders.contains(folder));
        holder.itemView.setOnClickListener(v -> {
            // remove returns whether the folder was checked. For an unchecked folder, remove gives
            // false, so checked is true and the folder is added; a second tap removes it and gives
            // false.
            boolean checked = !selectedFolders.remove(folder);
            if (checked) selectedFolders.add(folder);
            holder.checkBox.setChecked(checked);
            // The listener learns only the new state, not which folder changed.
            if (listener != null) listener.onFolderChecked(checked);
        });
    }

    public static class UnblockFolderViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public CheckBox checkBox;
        public ImageView thumbnail;

        public UnblockFolderViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            checkBox = view.findViewById(R.id.cbArtist);
            thumbnail = view.findViewById(R.id.img_thumb1);
        }
    }
}
