/*
 * Binds SongsFragment's three view fields from an inflated layout and clears them on unbind. The
 * constructor looks up each id in source and fails if a view is missing or of the wrong type;
 * unbind nulls the fields.
 */
package com.calmedor.musicsplayer.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.musicsplayer.R;

public class SongsFragment_ViewBinding implements Unbinder {

    public SongsFragment target;
    public SongsFragment_ViewBinding(SongsFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.adView2 = Utils.findRequiredViewAsType(source, R.id.adView2, "field 'adView2'", FrameLayout.class);
    }

    @Override
    public void unbind() {

        SongsFragment target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.tvEmpty = null;
        target.adView2 = null;
    }

}
