/*
 * Binds the four views AlbumsFragment declares with @BindView by looking each id up in the source
 * view and assigning the matching fragment field. A missing view or a wrong type makes the lookup
 * fail at bind time. unbind nulls the same fields and drops the target, and calling it a second
 * time throws IllegalStateException.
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

public class AlbumsFragment_ViewBinding implements Unbinder {
  public AlbumsFragment target;

  public AlbumsFragment_ViewBinding(AlbumsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.native_ads = Utils.findRequiredViewAsType(source, R.id.native_ads, "field 'native_ads'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local variable before the field is nulled, so the fields can still
    // be cleared afterwards.
    AlbumsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmpty = null;
    target.progressBar = null;
    target.native_ads = null;
  }
}
