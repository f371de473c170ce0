/*
 * Connects MainActivity's fields to the drawer, toolbar, pager, bottom player, search bar and tab
 * views in its layout, and attaches debounced click listeners that forward to a handful of
 * activity methods. Clicks on the song name, artist, thumbnail and bottom player container all go
 * to onBottomPlayerClick(). The song tab, the other tabs, the nav entries and the menu button all
 * go to onNavigationItemSelected(View), which receives the clicked view. Play/pause, favorite,
 * search and close-search each have their own handler. Each View held in this class exists so
 * unbind() can later detach its listener and null both these references and the activity's fields.
 */
package com.calmedor.musicsplayer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.widget.CustomProgressBar;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(). unbind() checks it to detect a repeated call.
   */
  public MainActivity target;

  /**
   * These View fields keep each clickable view so unbind() can clear its listener, including views
   * the activity itself does not store.
   */
  public View viewSongName;

  public View viewSongArtist;

  public View viewBtnPlayPause;

  public View viewSongThumb;

  public View viewBottomPlayer;

  public View viewTabSong;

  public View viewBtnFavorite;

  public View viewBtnCloseSearch;

  /**
   * The nav_* views have no matching activity field, so these references are the only ones kept
   * for detaching their listeners.
   */
  public View viewNavEqualizer;

  public View viewNavHeadphone;

  public View viewNavScanner;

  public View viewNavPrivacyPolicy;

  public View viewNavRateApp;

  public View viewNavMoreApps;

  public View viewNavShareApp;

  public View viewNavTimer;

  public View viewTabAlbum;

  public View viewTabArtist;

  public View viewTabPlaylist;

  public View viewTabFolder;

  public View viewBtnMenu;

  public View viewBtnSearch;

  /**
   * Each lookup throws IllegalStateException if its id is absent, which stops the constructor part
   * way. Activity fields assigned earlier stay set, later ones are left untouched, and no listener
   * after that point is attached.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The song name, artist, thumbnail and bottom_player container share onBottomPlayerClick, so
    // tapping any of these four views has the same effect.
    view = Utils.findRequiredView(source, R.id.song_name, "field 'songName' and method 'onBottomPlayerClick'");
    target.songName = Utils.castView(view, R.id.song_name, "field 'songName'", TextView.class);
    viewSongName =view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomPlayerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.song_artist, "field 'songArtist' and method 'onBottomPlayerClick'");
    target.songArtist = Utils.castView(view, R.id.song_artist, "field 'songArtist'", TextView.class);
    viewSongArtist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomPlayerClick();
      }
    });
    // Play/pause gets its own handler, which takes no argument, rather than sharing
    // onBottomPlayerClick.
    view = Utils.findRequiredView(source, R.id.btn_play_pause, "field 'btnPlayPause' and method 'onBtnPlayPauseClicked'");
    target.btnPlayPause = Utils.castView(view, R.id.btn_play_pause, "field 'btnPlayPause'", ImageButton.class);
    viewBtnPlayPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnPlayPauseClicked();
      }
    });
    view= Utils.findRequiredView(source, R.id.img_song_thumb, "field 'songThumb' and method 'onBottomPlayerClick'");
    target.songThumb = Utils.castView(view, R.id.img_song_thumb, "field 'songThumb'", ImageView.class);
    viewSongThumb =view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomPlayerClick();
      }
    });
    // navHeader is only looked up; no listener is set on it here.
    target.navHeader = Utils.findRequiredViewAsType(source, R.id.nav_header, "field 'navHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bottom_player, "field 'bottomPlayer' and method 'onBottomPlayerClick'");
    target.bottomPlayer = Utils.castView(view, R.id.bottom_player, "field 'bottomPlayer'", RelativeLayout.class);
    viewBottomPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomPlayerClick();
      }
    });
    target.tvTimeRemaining = Utils.findRequiredViewAsType(source, R.id.tv_time_remaining, "field 'tvTimeRemaining'", TextView.class);
    // The id seek_bar_button is bound to the CustomProgressBar field seekBarBottom. The cast fails
    // if the layout declares another type under that id.
    target.seekBarBottom = Utils.findRequiredViewAsType(source, R.id.seek_bar_button, "field 'seekBarBottom'", CustomProgressBar.class);
    // rl_tab_song is the only tab also stored as an activity field. The album, artist, playlist
    // and folder tabs below are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.rl_tab_song, "field 'rl_tab_song' and method 'onNavigationItemSelected'");
    target.rl_tab_song = Utils.castView(view, R.id.rl_tab_song, "field 'rl_tab_song'", RelativeLayout.class);
    viewTabSong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so onNavigationItemSelected must tell apart the fourteen
        // views routed to it by their argument alone.
        target.onNavigationItemSelected(v);
      }
    });
    // The search text field and its container are plain lookups. Clicks on btnSearch and
    // btn_close_search are what reach onClickSearch and onClickCloseSearch.
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.ll_searchView = Utils.findRequiredViewAsType(source, R.id.ll_searchView, "field 'll_searchView'", LinearLayout.class);
    target.groupTab = Utils.findRequiredViewAsType(source, R.id.groupTab, "field 'groupTab'", LinearLayout.class);
    view =Utils.findRequiredView(source, R.id.btn_favorite_main, "field 'btnFavorite' and method 'onBtnFavoriteClicked'");
    target.btnFavorite = Utils.castView(view, R.id.btn_favorite_main, "field 'btnFavorite'", ImageView.class);
    viewBtnFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnFavoriteClicked();
      }
    });
    // The close-search button is both stored on the activity and wired to onClickCloseSearch
    // through this one lookup.
    view = Utils.findRequiredView(source, R.id.btn_close_search, "field 'btn_close_search' and method 'onClickCloseSearch'");
    target.btn_close_search = Utils.castView(view, R.id.btn_close_search, "field 'btn_close_search'", ImageView.class);
    viewBtnCloseSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseSearch();
      }
    });
    // From here on the description mentions only the method, because these views are not stored on
    // the activity.
    view  = Utils.findRequiredView(source, R.id.nav_equalizer, "method 'onNavigationItemSelected'");
    viewNavEqualizer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigationItemSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_headphone, "method 'onNavigationItemSelected'");
    viewNavHeadphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigationItemSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_scanner, "method 'onNavigationItemSelected'");
    viewNavScanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigationItemSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_privacy_policy, "method 'onNavigationItemSelected'");
    viewNavPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigationItemSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_rate_app, "method 'onNavigationItemSelected'");
    viewNavRateApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigationItemSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_more_apps, "method 'onNavigationItemSelected'");
    viewNavMoreApps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigationItemSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_share_app, "method 'onNavigationItemSelected'");
    viewNavShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigationItemSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_timer, "method 'onNavigationItemSelected'");
    viewNavTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigationItemSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab_album, "method 'onNavigationItemSelected'");
    viewTabAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigationItemSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab_artist, "method 'onNavigationItemSelected'");
    viewTabArtist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigationItemSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab_playlist, "method 'onNavigationItemSelected'");
    viewTabPlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigationItemSelected(v);
      }
    });
    view =Utils.findRequiredView(source, R.id.rl_tab_folder, "method 'onNavigationItemSelected'");
    viewTabFolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigationItemSelected(v);
      }
    });
    // The menu button shares onNavigationItemSelected with the tabs and nav entries rather than
    // having a handler of its own.
    view= Utils.findRequiredView(source, R.id.btn_menu, "method 'onNavigationItemSelected'");
    viewBtnMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigationItemSelected(v);
      }
    });
    // btnSearch is the last binding, and its handler onClickSearch takes no argument.
    view =Utils.findRequiredView(source, R.id.btnSearch, "method 'onClickSearch'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearch();
      }
    });
  }

  /**
   * Reads and clears target first, so a second call throws IllegalStateException. It then nulls
   * the activity's fields and detaches every listener the constructor set.
   */
  @Override
  
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields the constructor assigned on the activity are nulled here. Views bound for clicks
    // alone have nothing to clear on the activity.
    target.mDrawerLayout = null;
    target.mToolbar = null;
    target.mViewPager = null;
    target.songName = null;
    target.songArtist = null;
    target.btnPlayPause = null;
    target.songThumb = null;
    target.navHeader = null;
    target.bottomPlayer = null;
    target.tvTimeRemaining = null;
    target.seekBarBottom = null;
    target.rl_tab_song = null;
    target.edt_search = null;
    target.ll_searchView = null;
    target.groupTab = null;
    target.btnFavorite = null;
    target.btn_close_search = null;

    // Each listener holds the constructor's target, so removing it stops these views from keeping
    // the activity reachable after unbind.
    viewSongName.setOnClickListener(null);
    viewSongName = null;
    viewSongArtist.setOnClickListener(null);
    viewSongArtist = null;
    viewBtnPlayPause.setOnClickListener(null);
    viewBtnPlayPause = null;
    viewSongThumb.setOnClickListener(null);
    viewSongThumb = null;
    viewBottomPlayer.setOnClickListener(null);
    viewBottomPlayer = null;
    viewTabSong.setOnClickListener(null);
    viewTabSong = null;
    viewBtnFavorite.setOnClickListener(null);
    viewBtnFavorite = null;
    viewBtnCloseSearch.setOnClickListener(null);
    viewBtnCloseSearch = null;
    // The nav entries, remaining tabs, menu and search button follow, in the same order they were
    // bound.
    viewNavEqualizer.setOnClickListener(null);
    viewNavEqualizer = null;
    viewNavHeadphone.setOnClickListener(null);
    viewNavHeadphone = null;
    viewNavScanner.setOnClickListener(null);
    viewNavScanner = null;
    viewNavPrivacyPolicy.setOnClickListener(null);
    viewNavPrivacyPolicy = null;
    viewNavRateApp.setOnClickListener(null);
    viewNavRateApp = null;
    viewNavMoreApps.setOnClickListener(null);
    viewNavMoreApps = null;
    viewNavShareApp.setOnClickListener(null);
    viewNavShareApp = null;
    viewNavTimer.setOnClickListener(null);
    viewNavTimer = null;
    viewTabAlbum.setOnClickListener(null);
    viewTabAlbum = null;
    viewTabArtist.setOnClickListener(null);
    viewTabArtist = null;
    viewTabPlaylist.setOnClickListener(null);
    viewTabPlaylist = null;
    viewTabFolder.setOnClickListener(null);
    viewTabFolder = null;
    viewBtnMenu.setOnClickListener(null);
    viewBtnMenu = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
