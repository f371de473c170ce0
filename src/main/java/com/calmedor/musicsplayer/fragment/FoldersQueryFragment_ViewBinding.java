package com.calmedor.musicsplayer.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.musicsplayer.R;

/**
 * Binds the quick-folder, folder and search lists, plus the empty text, tutorial image, button and
 * ad container, from the inflated layout by id. After unbind() runs, all seven fields are null, and
 * calling unbind() a second time throws.
 */
public class FoldersQueryFragment_ViewBinding implements Unbinder {
  public FoldersQueryFragment target;

  public FoldersQueryFragment_ViewBinding(FoldersQueryFragment target, View source) {
    this.target = target;

    target.rvQuickFolder = Utils.findRequiredViewAsType(source, R.id.rvQuickFolder, "field 'rvQuickFolder'", RecyclerView.class);
    target.rvFolder = Utils.findRequiredViewAsType(source, R.id.rvFolder, "field 'rvFolder'", RecyclerView.class);
    target.rvFolderSearch = Utils.findRequiredViewAsType(source, R.id.rvFolderSearch, "field 'rvFolderSearch'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    target.btnUnderstand = Utils.findRequiredViewAsType(source, R.id.btnUnderstand, "field 'btnUnderstand'", Button.class);
    target.imvTutorial = Utils.findRequiredViewAsType(source, R.id.imvTutorial, "field 'imvTutorial'", ImageView.class);
    target.native_ads = Utils.findRequiredViewAsType(source, R.id.native_ads, "field 'native_ads'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FoldersQueryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuickFolder = null;
    target.rvFolder = null;
    target.rvFolderSearch = null;
    target.emptyView = null;
    target.btnUnderstand = null;
    target.imvTutorial = null;
    target.native_ads = null;
  }
}
