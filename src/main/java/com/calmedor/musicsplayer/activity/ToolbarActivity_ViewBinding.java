/*
 * ButterKnife binding for ToolbarActivity: the constructor sets mToolbar from the toolbar id, and
 * because that view is optional a layout without it leaves the field null instead of throwing.
 * unbind clears the field and may run once; a second call throws IllegalStateException.
 */
package com.calmedor.musicsplayer.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.musicsplayer.R;

public class ToolbarActivity_ViewBinding implements Unbinder {
  public ToolbarActivity target;

  public ToolbarActivity_ViewBinding(ToolbarActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ToolbarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
