/*
 * Wires PlayingQueueActivity's views for ButterKnife: the constructor looks up the recycler view
 * and ad container and attaches debounced click listeners that call onClickBack,
 * onClickAddPlaylist and onClickClearAll. The three clicked views are kept in fields so unbind can
 * detach their listeners again, and unbind runs only once.
 */
package com.calmedor.musicsplayer.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.musicsplayer.R;

public class PlayingQueueActivity_ViewBinding implements Unbinder {
  public PlayingQueueActivity target;

  public View viewBack;

  public View viewAddPlaylist;

  public View viewClearAll;

  public PlayingQueueActivity_ViewBinding(final PlayingQueueActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing from the layout, with the quoted
    // description in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view2, "field 'adView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.imvBack, "method 'onClickBack'");
    viewBack = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddPlaylist, "method 'onClickAddPlaylist'");
    viewAddPlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddPlaylist();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClearAll, "method 'onClickClearAll'");
    viewClearAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClearAll();
      }
    });
  }

  @Override
  public void unbind() {
    PlayingQueueActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view fields so they no longer point at views of the unbound layout.
    target.recyclerView = null;
    target.adView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddPlaylist.setOnClickListener(null);
    viewAddPlaylist = null;
    viewClearAll.setOnClickListener(null);
    viewClearAll = null;
  }
}
