/*
 * Hosts the music library's main screen: a five-page pager of songs, albums, artists, playlists
 * and folders, a drawer menu, a search bar and a mini player bound to PlayerService. The pager is
 * built only after storage permission is granted in onPermissionGranted(), so pagerAdapter stays
 * null until then, and the page indices 0 to 4 used by selectTab, filterCurrentFragment and the
 * back handling all follow that build order. Playback state reaches the mini player through
 * onEvent for the ids listed in getEventIds. The sleep-timer label is refreshed from the stored
 * timer preference by a time-tick receiver and a preference listener, both registered in onStart
 * and removed in onStop.
 */
package com.calmedor.musicsplayer.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.data.SongTable;
import app.data.SongDbHelper;
import app.dialog.TimerDialog;
import app.events.AdManager;
import app.events.MenuAdHelper;
import app.events.TabAdHelper;
import app.events.AlbumArtUris;
import app.events.EventCenter;
import app.events.AppPreferences;
import app.events.PreferenceUtil;
import app.events.ThumbnailPicker;
import app.events.ToastUtil;
import app.events.NetworkUtil;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import ratedialog.RateDialog;
import ratedialog.RatePreferences;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.fragment.AlbumsFragment;
import com.calmedor.musicsplayer.fragment.ArtistsFragment;
import com.calmedor.musicsplayer.fragment.FoldersQueryFragment;
import com.calmedor.musicsplayer.fragment.PlaylistFragment;
import com.calmedor.musicsplayer.fragment.SongsFragment;
import com.calmedor.musicsplayer.model.Folder;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.service.PlayerService;
import com.calmedor.musicsplayer.widget.CustomProgressBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, SmartTabLayout.TabProvider, PermissionListener,
        SharedPreferences.OnSharedPreferenceChangeListener,View.OnClickListener {

    @BindView(R.id.nav_header)
    public ImageView navHeader;
    /**
     * Registered in onStart for time-tick, time-zone and clock changes, so the remaining-minutes
     * label is recomputed at least once a minute while the activity is visible.
     */
    public BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MainActivity.this.updateTimerText();
        }
    };
    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;
    @BindView(R.id.tv_time_remaining)
    public TextView tvTimeRemaining;
    /**
     * Read from preferences in onCreate with a default of 0, then compared with the current time
     * before each tab switch to decide whether a tab interstitial is shown.
     */
    public Long firstOpenTime;
    /**
     * Set from bindService's return value in bindPlayerService and checked by unbindPlayerService,
     * so unbinding is attempted only after a successful bind request.
     */
    public boolean serviceBound = false;
    /**
     * serviceBound becomes true once the binding is made and goes back to false on an unexpected
     * disconnect.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            playerService = binder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            serviceBound = false;
        }
    };
    @BindView(R.id.bottom_player)
    public RelativeLayout bottomPlayer;
    /**
     * Taken from the launching intent; both stay null when no folder was passed, which makes
     * onPermissionGranted open the songs page.
     */
    public String folderName;
    public String folderPath;
    public SongTable favoriteDao;
    public SongDbHelper favoriteDbHelper;
    @BindView(R.id.btn_play_pause)
    public ImageButton btnPlayPause;
    @BindView(R.id.song_artist)
    public TextView songArtist;
    @BindView(R.id.song_name)
    public TextView songName;
    @BindView(R.id.img_song_thumb)
    public ImageView songThumb;
    @BindView(R.id.seek_bar_button)
    public CustomProgressBar seekBarBottom;
    @BindView(R.id.btn_close_search)
    public ImageView btn_close_search;
    @BindView(R.id.edt_search)
    public EditText edt_search;
    /**
     * Null until onServiceConnected runs, so any call made through it before the binding completes
     * has no service to reach.
     */
    public PlayerService playerService;
    /**
     * Milliseconds that must pass after firstOpenTime before tab clicks start showing a tab
     * interstitial.
     */
    public long adIntervalMillis = 60480000L;
    /**
     * Built eagerly in onCreate and again lazily by showExitDialog once onDestroy has nulled it.
     */
    public AlertDialog warningDialog;
    public AppPreferences preferences;
    @BindView(R.id.btn_favorite_main)
    public ImageView btnFavorite;
    /**
     * The last song reported by SONG_STARTED or PLAYER_STATE; FAVORITE_CHANGED events are compared
     * against its path.
     */
    public Song currentSong;
    /**
     * Parallel to tabIconIds: index i in both lists is the tab and icon for pager page i, so both
     * must keep five entries in page order.
     */
    public List<Integer> tabIds = Arrays.asList(R.id.rl_tab_song, R.id.rl_tab_album, R.id.rl_tab_artist, R.id.rl_tab_playlist,R.id.rl_tab_folder);
    public List<Integer> tabIconIds = Arrays.asList(R.id.imvSongs, R.id.imvAlbum, R.id.imvArtist, R.id.imvPlaylist,R.id.imvFolder);
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.ll_searchView)
    public LinearLayout ll_searchView;
    public MainPagerAdapter pagerAdapter;
    @BindView(R.id.groupTab)
    public LinearLayout groupTab;
    @BindView(R.id.rl_tab_song)
    public RelativeLayout rl_tab_song;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    /**
     * Builds the exit-confirmation dialog from a custom layout whose yes and no labels route to
     * onClick, and starts loading a native ad into its frame before the dialog is created, so the
     * ad can fill in while the dialog is closed.
     */
    public final void initWarningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_warning_close_app, null);
        FrameLayout frameLayout = view.findViewById(R.id.native_ads);
        builder.setView(view);
        TextView tvNo = view.findViewById(R.id.tv_no);
        TextView tvYes = view.findViewById(R.id.tv_yes);
        tvNo.setOnClickListener(this);
        tvYes.setOnClickListener(this);
        AdManager.loadNativeAdWithListener(this, frameLayout, (nativeAd, nativeAdContent)
                -> AdManager.populateNativeAdView(nativeAd, nativeAdContent));
        warningDialog = builder.create();
    }

    /**
     * Called when the user swipes pages, so swipes and tab clicks both go through selectTab and
     * keep the icons in step with the pager.
     */
    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    /**
     * Reads the optional folder extras; they must be read before onPermissionGranted, which
     * decides the start page from folderPath.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        folderName = intent.getStringExtra("folder_name");
        folderPath = intent.getStringExtra("folder_path");
    }

    /**
     * Indices 0 to 3 must match the page order in onPermissionGranted(), or the casts fail. The
     * folders page at 4 is never passed the flag.
     */
    public void refreshFragmentsState(boolean needsReload) {
        ((SongsFragment) pagerAdapter.getItem(0)).setNeedsReload(needsReload);
        ((AlbumsFragment) pagerAdapter.getItem(1)).setReloadNeeded(needsReload);
        ((ArtistsFragment) pagerAdapter.getItem(2)).setNeedsReload(needsReload);
        ((PlaylistFragment) pagerAdapter.getItem(3)).onVisibilityChanged(needsReload);
    }

    /**
     * Supplies each tab's view for the tab layout, using the title stored by addFragment at the
     * same index.
     */
    @Override
    public View createTabView(ViewGroup group, int position, PagerAdapter pagerAdapter2) {
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.cutom_tab_view, group, false);
        textView.setText(pagerAdapter.getPageTitle(position));
        return textView;
    }

    /**
     * Cases must follow the page order set in onPermissionGranted(). A different order makes these
     * casts throw ClassCastException. Empty text arrives here as (false, "").
     */
    public void filterCurrentFragment(boolean filtered, String filter) {
        // instantiateItem is used rather than getItem because it returns the fragment already held
        // by the fragment manager, while getItem(4) builds a new, unattached folders fragment.
        switch (mViewPager.getCurrentItem()) {
            case 0:
                ((SongsFragment) pagerAdapter.instantiateItem(mViewPager, 0)).applySearch(filtered, filter);
                return;
            case 1:
                ((AlbumsFragment) pagerAdapter.instantiateItem(mViewPager, 1)).onSearchChanged(filtered, filter);
                return;
            case 2:
                ((ArtistsFragment) pagerAdapter.instantiateItem(mViewPager, 2)).applySearch(filtered, filter);
                return;
            case 3:
                ((PlaylistFragment) pagerAdapter.instantiateItem(mViewPager, 3)).filterSongs(filtered, filter);
                return;
            case 4:
                ((FoldersQueryFragment) pagerAdapter.instantiateItem(mViewPager, 4)).filterFolders(filtered, filter);
                return;
            default:
                return;
        }
    }

    /**
     * Clears the selection on every icon, then marks only the chosen index, so exactly one tab
     * icon is selected afterwards; index must be 0 to 4.
     */
    public final void selectTab(int index) {
        for (int i = 0; i < tabIds.size(); i++) {
            findViewById(tabIconIds.get(i)).setSelected(false);
        }
        RelativeLayout tab = findViewById(tabIds.get(index));
        findViewById(tabIconIds.get(index)).setVisibility(View.VISIBLE);
        findViewById(tabIconIds.get(index)).setSelected(true);
        mViewPager.setCurrentItem(index);
        // Search state is captured before the search bar is hidden, because afterwards isShown()
        // would always report false.
        boolean searching = edt_search.isShown();
        ll_searchView.setVisibility(View.GONE);
        hideKeyboard();
        // The page has already changed, so closing the search clears the text, which fires the
        // watcher and calls filterCurrentFragment(false, "") on the newly selected page, not the
        // old one.
        if (searching) {
            onClickCloseSearch();
        }
    }

    /**
     * Reuses the dialog if it exists; otherwise rebuilds it, which covers the case where onDestroy
     * cleared the field.
     */
    public final void showExitDialog() {
        if (warningDialog != null) {
            warningDialog.show();
        } else {
            initWarningDialog();
            warningDialog.show();
        }

    }

    /**
     * Opens the sleep-timer dialog with a callback that does nothing and returns null.
     */
    public final void showTimerDialog() {

        TimerDialog timerDialog = new TimerDialog(this);
        timerDialog.show(() -> null);
    }

    /**
     * Exceptions from unbindService are swallowed, so a second unbind or an unbind after a failed
     * bind does not crash onDestroy.
     */
    public final void unbindPlayerService() {
        if (this.serviceBound) {
            try {
                unbindService(this.serviceConnection);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Remaining time is the stored timer end minus now minus one second; for example an end 5 min
     * 30 s away gives 330000 - 1000 = 329000 ms, shown as 329000 / 60 / 1000 = 5, i.e. "5'". A
     * missing key yields -1 minus now, which is negative, so the label is hidden.
     */
    public final void updateTimerText() {
        long ms = PreferenceUtil.getLongOrDefault(PlayerService.TIMER_KEY, -1L) - Calendar.getInstance().getTimeInMillis() - 1000L;
        if (ms > 0) {
            this.tvTimeRemaining.setText(ms / 60 / 1000 + "'");
            this.tvTimeRemaining.setVisibility(View.VISIBLE);
            return;
        }
        this.tvTimeRemaining.setVisibility(View.GONE);
    }

    /**
     * Back is handled in priority order: close the drawer, then close search, then let the folders
     * page go up a level, then exit.
     */
    @Override
    public void onBackPressed() {

        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else if (btn_close_search.isShown()) {
            onClickCloseSearch();
        } else if (mViewPager.getCurrentItem() == 4) {
            // The folders fragment gets a callback so that, when it has no level left to go back
            // to, exiting still runs through handleBackExit.
            PagerAdapter adapter = mViewPager.getAdapter();
            ((FoldersQueryFragment) adapter.instantiateItem(mViewPager, mViewPager.getCurrentItem())).handleBackPress(() -> handleBackExit());
        } else if (NetworkUtil.isOnline(this)) {
            handleBackExit();
        } else {
            showExitDialog();
        }
    }

    /**
     * Any tap on the mini player clears the reload flag on the first four pages before opening the
     * full player screen.
     */
    @OnClick({R.id.bottom_player, R.id.song_name, R.id.song_artist, R.id.img_song_thumb})
    public void onBottomPlayerClick() {
        refreshFragmentsState(false);
        PlayerActivity.start(this);
    }

    /**
     * Toggles the current song in the favorites table based on the service's isFavorite(), so it
     * relies on playerService being connected. The FAVORITE_CHANGED event it posts is also listed
     * in getEventIds, which is how the heart button here and other screens update.
     */
    @OnClick({R.id.btn_favorite_main})
    public void onBtnFavoriteClicked() {
        if (!this.playerService.isFavorite()) {
            // insertSong returning -1 is treated as the song already being stored; the event is
            // posted with true in both branches.
            if (this.favoriteDao.insertSong(this.playerService.getCurrentSong()) != -1) {
                ToastUtil.showErrorToast(this, this.getString(R.string.add_to_love_song_done));
            } else {
                ToastUtil.showWarningToast(this, this.getString(R.string.song_exist));
            }
            EventCenter.post(EventCenter.FAVORITE_CHANGED, new Object[]{currentSong, true});
            return;
        }
        this.favoriteDao.deleteSong(this.playerService.getCurrentSong());
        ToastUtil.showErrorToast(this, this.getString(R.string.delete_love_song_done));
        EventCenter.post(EventCenter.FAVORITE_CHANGED, new Object[]{currentSong, false});
    }

    @OnClick({R.id.btn_play_pause})
    public void onBtnPlayPauseClicked() {
        PlayerService.togglePlayPause();
    }

    /**
     * Handles the yes and no labels of the exit dialog; finishAffinity closes this activity
     * together with the activities below it in the task that share its affinity.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_yes:
                warningDialog.dismiss();
                finishAffinity();
                break;
            case R.id.tv_no:
                warningDialog.dismiss();
                break;
        }
    }

    /**
     * Undoes onClickSearch: hides the search bar and keyboard, restores the toolbar and tabs, and
     * clears the text so the current page drops its filter through the watcher.
     */
    @OnClick({R.id.btn_close_search})
    public void onClickCloseSearch() {
        ll_searchView.setVisibility(View.GONE);
        hideKeyboard();
        mToolbar.setVisibility(View.VISIBLE);
        edt_search.setText("");
        groupTab.setVisibility(View.VISIBLE);
        // The mini player comes back only when a song is loaded.
        bottomPlayer.setVisibility(PlayerService.currentSong != null ? View.VISIBLE : View.GONE);
        if (mViewPager.getCurrentItem() == 4) {
            ((FoldersQueryFragment) pagerAdapter.instantiateItem(mViewPager, 4)).setSearchVisible(false);
        }
    }

    /**
     * Hides the toolbar, tabs and mini player while the search bar is open, and sets a
     * page-specific hint; only the folders page is also told that search is visible, so it can
     * adjust its own view.
     */
    @OnClick({R.id.btnSearch})
    public void onClickSearch() {

        ll_searchView.setVisibility(View.VISIBLE);
        edt_search.requestFocus();
        showSearchKeyboard();
        mToolbar.setVisibility(View.GONE);
        groupTab.setVisibility(View.GONE);
        bottomPlayer.setVisibility(View.GONE);
        switch (mViewPager.getCurrentItem()) {
            case 0:
                edt_search.setHint(getString(R.string.search_for_songs));
                break;
            case 1:
                edt_search.setHint(getString(R.string.search_for_albums));
                break;
            case 2:
                edt_search.setHint(getString(R.string.search_for_artists));
                break;
            case 3:
                edt_search.setHint(getString(R.string.search_for_playlist));
                break;
            case 4:
                edt_search.setHint(getString(R.string.search_for_folders));
                ((FoldersQueryFragment) pagerAdapter.instantiateItem(mViewPager, 4)).setSearchVisible(true);
        }
    }

    /**
     * The storage permission check calls back asynchronously into onPermissionGranted or
     * onPermissionDenied; the pager is not built here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initWarningDialog();
        // folderName and folderPath are read here for onPermissionGranted(), where a non-null path
        // selects the folders page.
        readIntentExtras();
        setSupportActionBar(mToolbar);
        setTitle("");
        String moreAppsUrl = "https://more-apps.example/_ah/api/more_app/v1/get_more_app?app_id=" + getPackageName() + "&hl=" + Locale.getDefault().getLanguage();
        // Counts how many times this activity has been created, kept in preferences.
        PreferenceUtil.putInt2("open_count", PreferenceUtil.getInt2("open_count") + 1);
        TedPermission.with(this)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setPermissionListener(this)
                .check();

        // The bottom progress bar only displays progress and ignores touches
        this.seekBarBottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Favorites live in a separate database named DEFAULT_FAVORITE; favoriteDao wraps it and
        // is used by onBtnFavoriteClicked.
        this.favoriteDbHelper = new SongDbHelper(this, "DEFAULT_FAVORITE");
        this.favoriteDao = new SongTable(this.favoriteDbHelper);
        // The service is bound here and unbound in onDestroy, so the binding lasts for the whole
        // life of the activity, not only while it is visible.
        bindPlayerService();

        // Every text change re-filters the current page; clearing the text, including from
        // onClickCloseSearch, sends (false, "") to remove the filter.
        this.edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0) {
                    filterCurrentFragment(true, s.toString());
                } else {
                    filterCurrentFragment(false, "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // firstOpenTime is only read here; a missing value gives 0, so the tab-ad interval counts
        // from the epoch.
        preferences = AppPreferences.getInstance(this);
        firstOpenTime = preferences.getLong("time_first_open_app", 0L);

    }

    /**
     * The dialog is dismissed only if showing, since a dialog left on screen when the activity is
     * destroyed is reported by Android as a leaked window.
     */
    @Override
    public void onDestroy() {
        Dialog dialog = this.warningDialog;
        if (dialog != null && dialog.isShowing()) {
            this.warningDialog.dismiss();
            this.warningDialog = null;
        }
        unbindPlayerService();
        super.onDestroy();
    }

    @OnClick({R.id.btn_menu, R.id.nav_scanner, R.id.nav_equalizer, R.id.nav_timer, R.id.nav_rate_app, R.id.nav_share_app, R.id.nav_privacy_policy,R.id.nav_headphone, R.id.nav_more_apps,
            R.id.rl_tab_song, R.id.rl_tab_album, R.id.rl_tab_artist, R.id.rl_tab_playlist,R.id.rl_tab_folder})
    public void onNavigationItemSelected(View v) {
        long timeNow = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.btn_menu:
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
                return;
            // Scanner, equalizer, timer and tutorial entries share one pattern: when a menu
            // interstitial is ready, navigation waits until the ad is closed; otherwise it happens
            // at once.
            case R.id.nav_scanner:
                if (MenuAdHelper.getInstance().isInterstitialReady()) {
                    MenuAdHelper.getInstance().showInterstitial(new MenuAdHelper.MenuAdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(MainActivity.this, ScanMediaActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    startActivity(new Intent(this, ScanMediaActivity.class));

                }

                break;
            case R.id.nav_equalizer:

                if (MenuAdHelper.getInstance().isInterstitialReady()) {
                    MenuAdHelper.getInstance().showInterstitial(new MenuAdHelper.MenuAdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(MainActivity.this, EqualizerActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    startActivity(new Intent(this, EqualizerActivity.class));
                }

                break;
            case R.id.nav_timer:
                if (MenuAdHelper.getInstance().isInterstitialReady()) {
                    MenuAdHelper.getInstance().showInterstitial(new MenuAdHelper.MenuAdCallback() {
                        @Override
                        public void onAdClosed() {
                            showTimerDialog();
                        }
                    });
                } else {
                    showTimerDialog();

                }

                break;
            // Exceptions, such as no app to open the link, are only printed.
            case R.id.nav_privacy_policy:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy.example/policy")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Tries the store app's market scheme first; if no activity handles it, falls back to
            // the store's web page, and a second failure is only printed.
            case R.id.nav_rate_app:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (Exception e) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            // Shares a plain-text message with a store link through the system chooser; it returns
            // on success and breaks only after ActivityNotFoundException.
            case R.id.nav_share_app:
                try {
                    Intent intent2 = new Intent(Intent.ACTION_SEND);
                    intent2.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intent2.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                    intent2.setType("text/plain");
                    startActivity(Intent.createChooser(intent2, getString(R.string.share)));
                    return;
                } catch (ActivityNotFoundException e3) {
                    e3.printStackTrace();
                }
                break;
            case R.id.nav_headphone:
                if (MenuAdHelper.getInstance().isInterstitialReady()) {
                    MenuAdHelper.getInstance().showInterstitial(new MenuAdHelper.MenuAdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(MainActivity.this, TotuorialActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    startActivity(new Intent(this, TotuorialActivity.class));

                }
                break;
            // Each tab case may show a tab interstitial once the interval has passed, but its
            // callback is empty, so the tab switches right away without waiting for the ad.
            case R.id.rl_tab_song:
                if (timeNow - firstOpenTime > adIntervalMillis) {
                    TabAdHelper.getInstance().showInterstitial(() -> {
                    });
                }
                selectTab(0);
                break;
            case R.id.rl_tab_album:
                if (timeNow - firstOpenTime > adIntervalMillis) {
                    TabAdHelper.getInstance().showInterstitial(() -> {
                    });
                }
                selectTab(1);
                break;
            case R.id.rl_tab_artist:
                if (timeNow - firstOpenTime > adIntervalMillis) {
                    TabAdHelper.getInstance().showInterstitial(() -> {
                    });
                }
                selectTab(2);
                break;
            case R.id.rl_tab_playlist:
                if (timeNow - firstOpenTime > adIntervalMillis) {
                    TabAdHelper.getInstance().showInterstitial(() -> {
                    });
                }
                selectTab(3);
                break;
            case R.id.rl_tab_folder:
                if (timeNow - firstOpenTime > adIntervalMillis) {
                    TabAdHelper.getInstance().showInterstitial(() -> {
                    });
                }
                selectTab(4);
                break;
        }
    }

    /**
     * Reacts only to the sleep-timer key, so other preference changes leave the label alone.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (PlayerService.TIMER_KEY.equals(key)) {
            updateTimerText();
        }
    }

    /**
     * Refreshes the label first so it is current before the first tick arrives.
     */
    @Override
    public void onStart() {
        super.onStart();
        updateTimerText();
        PreferenceUtil.registerPreferenceListener(this);
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(Intent.ACTION_TIME_TICK);
        intentfilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentfilter.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(this.timeTickReceiver, intentfilter);
    }

    /**
     * Undoes exactly what onStart registered; unregistering a receiver that was never registered
     * would throw, so the two must stay paired.
     */
    @Override
    public void onStop() {
        unregisterReceiver(this.timeTickReceiver);
        PreferenceUtil.unregisterPreferenceListener(this);
        super.onStop();
    }

    /**
     * Event ids this activity listens for; onEvent handles each of them.
     */
    @Override
    public int[] getEventIds() {
        return new int[]{EventCenter.PROGRESS_CHANGED, EventCenter.SONG_STARTED, EventCenter.PLAYBACK_PAUSED,
                EventCenter.PLAYBACK_STOPPED, EventCenter.PLAYER_HIDDEN, EventCenter.FAVORITE_CHANGED, EventCenter.PLAYER_STATE};
    }

    /**
     * Without storage permission the activity closes, since the library pages are never built.
     */
    @Override
    public void onPermissionDenied(ArrayList<String> arrayList) {
        finish();
    }


    /**
     * SONG_STARTED expects args[0] a Song and args[1] a Boolean; when that flag is false the album
     * art is reloaded, otherwise the current thumbnail is kept. Song durations must be decimal
     * strings, because they are parsed with Long.parseLong for the progress bar maximum.
     */
    @Override
    public void onEvent(int eventId, Object... args) {
        super.onEvent(eventId, args);

        if (eventId == EventCenter.SONG_STARTED) {
            Song song = (Song) args[0];
            currentSong = song;
            Log.e("HNV12", "onReceivedPlayerNotification: " + song);
            bottomPlayer.setVisibility(View.VISIBLE);
            this.btnPlayPause.setSelected(true);
            this.seekBarBottom.setMax(Long.parseLong(song.getDuration()));
            if (!((Boolean) args[1]).booleanValue()) {
                Glide.with(this).load(AlbumArtUris.getAlbumArtUri(song.getAlbumId())).apply(new RequestOptions().error(R.drawable.player_default_song_cover1).placeholder(R.drawable.player_default_song_cover1)).into(this.songThumb);
            }
            this.songName.setText(song.getTitle());
            this.songArtist.setText(song.getArtist());


        } else if (eventId == EventCenter.FAVORITE_CHANGED) {
            // Only an event about the song now shown, matched by file path, changes the heart
            // button and plays its animation.
            Song song2 = currentSong;
            if (song2 != null && song2.getPath().equals(((Song) args[0]).getPath())) {
                this.btnFavorite.setSelected(((Boolean) args[1]).booleanValue());
                animateFavorite();
            }
        } else if (eventId == EventCenter.PROGRESS_CHANGED) {
            int progess = ((Integer) args[0]).intValue();
            this.seekBarBottom.setProgress(progess);
        } else if (eventId == EventCenter.PLAYBACK_PAUSED || eventId == EventCenter.PLAYBACK_STOPPED) {
            this.btnPlayPause.setSelected(false);
        } else if (eventId == EventCenter.PLAYER_HIDDEN) {
            bottomPlayer.setVisibility(View.GONE);
        } else if (eventId == EventCenter.PLAYER_STATE) {
            if (args.length <= 0 || args[0] == null || ((List) args[0]).size() <= 0) {
                bottomPlayer.setVisibility(View.GONE);
            } else {
                Song song = (Song) args[1];
                currentSong = song;
                int progess = ((Integer) args[5]).intValue();
                bottomPlayer.setVisibility(View.VISIBLE);
                this.btnPlayPause.setSelected(((Boolean) args[2]).booleanValue());
                Glide.with(this).load(AlbumArtUris.getAlbumArtUri(song.getAlbumId())).apply(
                        new RequestOptions().error(ThumbnailPicker.randomSongThumb()).placeholder(R.drawable.player_default_song_cover1)).into(this.songThumb);
                // The favorite state comes from the service, so it is updated only once the
                // binding has completed.
                if (this.playerService != null) {
                    this.btnFavorite.setSelected(this.playerService.isFavorite());
                }
                this.songName.setText(song.getTitle());
                this.songArtist.setText(song.getArtist());
                this.seekBarBottom.setMax(Long.parseLong(song.getDuration()));
                this.seekBarBottom.setProgress(progess);

            }
        }
    }


    /**
     * Pages are added in the fixed order 0 songs, 1 albums, 2 artists, 3 playlists, 4 folders;
     * every index-based cast in this class depends on that order.
     */
    @Override
    public void onPermissionGranted() {
        pagerAdapter = new MainPagerAdapter();
        pagerAdapter.addFragment(new SongsFragment(), R.string.songs);
        pagerAdapter.addFragment(new AlbumsFragment(), R.string.albums);
        pagerAdapter.addFragment(new ArtistsFragment(), R.string.artist);
        pagerAdapter.addFragment(new PlaylistFragment(), R.string.playlist);
        pagerAdapter.addFragment(new FoldersQueryFragment(), R.string.folders);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        // With five pages the limit is 4, so every page stays alive and instantiateItem always
        // finds existing fragments.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        // A folder passed in the intent is built with zero counts and stored on the adapter, which
        // getItem(4) puts into the folders page's arguments under KEY_FOLDER.
        if (folderPath != null) {
            Folder folder = new Folder(folderName, 0, folderPath, 0);

            pagerAdapter.setFolder(folder);
            mViewPager.setCurrentItem(4);
            selectTab(4);
        } else {
            mViewPager.setCurrentItem(0);
            selectTab(0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg1) {
    }

    @Override
    public void onPageScrolled(int arg1, float arg2, int arg3) {
    }

    /**
     * Plays a 300 ms full rotation of the heart, then scales X and Y together from 0.2 to 1.0 over
     * another 300 ms, about 600 ms in all.
     */
    public final void animateFavorite() {
        AnimatorSet animatorSet = new AnimatorSet();
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(this.btnFavorite, "rotation", new float[]{0.0f, 360.0f});
        rotationAnimator.setDuration(300);
        rotationAnimator.setInterpolator(accelerateInterpolator);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.btnFavorite, "scaleX", new float[]{0.2f, 1.0f});
        scaleXAnimator.setDuration(300);
        scaleXAnimator.setInterpolator(accelerateInterpolator);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.btnFavorite, "scaleY", new float[]{0.2f, 1.0f});
        scaleYAnimator.setDuration(300);
        scaleYAnimator.setInterpolator(accelerateInterpolator);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).after(rotationAnimator);
        animatorSet.start();
    }


    public final void bindPlayerService() {
        // Context.BIND_AUTO_CREATE creates the service if it is not running.
        // playerService stays null until onServiceConnected runs.
        serviceBound = bindService(new Intent(this, PlayerService.class), this.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Public entry point for closing the search from outside this class; it does the same as the
     * close button.
     */
    public void closeSearch() {
        onClickCloseSearch();
    }

    /**
     * Uses the search field's window token, so it works wherever focus sits in this window.
     */
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.edt_search.getWindowToken(), 0);
    }

    /**
     * Offers the rating dialog only if the user has not rated and it was last shown more than
     * 1800000 ms (30 minutes) ago; closing that dialog finishes the activity, otherwise the exit
     * dialog opens.
     */
    public final void handleBackExit() {
        RatePreferences prefApp = RatePreferences.getInstance(this);
        if (!prefApp.getBoolean(RatePreferences.KEY_RATED) && System.currentTimeMillis() - prefApp.getLong(RatePreferences.KEY_LAST_SHOWN) > 1800000L) {
            RateDialog rateDialog = new RateDialog(this, new RateDialog.OnCloseListener() {
                @Override
                public void onClose() {
                    MainActivity.this.finish();
                }
            });
            rateDialog.show();
        } else {
            showExitDialog();
        }
    }


    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it, after onClickSearch has given the
     * field focus.
     */
    public void showSearchKeyboard() {
        EditText editText = findViewById(R.id.edt_search);
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Holds the pages in two parallel lists, fragments and titles, where index i in each belongs
     * to page i; addFragment is the only way entries are added, so the two stay the same length.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {
        /**
         * Folder passed to the folders page; null when the activity was opened without folder
         * extras.
         */
        public Folder folder;
        public List<Fragment> fragments = new ArrayList<>();
        public List<String> titles = new ArrayList<>();

        public MainPagerAdapter() {
            super(MainActivity.this.getSupportFragmentManager());
        }

        public void setFolder(Folder folder2) {
            folder = folder2;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * FragmentPagerAdapter calls getItem only when the manager has no fragment for that
         * position. Position 4 always returns a new FoldersQueryFragment carrying the folder, so
         * the instance stored in fragments at index 4 is never returned; the other positions
         * return their stored instances.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 4) {
                FoldersQueryFragment foldersQueryFragment = new FoldersQueryFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("KEY_FOLDER", folder);
                foldersQueryFragment.setArguments(bundle);
                return foldersQueryFragment;
            }
            return fragments.get(position);
        }

        /**
         * Resolves the title resource immediately, so titles holds plain strings ready for
         * getPageTitle.
         */
        public void addFragment(Fragment fragment, int titleId) {
            addFragmentWithTitle(fragment, getString(titleId));
        }

        public void addFragmentWithTitle(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

}
