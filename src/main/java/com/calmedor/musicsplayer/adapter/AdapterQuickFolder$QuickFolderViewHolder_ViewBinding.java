/*
 * Connects a QuickFolderViewHolder to the text view of its row. The constructor finds tvQuickItem
 * in source by id and stores it in the holder. unbind clears it and the target, and throws if it
 * is called a second time.
 */
package com.calmedor.musicsplayer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.musicsplayer.R;

public class AdapterQuickFolder$QuickFolderViewHolder_ViewBinding implements Unbinder {
    public AdapterQuickFolder.QuickFolderViewHolder target;

    public AdapterQuickFolder$QuickFolderViewHolder_ViewBinding(AdapterQuickFolder.QuickFolderViewHolder target, View source) {
        this.target = target;

        target.tvQuickItem = Utils.findRequiredViewAsType(source, R.id.tvQuickItem, "field 'tvQuickItem'", TextView.class);
    }

    @Override
    public void unbind() {
        AdapterQuickFolder.QuickFolderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuickItem = null;
    }
}
