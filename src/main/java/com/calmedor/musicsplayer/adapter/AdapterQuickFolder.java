/*
 * Holds a breadcrumb of folders, one per level of a path, for a RecyclerView. showPath builds it
 * from a folder's path, addFolder appends to it, and trimTo and removeLastFolder cut it back, each
 * followed by a full refresh. Each row shows a folder name, with the last row in red. A tap passes
 * the row's position and folder to the QuickFolderListener when one is set.
 */
package com.calmedor.musicsplayer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Folder;

import java.io.File;
import java.util.ArrayList;

public class AdapterQuickFolder extends RecyclerView.Adapter<AdapterQuickFolder.QuickFolderViewHolder> {
    public ArrayList<Folder> folders = new ArrayList<>();
    public Context           context;
    public QuickFolderListener listener;

    public AdapterQuickFolder(Context context, QuickFolderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setFolders(ArrayList<Folder> folders) {
        this.folders.clear();
        this.folders.addAll(folders);
        notifyDataSetChanged();
    }

    public void addFolder(Folder folder) {
        folders.add(folder);
        notifyDataSetChanged();
    }

    /**
     * Empty segments from leading or doubled slashes are skipped, and each kept segment extends a
     * cumulative path from "/" with a trailing slash. For example, "/a/b/c" gives "/a/", "/a/b/" and
     * "/a/b/c/".
     * Segments whose path does not exist or cannot be read are left out.
     */
    public void showPath(Folder baseFolder) {
        // Clearing first drops the old breadcrumb even when no segment turns out readable, which
        // leaves an empty list.
        folders.clear();

        String[] split = baseFolder.getPath().split("/");
        StringBuilder path = new StringBuilder("/");
        for (int i = 0; i < split.length; i++) {
            if (!TextUtils.isEmpty(split[i])) {
                path.append(split[i]);
                path.append("/");
                File file = new File(path.toString());
                if (file.exists() && file.canRead())
                    folders.add(new Folder(split[i], 0, path.toString(), 0));
            }
        }

        notifyDataSetChanged();
    }

    public void clearFolders() {
        this.folders.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller that changes it must also trigger a
     * refresh.
     */
    public ArrayList<Folder> getFolders() {
        return folders;
    }

    @Override
    public void onBindViewHolder(QuickFolderViewHolder holder, int position) {
        holder.bind(position, folders.get(position));
    }

    @Override
    public QuickFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuickFolderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quick_folder, parent, false));
    }

    public ArrayList<Folder> removeLastFolder() {
        // Expects at least one folder, because on an empty list remove(-1) throws
        // IndexOutOfBoundsException. The returned list is the adapter's own.
        folders.remove(folders.size() - 1);
        notifyDataSetChanged();
        return folders;
    }

    /**
     * Keeps positions 0 through selectedPosition. For example, four folders trimmed to 1 leave the
     * first two. A negative value empties the list, and a value past the end keeps all of them.
     */
    public void trimTo(int selectedPosition) {
        ArrayList<Folder> newData = new ArrayList<>();
        for (int i = 0; i < folders.size(); i++) {
            if (i <= selectedPosition)
                newData.add(folders.get(i));
        }
        folders.clear();
        folders.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public class QuickFolderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvQuickItem) public TextView tvQuickItem;

        public QuickFolderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, Folder folder) {
            // Red marks the last, deepest level. Every other row is set back to gray because
            // recycled rows keep their previous color.
            if (position == getItemCount() - 1)
                tvQuickItem.setTextColor(Color.RED);
            else
                tvQuickItem.setTextColor(Color.GRAY);
            // A segment named "0" is shown with the internal string resource instead of its raw
            // name.
            tvQuickItem.setText(folder.getName().equals("0") ? context.getString(R.string.internal) : folder.getName());
            tvQuickItem.setOnClickListener(v -> {
                if (listener != null)
                    listener.onFolderClick(position, folder);
            });
        }
    }

    public interface QuickFolderListener {
        void onFolderClick(int position, Folder folder);
    }
}
