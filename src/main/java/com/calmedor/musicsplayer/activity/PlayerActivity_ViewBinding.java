/*
 * Connects a PlayerActivity to the views inside a given root view. The constructor looks up each
 * required view by resource id, stores typed references in the activity's fields, and gives
 * clickable views listeners that call the matching activity handler. Each clickable view is also
 * kept in this object's own field, so unbind can remove its listener later, including views the
 * activity has no field for. The root must already contain every id, since each lookup is
 * required; unbind then clears all references and may run only once.
 */
package com.calmedor.musicsplayer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.musicsplayer.R;

public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  public PlayerActivity target;

  /**
   * Holds the same instance that received the click listener, so unbind can detach the listener
   * without asking the activity for the view.
   */
  public View btnPlayPauseView;

  public View btnShuffleView;

  public View btnRepeatView;

  public View btnFavoriteView;

  public View ctBottomView;

  public View btnMoreView;

  public View tvActionPlaylistView;

  public View btnBackView;

  public View btnVolumeView;

  public View btnPreviousView;

  public View btnNextView;

  /**
   * Every lookup searches only within source, and each description string names the field and
   * handler it serves, which the lookup reports if the id is missing or the view has the wrong
   * type.
   */
  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    target.songName = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songName'", TextView.class);
    target.songArtist = Utils.findRequiredViewAsType(source, R.id.song_artist, "field 'songArtist'", TextView.class);
    // A single local is reused for each view that needs both a field and a listener: the view is
    // found once untyped, then cast for the field, so the same instance gets the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_play_pause, "field 'btnPlayPause' and method 'onBtnPlayPauseClicked'");
    target.btnPlayPause = Utils.castView(view, R.id.btn_play_pause, "field 'btnPlayPause'", ImageButton.class);
    btnPlayPauseView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap reaches onBtnPlayPauseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPlayPauseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shuffle, "field 'btnShuffle' and method 'onBtnShuffleClicked'");
    target.btnShuffle = Utils.castView(view, R.id.btn_shuffle, "field 'btnShuffle'", ImageButton.class);
    btnShuffleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnShuffleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repeat, "field 'btnRepeat' and method 'onBtnRepeatClicked'");
    target.btnRepeat = Utils.castView(view, R.id.btn_repeat, "field 'btnRepeat'", ImageButton.class);
    btnRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRepeatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite' and method 'onBtnFavoriteClicked'");
    // Unlike the other three buttons, this one is cast to ImageView, so the layout view behind
    // btn_favorite must be an ImageView or a subclass of it.
    target.btnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'btnFavorite'", ImageView.class);
    btnFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFavoriteClicked();
      }
    });
    target.playerSeekBar = Utils.findRequiredViewAsType(source, R.id.player_seek_bar, "field 'playerSeekBar'", SeekBar.class);
    target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
    target.tvMaxProgress = Utils.findRequiredViewAsType(source, R.id.tv_max_progress, "field 'tvMaxProgress'", TextView.class);
    target.ivAlbumArt = Utils.findRequiredViewAsType(source, R.id.iv_album_art, "field 'ivAlbumArt'", ImageView.class);
    target.thumbFake = Utils.findRequiredViewAsType(source, R.id.thumbFake, "field 'thumbFake'", ImageView.class);
    target.native_ads = Utils.findRequiredViewAsType(source, R.id.native_ads, "field 'native_ads'", FrameLayout.class);
    // The bottom container is both stored as a field and clickable as a whole, sending taps
    // anywhere in it to onClickLyrics.
    view = Utils.findRequiredView(source, R.id.ct_bottom, "field 'ct_bottom' and method 'onClickLyrics'");
    target.ct_bottom = Utils.castView(view, R.id.ct_bottom, "field 'ct_bottom'", ConstraintLayout.class);
    ctBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLyrics();
      }
    });
    target.imvHideAds = Utils.findRequiredViewAsType(source, R.id.imvHideAds, "field 'imvHideAds'", ImageView.class);
    // From here on, the views only get a handler and are not stored in the activity, so the fields
    // of this object are their only references here.
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onBtnMoreClicked'");
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActionPlaylist, "method 'onBtnPlaylistClicked'");
    tvActionPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPlaylistClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBtnBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_volume, "method 'onBtnVolumeClicked'");
    btnVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnVolumeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "method 'onBtnPreviousClicked'");
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPreviousClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onBtnNextClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PlayerActivity target = this.target;
    // Reading target into a local and nulling the field first makes any later unbind fail at this
    // check instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view fields means that code run in the activity after unbind sees
    // null views rather than stale ones.
    target.songName = null;
    target.songArtist = null;
    target.btnPlayPause = null;
    target.btnShuffle = null;
    target.btnRepeat = null;
    target.btnFavorite = null;
    target.playerSeekBar = null;
    target.tvCurrentProgress = null;
    target.tvMaxProgress = null;
    target.ivAlbumArt = null;
    target.thumbFake = null;
    target.native_ads = null;
    target.ct_bottom = null;
    target.imvHideAds = null;

    // Removing each listener stops these views from calling back into the activity after unbind,
    // then the view reference is released.
    btnPlayPauseView.setOnClickListener(null);
    btnPlayPauseView = null;
    btnShuffleView.setOnClickListener(null);
    btnShuffleView = null;
    btnRepeatView.setOnClickListener(null);
    btnRepeatView = null;
    btnFavoriteView.setOnClickListener(null);
    btnFavoriteView = null;
    ctBottomView.setOnClickListener(null);
    ctBottomView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    tvActionPlaylistView.setOnClickListener(null);
    tvActionPlaylistView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnVolumeView.setOnClickListener(null);
    btnVolumeView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
