/*
 * Copies four views from the inflated layout into the fragment's fields by id;
 * Utils.findRequiredViewAsType fails when a view is missing or has another type. unbind() nulls
 * those fields and drops the target, so a second unbind() throws IllegalStateException.
 */
package com.calmedor.musicsplayer.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.musicsplayer.R;

public class ArtistsFragment_ViewBinding implements Unbinder {
  public ArtistsFragment target;

  public ArtistsFragment_ViewBinding(ArtistsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.native_ads = Utils.findRequiredViewAsType(source, R.id.native_ads, "field 'native_ads'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ArtistsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat call hit the exception above.
    this.target = null;

    target.recyclerView = null;
    target.tvEmpty = null;
    target.progressBar = null;
    target.native_ads = null;
  }
}
