/*
 * Connects PlaylistFragment's view fields to views found by id under a root view and sends clicks
 * on the add button to its onClick. The constructor fills the fields. unbind nulls them and
 * detaches the listener, and it may run only once, because a second call finds target already
 * cleared and throws.
 */
package com.calmedor.musicsplayer.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.musicsplayer.R;

public class PlaylistFragment_ViewBinding implements Unbinder {
    public PlaylistFragment target;
    public View btnAddNewPlaylistView;

    public PlaylistFragment_ViewBinding(PlaylistFragment target, View source) {
        this.target = target;

        // Each required lookup throws, quoting its description, when the id is missing or the view
        // has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        View view;
        // One lookup serves both the field and the click listener. The view is kept so unbind can
        // remove that listener, and the debouncing listener ignores rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.btn_add_new_playlist, "field 'btn_add_new_playlist' and method 'onClick'");
        target.btn_add_new_playlist = Utils.castView(view, R.id.btn_add_new_playlist, "field 'btn_add_new_playlist'",
                ConstraintLayout.class);
        btnAddNewPlaylistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.native_ads = Utils.findRequiredViewAsType(source, R.id.native_ads, "field 'native_ads'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PlaylistFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvEmpty = null;
        target.progressBar = null;
        target.btn_add_new_playlist = null;
        target.native_ads = null;

        btnAddNewPlaylistView.setOnClickListener(null);
        btnAddNewPlaylistView = null;


    }
}
