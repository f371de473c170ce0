/*
 * Looks up ListSongActivity's thumbnail, song list, play-all button, count label, ad container and
 * collapsing toolbar views from its layout, and wires the play-all button to onListenAll().
 * unbind() undoes both steps and throws if it is called again.
 */
package com.calmedor.musicsplayer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calmedor.musicsplayer.R;

public class ListSongActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here means the fields have already been released.
   */
  public ListSongActivity target;

  public View viewBtnPlayAll;

  public ListSongActivity_ViewBinding(final ListSongActivity target, View source) {
    this.target = target;

    View view;
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'imgThumb'", ImageView.class);
    target.rvListSong = Utils.findRequiredViewAsType(source, R.id.rv_listSong, "field 'rvListSong'", RecyclerView.class);
    // One lookup serves both the field and the click handler. The description names both, so a
    // missing btn_play_all id is reported against each.
    view = Utils.findRequiredView(source, R.id.btn_play_all, "field 'btnPlayAll' and method 'onListenAll'");
    target.btnPlayAll = Utils.castView(view, R.id.btn_play_all, "field 'btnPlayAll'", TextView.class);
    viewBtnPlayAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListenAll();
      }
    });
    target.tv_count_song = Utils.findRequiredViewAsType(source, R.id.tv_count_song, "field 'tv_count_song'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", FrameLayout.class);
    // The toolbar is found under the id toolbar3, so the layout id and the field name differ.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar3, "field 'mToolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
  }

  @Override
  
  public void unbind() {
    ListSongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumb = null;
    target.rvListSong = null;
    target.btnPlayAll = null;
    target.tv_count_song = null;
    target.adView = null;
    target.mToolbar = null;
    target.appBarLayout = null;
    target.collapsing_toolbar = null;

    // Removing the listener releases the activity captured by the anonymous class. The reference
    // is then dropped so this binding holds no view.
    viewBtnPlayAll.setOnClickListener(null);
    viewBtnPlayAll = null;
  }
}
