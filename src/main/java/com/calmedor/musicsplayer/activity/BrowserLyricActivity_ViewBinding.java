/*
 * Connects BrowserLyricActivity's view fields to the views in its layout and sends clicks on the
 * cancel, save and tooltip-accept buttons to the activity's single OnClick(View) handler. The
 * constructor needs the layout already in place, because each lookup throws if its id is absent.
 * unbind() reverses every field assignment and listener, and it may be called only once.
 */
package com.calmedor.musicsplayer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapProgressBar;
import com.calmedor.musicsplayer.R;

public class BrowserLyricActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(). A null value marks this binding as already
   * cleared.
   */
  public BrowserLyricActivity target;

  /**
   * Kept so unbind() can detach the listener. The anonymous listener captures the activity, so a
   * listener left attached would keep the activity reachable from the view.
   */
  public View viewBtnCancelSave;

  public View viewBtnSaveLyric;

  public View viewBtnAcceptTooltip;

  public BrowserLyricActivity_ViewBinding(final BrowserLyricActivity target, View source) {
    this.target = target;

    View view;
    target.webviewLyric = Utils.findRequiredViewAsType(source, R.id.webViewLyric, "field 'webviewLyric'", WebView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", BootstrapProgressBar.class);
    target.viewAskSaveLyric = Utils.findRequiredViewAsType(source, R.id.askSaveLyric, "field 'viewAskSaveLyric'", ConstraintLayout.class);
    target.tooltipCopy = Utils.findRequiredViewAsType(source, R.id.tooltipCopy, "field 'tooltipCopy'", LinearLayout.class);
    target.tvPreviewLyric = Utils.findRequiredViewAsType(source, R.id.tvPreviewLyric, "field 'tvPreviewLyric'", TextView.class);
    // The description names both the field and the handler, so a missing id produces an error that
    // mentions both. The same View is then cast to TextView, and castView throws if the layout
    // declares a different type.
    view = Utils.findRequiredView(source, R.id.btnCancelSave, "field 'btnCancelSave' and method 'OnClick'");
    target.btnCancelSave = Utils.castView(view, R.id.btnCancelSave, "field 'btnCancelSave'", TextView.class);
    viewBtnCancelSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed on, so OnClick has to tell the three buttons apart
        // from its argument.
        target.OnClick(v);
      }
    });
    view =Utils.findRequiredView(source, R.id.btnSaveLyric, "field 'btnSaveLyric' and method 'OnClick'");
    target.btnSaveLyric = Utils.castView(view, R.id.btnSaveLyric, "field 'btnSaveLyric'", TextView.class);
    viewBtnSaveLyric = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // btnBack is only looked up here; no listener is attached to it in this class.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    // The accept-tooltip button has no field on the activity, so this View reference is the only
    // handle kept for clearing its listener.
    viewBtnAcceptTooltip =Utils.findRequiredView(source, R.id.btnAcceptTooltip, "method 'OnClick'");
    viewBtnAcceptTooltip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Reads and clears target first, so a second call throws IllegalStateException. It then nulls
   * the activity's view fields and detaches each listener set in the constructor.
   */
  @Override
  
  public void unbind() {
    BrowserLyricActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewLyric = null;
    target.loadingView = null;
    target.viewAskSaveLyric = null;
    target.tooltipCopy = null;
    target.tvPreviewLyric = null;
    target.btnCancelSave = null;
    target.btnSaveLyric = null;
    target.btnBack = null;

    viewBtnCancelSave.setOnClickListener(null);
    viewBtnCancelSave = null;
    viewBtnSaveLyric.setOnClickListener(null);
    viewBtnSaveLyric = null;
    viewBtnAcceptTooltip.setOnClickListener(null);
    viewBtnAcceptTooltip = null;
  }
}
