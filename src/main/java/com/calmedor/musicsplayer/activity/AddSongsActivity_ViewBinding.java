/*
 * Connects an AddSongsActivity to its inflated views. The constructor looks up each required view
 * by id, stores it in the activity's field, and routes clicks on the back, sort and continue views
 * to the activity's onClick. unbind reverses this by nulling the fields and removing the three
 * listeners, and it can run only once per binding.
 */
package com.calmedor.musicsplayer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.musicsplayer.R;

public class AddSongsActivity_ViewBinding implements Unbinder {
  public AddSongsActivity target;

  /**
   * These views are kept only so that unbind can detach the click listeners set on them.
   */
  public View backView;

  public View sortView;

  public View continueView;

  public AddSongsActivity_ViewBinding(final AddSongsActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = view;
    // Each click is forwarded through doClick, so the activity's switch on the view id decides
    // what the click does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivSort, "field 'ivSort' and method 'onClick'");
    target.ivSort = Utils.castView(view, R.id.ivSort, "field 'ivSort'", ImageView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The findRequired helpers throw if the id is missing from the layout or the view has a
    // different type, and the message names the field.
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cbSelectAll, "field 'cbSelectAll'", CheckBox.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    target.rvListSongs = Utils.findRequiredViewAsType(source, R.id.rvListSongs, "field 'rvListSongs'", RecyclerView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AddSongsActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivBack = null;
    target.ivSearch = null;
    target.ivSort = null;
    target.btnContinue = null;
    target.cbSelectAll = null;
    target.tvSelectAll = null;
    target.rvListSongs = null;
    target.adView = null;

    // Removing the listeners stops the views from holding references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
