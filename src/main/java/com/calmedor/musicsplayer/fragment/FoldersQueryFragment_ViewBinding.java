package com.calmedor.musicsplayer.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.c.c_2;

import butterknife.Unbinder;

import com.calmedor.musicsplayer.R;

/**
 * Binds the quick-folder, folder and search lists, plus the empty text, tutorial image, button and
 * ad container, from the inflated layout by id. After a() runs, all seven fields are null, and
 * calling a() a second time throws.
 */
public class FoldersQueryFragment_ViewBinding implements Unbinder {
  public FoldersQueryFragment target;

  public FoldersQueryFragment_ViewBinding(FoldersQueryFragment target, View source) {
    this.target = target;

    target.rvQuickFolder = c_2.d(source, R.id.rvQuickFolder, "field 'rvQuickFolder'", RecyclerView.class);
    target.rvFolder = c_2.d(source, R.id.rvFolder, "field 'rvFolder'", RecyclerView.class);
    target.rvFolderSearch = c_2.d(source, R.id.rvFolderSearch, "field 'rvFolderSearch'", RecyclerView.class);
    target.emptyView = c_2.d(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    target.btnUnderstand = c_2.d(source, R.id.btnUnderstand, "field 'btnUnderstand'", Button.class);
    target.imvTutorial = c_2.d(source, R.id.imvTutorial, "field 'imvTutorial'", ImageView.class);
    target.native_ads = c_2.d(source, R.id.native_ads, "field 'native_ads'", FrameLayout.class);
  }

  @Override
  public void a() {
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
