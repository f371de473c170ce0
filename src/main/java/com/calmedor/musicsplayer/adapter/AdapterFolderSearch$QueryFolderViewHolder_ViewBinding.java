/*
 * Connects a QueryFolderViewHolder to the views of its row. The constructor finds the folder
 * image, the name text and the more button in source by id, and stores each one in the holder's
 * fields. unbind later nulls those fields and the target, so it can succeed only once after
 * construction.
 */
package com.calmedor.musicsplayer.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.musicsplayer.R;

public class AdapterFolderSearch$QueryFolderViewHolder_ViewBinding implements Unbinder {
    public AdapterFolderSearch.QueryFolderViewHolder target;

    public AdapterFolderSearch$QueryFolderViewHolder_ViewBinding(AdapterFolderSearch.QueryFolderViewHolder target, View source) {
        this.target = target;

        target.imgFolder = Utils.findRequiredViewAsType(source, R.id.imgFolder, "field 'imgFolder'", ImageView.class);
        target.tvFolder = Utils.findRequiredViewAsType(source, R.id.tvFolder, "field 'tvFolder'", TextView.class);
        target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", ImageButton.class);
    }

    @Override
    public void unbind() {
        AdapterFolderSearch.QueryFolderViewHolder target = this.target;
        // A second unbind call ends here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgFolder = null;
        target.tvFolder = null;
        target.btnMore = null;
    }
}
