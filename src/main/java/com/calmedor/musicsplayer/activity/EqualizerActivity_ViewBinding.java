/*
 * Fills EqualizerActivity's view fields from its layout: five VerticalSeekBar sliders with five
 * matching TextViews, two switches, two GaugeSeekBar sliders, a spinner, a tooltip container and
 * an ad container. Only the save-preset image gets a click listener here, and that listener calls
 * saveCustomPreset(). Every other field is a plain lookup that throws if its id is missing from
 * the layout. unbind() nulls all these fields in one pass and detaches the single listener, after
 * which the binding cannot be used again.
 */
package com.calmedor.musicsplayer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.widget.VerticalSeekBar;
import com.calmedor.musicsplayer.widget.gaugeseekbar.GaugeSeekBar;

public class EqualizerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() tests it to reject a second call.
   */
  public EqualizerActivity target;

  /**
   * Holds the save-preset view so unbind() can remove the listener that captures the activity.
   */
  public View viewImgSavePreset;

  public EqualizerActivity_ViewBinding(final EqualizerActivity target, View source) {
    this.target = target;

    View view;
    // Field numbers run one ahead of the ids: slider1 binds mySeekBar0 and slider5 binds
    // mySeekBar4. The labels below follow the same offset, with tv_slider1 bound to centerFreq0
    // through tv_slider5 bound to centerFreq4.
    target.slider1 = Utils.findRequiredViewAsType(source, R.id.mySeekBar0, "field 'slider1'", VerticalSeekBar.class);
    target.slider2 = Utils.findRequiredViewAsType(source, R.id.mySeekBar1, "field 'slider2'", VerticalSeekBar.class);
    target.slider3 = Utils.findRequiredViewAsType(source, R.id.mySeekBar2, "field 'slider3'", VerticalSeekBar.class);
    target.slider4 = Utils.findRequiredViewAsType(source, R.id.mySeekBar3, "field 'slider4'", VerticalSeekBar.class);
    target.slider5 = Utils.findRequiredViewAsType(source, R.id.mySeekBar4, "field 'slider5'", VerticalSeekBar.class);
    view = Utils.findRequiredView(source, R.id.img_save_preset, "field 'img_save_preset' and method 'saveCustomPreset'");
    target.img_save_preset = Utils.castView(view, R.id.img_save_preset, "field 'img_save_preset'", ImageView.class);
    viewImgSavePreset =view;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicks, so a quick double tap reaches saveCustomPreset once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // saveCustomPreset takes no argument, so the clicked view is not passed on.
        target.saveCustomPreset();
      }
    });
    target.sw_equalizer = Utils.findRequiredViewAsType(source, R.id.sw_equalizer, "field 'sw_equalizer'", Switch.class);
    target.tv_slider1 = Utils.findRequiredViewAsType(source, R.id.centerFreq0, "field 'tv_slider1'", TextView.class);
    target.tv_slider2 = Utils.findRequiredViewAsType(source, R.id.centerFreq1, "field 'tv_slider2'", TextView.class);
    target.tv_slider3 = Utils.findRequiredViewAsType(source, R.id.centerFreq2, "field 'tv_slider3'", TextView.class);
    target.tv_slider4 = Utils.findRequiredViewAsType(source, R.id.centerFreq3, "field 'tv_slider4'", TextView.class);
    target.tv_slider5 = Utils.findRequiredViewAsType(source, R.id.centerFreq4, "field 'tv_slider5'", TextView.class);
    target.spiner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spiner'", Spinner.class);
    target.tooltip_equalizer = Utils.findRequiredViewAsType(source, R.id.tooltip_equalizer, "field 'tooltip_equalizer'", ConstraintLayout.class);
    target.btnKnow = Utils.findRequiredViewAsType(source, R.id.btn_know, "field 'btnKnow'", TextView.class);
    // transparent is kept as a plain View with no cast, so the layout may use any view type under
    // that id.
    target.transparent = Utils.findRequiredView(source, R.id.transparent, "field 'transparent'");
    target.bassSlider = Utils.findRequiredViewAsType(source, R.id.bassSlider, "field 'bassSlider'", GaugeSeekBar.class);
    target.virtualSlider = Utils.findRequiredViewAsType(source, R.id.virtualSlider, "field 'virtualSlider'", GaugeSeekBar.class);
    target.style1 = Utils.findRequiredViewAsType(source, R.id.style_1, "field 'style1'", ImageView.class);
    target.style2 = Utils.findRequiredViewAsType(source, R.id.style_2, "field 'style2'", ImageView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    target.sw_EnableBass = Utils.findRequiredViewAsType(source, R.id.sw_enable_bass, "field 'sw_EnableBass'", Switch.class);
    // adView is typed as FrameLayout, so the layout must declare that id as a FrameLayout or a
    // subclass, otherwise findRequiredViewAsType throws.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", FrameLayout.class);
  }

  /**
   * Reads and clears target before touching any field, so a second call throws
   * IllegalStateException instead of running the nulling again.
   */
  @Override
  
  public void unbind() {
    EqualizerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slider1 = null;
    target.slider2 = null;
    target.slider3 = null;
    target.slider4 = null;
    target.slider5 = null;
    target.img_save_preset = null;
    target.sw_equalizer = null;
    target.tv_slider1 = null;
    target.tv_slider2 = null;
    target.tv_slider3 = null;
    target.tv_slider4 = null;
    target.tv_slider5 = null;
    target.spiner = null;
    target.tooltip_equalizer = null;
    target.btnKnow = null;
    target.transparent = null;
    target.bassSlider = null;
    target.virtualSlider = null;
    target.style1 = null;
    target.style2 = null;
    target.btn_back = null;
    target.sw_EnableBass = null;
    target.adView = null;

    // Detaching the listener matters because the listener holds the constructor's target, which
    // would otherwise keep the activity reachable through this view.
    viewImgSavePreset.setOnClickListener(null);
    viewImgSavePreset = null;
  }
}
