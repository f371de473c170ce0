/*
 * Shows the songs of one source (an album, an artist, a folder or a playlist) and lets the user
 * play, sort and pin them. The static start methods put the source into intent extras. onCreate
 * reads them in readIntentExtras, and refreshContent picks the first source that is set. That
 * source either starts an asynchronous SongListLoader, whose onSongsLoaded callback hands the list
 * to setupAdapter, or reads its songs at once and calls setupAdapter itself. The songs list and
 * the sortBy key are shared state: the sort popup sorts songs in place and pushes it back to the
 * adapter, and playback hands the same list to PlayerService as its queue. The screen also binds
 * to PlayerService for its whole lifetime and can pin a launcher shortcut that reopens it on the
 * same source.
 */
package com.calmedor.musicsplayer.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.adapter.SelectableSongAdapter;
import app.data.PlayCountDbHelper;
import app.data.PlayCountTable;
import app.data.SongDbHelper;
import app.data.SongTable;
import app.dialog.SongPopupMenu;
import app.callback.SongCallback;
import app.callback.SongListCallback;
import app.callback.SongsLoadedCallback;
import app.scan.SongListLoader;
import app.folder.ParentSongLoader;
import app.events.AppConstants;
import app.events.BannerAdHelper;
import app.events.EventCenter;
import app.events.AppPreferences;
import app.events.FolderPathUtils;
import app.events.MediaSorter;
import app.events.ShortcutUtil;
import app.events.ToastUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.ringtone.Activity_Editor;
import com.calmedor.musicsplayer.service.PlayerService;

import com.bumptech.glide.Glide;

import ui.toast.styled.StyledToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static app.events.AppConstants.lastPlayedKey;
import static app.events.AppConstants.mostPlayedKey;
import static app.events.AppConstants.recentlyAddedKey;
import static app.events.AppConstants.sortActivityListSongsKey;
import static app.events.AppConstants.sortByAlbumKey;
import static app.events.AppConstants.sortByArtistKey;
import static app.events.AppConstants.sortByDateKey;
import static app.events.AppConstants.sortByDefaultKey;
import static app.events.AppConstants.sortByDurationKey;
import static app.events.AppConstants.sortByNameKey;
import static app.events.AppConstants.sortBySizeKey;
import static app.events.AppConstants.sortOrderActivityListSongsKey;
import static app.events.AppConstants.sortOrderAscendingKey;
import static app.events.AppConstants.sortOrderDescendingKey;

/**
 * Implements the three callbacks that the loader, the song adapter and the song popup menu report
 * back through; each callback leads to a list reload, playback or the editor.
 */
public class ListSongActivity extends BaseActivity implements SongsLoadedCallback , SongListCallback, SongCallback{
    /**
     * A new popup is built on each showSortPopup call; its radio listeners dismiss it after
     * applying a choice.
     */
    public PopupWindow sortPopup;
    public String playlistId;
    /**
     * Holds the current sort key. It stays empty until readIntentExtras runs, and setupAdapter
     * leaves the list unsorted while it is empty or the default key.
     */
    public String sortBy = "";

    /**
     * Set from the song popup menu and read by shareSong, which clears it after use so a late
     * permission result cannot reopen the editor.
     */
    public Song selectedSong;
    /**
     * Set by refreshContent and read in onSongMenuClicked to hide the "go to" action that would
     * lead back to the source already on screen.
     */
    public boolean isAlbum,isArtist,isFolder;
    //region view
    @BindView(R.id.rv_listSong)
    public RecyclerView rvListSong;
    @BindView(R.id.toolbar3)
    public Toolbar mToolbar;
    @BindView(R.id.img_thumb)
    public ImageView imgThumb;
    @BindView(R.id.appbar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.btn_play_all)
    public TextView btnPlayAll;
    @BindView(R.id.tv_count_song)
    public TextView tv_count_song;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.adView)
    public FrameLayout adView;
    //endregion

    public SelectableSongAdapter songAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * The album name also decides the source: refreshContent and createShortcut treat the screen
     * as an album only when it is non-null.
     */
    public String albumName,albumThumb;
    /**
     * Defaults to 0 when there is no album extra, and showSortPopup reads 0 as "not an album".
     */
    public long albumId;
    /**
     * Filled by getLongExtra with a default of 0, so it is never null after readIntentExtras;
     * showSortPopup compares it with 0.
     */
    public Long artistId;
    public String artistName;
    public String folderPath;

    /**
     * The list on screen. It is replaced on each load, sorted in place by the sort methods, and
     * given to PlayerService by onListenAll. It stays null until an asynchronous load returns.
     */
    public ArrayList<Song> songs;
    public String playlistName;
    public SongListLoader songQuery;
    public SongTable playlistTable;
    public SongDbHelper playlistDb;
    public PlayCountTable historyLoader;
    public PlayCountDbHelper historyDb;
    public ParentSongLoader folderSongs;
    /**
     * Time of the last accepted song tap, in elapsedRealtime milliseconds. It starts at 0, so the
     * first tap always passes the one-second check.
     */
    public long lastClickTime;

    //service player
    public PlayerService playerService;
    /**
     * Follows the return value of bindService and the connection callbacks; unbindPlayer unbinds
     * only while it is true.
     */
    public boolean isBound = false;
    /**
     * The extras named here are read back in readIntentExtras. A null name means refreshContent
     * will not treat the screen as an album, even when an id is given.
     */
    public static void startAlbum(Context context, Long id, String name, String thumb) {
        Intent intent = new Intent(context, ListSongActivity.class);
        intent.putExtra("album_id",id);
        intent.putExtra("album_name",name);
        intent.putExtra("album_thumb",thumb);
        context.startActivity(intent);
    }

    public static void startArtist(Context context, Long id, String name) {
        Intent intent = new Intent(context, ListSongActivity.class);
        intent.putExtra("artist_id",id);
        intent.putExtra("artist_name",name);
        context.startActivity(intent);
    }

    /**
     * The path is used by its parent directory: refreshContent titles the screen with the parent's
     * name and loads that directory's songs.
     */
    public static void startFolder(Context context, String path) {
        Intent intent = new Intent(context, ListSongActivity.class);
        intent.putExtra("folder_path",path);
        context.startActivity(intent);
    }

    /**
     * The id is either one of the recently added, last played or most played keys,
     * "DEFAULT_FAVORITE", or an ordinary playlist id; refreshContent branches on which one it is.
     */
    public static void startPlaylist(Context context, String id,String name) {
        Intent intent = new Intent(context, ListSongActivity.class);
        intent.putExtra("playlist_id",id);
        intent.putExtra("playlist_name",name);
        context.startActivity(intent);
    }

    /**
     * Must run after setContentView, because ButterKnife binds the views from the inflated layout
     * and the toolbar and app bar are used below. Missing string extras become null and missing
     * long extras become 0.
     */
    public void readIntentExtras() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        albumName = intent.getStringExtra("album_name");
        albumId = intent.getLongExtra("album_id", 0);
        albumThumb = intent.getStringExtra("album_thumb");
        artistId = intent.getLongExtra("artist_id", 0);
        artistName = intent.getStringExtra("artist_name");
        folderPath = intent.getStringExtra("folder_path");
        playlistId = intent.getStringExtra("playlist_id");
        playlistName = intent.getStringExtra("playlist_name");
        // Playlists always open in the default order and ignore the saved sort key; applySortBy
        // likewise saves no key for them, so their order never changes the preference.
        if(playlistId==null){
            sortBy = AppPreferences.getInstance(this).getString(sortActivityListSongsKey);
        }else {
            sortBy = sortByDefaultKey;
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only the offset callback is used: it fades the header image as the bar collapses.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChange(AppBarLayout appBarLayout, State state) {
            }
            @Override
            public void onOffset(AppBarLayout appBarLayout, int offset) {
                Log.e("hnv23232", "onStateChange: " + offset);
                // The offset received is the scroll distance left before full collapse, already
                // limited to 400 px or less by the listener.
                setThumbAlpha(offset);
            }
        });
    }

    /**
     * The checks run in the order album, artist, folder, playlist, and the first non-null field
     * wins. It runs again on library, favorite and player-hidden events and on onSongSelected, and
     * each run builds a new loader or list and a new adapter.
     */
    public void refreshContent() {
         if(albumName!=null)
         {
             mToolbar.setTitle(albumName);
             Glide.with(this).load(albumThumb).error(R.drawable.banner_1).into(imgThumb) ;
             songQuery = new SongListLoader(this,this);
             // Album tracks are ordered by the "track" column, and the album id is bound to the
             // single "?" in the selection fragment.
             songQuery.setSortOrder(trackSortOrder());
             songQuery.addSelection(albumSelection(), selectionArgs(albumId));
             // Results come back through onSongsLoaded, because the activity was passed to the
             // loader as its callback.
             songQuery.load();
             isAlbum = true;
             setStatusColor("#ffedac");
         }
         else if(artistName!=null)
         {
             mToolbar.setTitle(artistName);
             imgThumb.setImageResource(R.drawable.banner_2);
             songQuery = new SongListLoader(this,this);
             songQuery.setSortOrder(trackSortOrder());
             songQuery.addSelection(artistSelection(), selectionArgs(artistId));
             songQuery.load();
             isArtist = true;
             setStatusColor("#ffd2d2");
         }
         else if(folderPath!=null)
         {
             // For a folderPath such as "/storage/Music/Rock/song.mp3", the parent is
             // "/storage/Music/Rock", the title becomes "Rock", and that parent path is looked up
             // to a folder id.
             File file = new File(folderPath);
             File parent = file.getParentFile();
             mToolbar.setTitle(parent.getName());

             Glide.with(this).load(R.drawable.banner_2)
                     .centerCrop().into(imgThumb);
             Log.e("folderPath","folderPath:"+parent.getPath());
             int folderId = FolderPathUtils.INSTANCE.getFolderId(this,parent.getPath());
             folderSongs = new ParentSongLoader(this);
             songs  = new ArrayList<>();
             // Folder songs are read at once, so the adapter is set up here rather than through
             // onSongsLoaded.
             songs.addAll(folderSongs.getSongsInFolder(folderId));
             setupAdapter();
             isFolder = true;
             setStatusColor("#ffd2d2");
         }else if(playlistId!=null)
         {
             // The recently added list ignores the saved sort key in its query: the newest items
             // come first, and the loader's last-week filter narrows the result.
             if(playlistId.equals(recentlyAddedKey))
             {
                 mToolbar.setTitle(getString(R.string.recently_added));
                 imgThumb.setImageResource(R.drawable.banner_3);
                 songQuery = new SongListLoader(this,this);
                 songQuery.setSortOrder("date_added DESC");
                 songQuery.setLastWeekFilter();
                 songQuery.load();
                 setStatusColor("#ffd8e6");
             }
             else if(playlistId.equals(lastPlayedKey))
             {
                 // The history helper is put into time order and its limit is reset before the
                 // table reads from it, so getSongs returns the full list ordered by play time.
                 historyDb = new PlayCountDbHelper(this);
                 historyDb.sortByTime();
                 historyDb.resetLimit();
                 historyLoader = new PlayCountTable(historyDb);
                 mToolbar.setTitle(getString(R.string.last_played));
                 imgThumb.setImageResource(R.drawable.banner_3);
                 songs = historyLoader.getSongs();
                 tv_count_song.setText(songs.size()+" "+getString(R.string.songs));
                 setupAdapter();
                 setStatusColor("#ffd8e6");
             }
             else if(playlistId.equals(mostPlayedKey))
             {
                 // Same as the last played branch, but the helper is ordered by play count.
                 historyDb = new PlayCountDbHelper(this);
                 historyDb.sortByCount();
                 historyDb.resetLimit();
                 historyLoader = new PlayCountTable(historyDb);
                 mToolbar.setTitle(getString(R.string.most_played));
                 imgThumb.setImageResource(R.drawable.banner_3);
                 songs = historyLoader.getSongs();
                 tv_count_song.setText(songs.size()+" "+getString(R.string.songs));
                 setupAdapter();
                 setStatusColor("#ffd8e6");
             }
             else
             {
                 // Any other id is an ordinary playlist stored under that id; "DEFAULT_FAVORITE"
                 // only changes the title to the localized favorites name.
                 playlistDb = new SongDbHelper(this,playlistId);
                 playlistTable = new SongTable(playlistDb);
                 if(playlistId.equals("DEFAULT_FAVORITE")){
                     mToolbar.setTitle(getString(R.string.favorite_song));
                 }else mToolbar.setTitle(playlistName);
                 imgThumb.setImageResource(R.drawable.banner_4);
                 songs = playlistTable.getSongs() ;
                 tv_count_song.setText(String.format(Locale.getDefault(),"%d %s",songs.size(),getString(R.string.songs)));
                 setupAdapter();
                 setStatusColor("#daffcd");
             }
         }

    }

    /**
     * The descending flag is 1 when the stored order text contains the descending key, else 0. For
     * example, a saved sort by name with descending order sorts songs by name before display. This
     * method needs songs to be non-null, and it builds a new adapter and layout manager on each
     * call.
     */
    public final void setupAdapter() {
        // The saved sort and order are applied to each list as it arrives, as the popup shows them.
        if (!sortBy.isEmpty() && !sortByDefaultKey.equals(sortBy))
            MediaSorter.sortSongs(songs, sortBy, AppPreferences.getInstance(this).getString(sortOrderActivityListSongsKey).contains(sortOrderDescendingKey) ? 1 : 0);
        songAdapter = new SelectableSongAdapter(this, this,false,false);
        songAdapter.setSongs(songs);
        layoutManager = new LinearLayoutManager(this);
        rvListSong.setLayoutManager(layoutManager);
        rvListSong.setHasFixedSize(true);
        rvListSong.setAdapter(songAdapter);
        // The count is rewritten here because the sorted or reloaded list may differ in size from
        // the last one shown.
        tv_count_song.setText(String.format(Locale.getDefault(),"%d %s",songs.size(),getString(R.string.songs)));
        if (songs.size() == 0) {}
    }



    /**
     * Opens Activity_Editor with the selected song under the "song_share" extra. It is reached
     * either directly from the song menu or, after the write-settings grant, from
     * onActivityResult.
     */
    public final void shareSong() {
        if(selectedSong!=null){
            Intent intentEdit = new Intent(this, Activity_Editor.class);
            intentEdit.putExtra("song_share",selectedSong);
            ListSongActivity.this.startActivity(intentEdit);
            selectedSong =null;
        }
    }

    /**
     * The color must be a string Color.parseColor accepts, which throws on anything else; all
     * callers here pass "#rrggbb" literals. The status bar is tinted only from Lollipop on, while
     * the collapsing toolbar is tinted on every version.
     */
    public final void setStatusColor(String color) {
        Window window = this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.parseColor(color));
        }

        collapsing_toolbar.setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: readIntentExtras needs the inflated layout, refreshContent needs the
        // bound views and the extras, and the ad and service binding come after the list is
        // requested.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_song);
        readIntentExtras();
        refreshContent();
        BannerAdHelper.getInstance().loadBannerAd(ListSongActivity.this, adView);
        PlayerService.initialize();
        bindPlayerService();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tab, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Unbinding happens before super.onDestroy so the connection is released while the
        // activity is still valid.
        unbindPlayer();
        super.onDestroy();
    }



    /**
     * The list becomes the player's queue.
     */
    @OnClick(R.id.btn_play_all)
    public void onListenAll(){
        // For album, artist and recently added sources, songs stays null until the loader returns,
        // so an early tap shows the "no song" toast.
        if(songs!=null&&songs.size()>0){
            PlayerService.setPlaylist(songs);
            PlayerService.setCurrentSong(songs.get(0),0);
            PlayerService.play();
            Intent intent = new Intent(this, PlayerActivity.class);
            // The player screen opens with NEW_TASK, the same flag used to start an activity from
            // outside an activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else
            ToastUtil.showToast(this,getString(R.string.txt_no_song_to_play));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item still falls through to the superclass result; the home arrow acts like
        // the back key.
        switch (item.getItemId()) {
            case R.id.action_sort:
                showSortPopup();
                break;
            case R.id.action_equalizer:
                openEqualizer();
                break;
            case R.id.action_shortcut:
                createShortcut();
                break;
            case android.R.id.home: {
                onBackPressed();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /** Back from the write-settings screen (request 13): with the grant, the editor opens. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a fresh canWrite check matter, so resultCode is ignored;
        // request 13 is sent only on Marshmallow and later, where canWrite exists.
        if (requestCode == 13 && Settings.System.canWrite(this)) shareSong();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public int[] getEventIds() {
        // The event codes this screen handles in onEvent.
        return new int[]{EventCenter.PLAYER_HIDDEN,EventCenter.SONG_STARTED
                , EventCenter.FAVORITE_CHANGED,EventCenter.LIBRARY_CHANGED, EventCenter.PLAYER_STATE};
    }

    @Override
    public void onEvent(int code, Object... args) {
        super.onEvent(code, args);
        if (code == EventCenter.SONG_STARTED) {
            final Song song = (Song) args[0];
        }

        // Favorite, library and player-hidden events rebuild the whole list from its source
        // through refreshContent.
        if(code == EventCenter.FAVORITE_CHANGED){
            refreshContent();
        }

        if(code == EventCenter.LIBRARY_CHANGED || code == EventCenter.PLAYER_HIDDEN){
            refreshContent();
        }

        if(code == EventCenter.PLAYER_STATE){
            if(args.length > 0&& args[0]!=null){
                final Song song = (Song) args[1];
            }
        }
    }

    public final void showSortPopup() {
        // Until a list has loaded there is nothing to sort.
        if (songAdapter == null) return;
        View popupView = getLayoutInflater().inflate(R.layout.popup_sort_songs, null);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int with = displaymetrics.widthPixels;

        // The popup spans half the screen width, for example 540 px on a 1080 px display. The last
        // argument makes it focusable, so an outside touch or back dismisses it.
        sortPopup = new PopupWindow(popupView, with/2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sortPopup.setTouchable(true);
        sortPopup.setOutsideTouchable(true);
        // A non-null background drawable lets the outside-touch setting take effect, so the popup
        // can be dismissed by tapping elsewhere.
        sortPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        sortPopup.showAtLocation((View) findViewById(R.id.tv_count_song), Gravity.TOP, 1000, 0);

        RadioGroup rgSortBy = popupView.findViewById(R.id.rgSortBy);

        RadioButton sortByName = popupView.findViewById(R.id.sort_by_name);
        RadioButton sortByDefault = popupView.findViewById(R.id.sort_by_default);
        RadioButton sortByAlbum = popupView.findViewById(R.id.sort_by_album);
        RadioButton sortByArtist = popupView.findViewById(R.id.sort_by_artist);
        RadioButton sortByDuration = popupView.findViewById(R.id.sort_by_duration);
        RadioButton sortBySize = popupView.findViewById(R.id.sort_by_size);
        RadioButton sortByDate = popupView.findViewById(R.id.sort_by_date);

        RadioGroup rgOrderBy = popupView.findViewById(R.id.rgOrderBy);
        RadioButton orderAsc = popupView.findViewById(R.id.sort_order_asc);
        RadioButton orderDesc = popupView.findViewById(R.id.sort_order_desc);

        // The default entry is always offered here, while the size option is always hidden on this
        // screen.
        sortByDefault.setVisibility(View.VISIBLE);
        sortBySize.setVisibility(View.GONE);

        // The radio matching the current sortBy is checked. Any key not listed, including an empty
        // one, falls to default, which disables the order buttons because the default order has no
        // direction.
        if (sortByNameKey.equals(sortBy)) {
            sortByName.setChecked(true);
        }else
        if (sortByAlbumKey.equals(sortBy)) {
            sortByAlbum.setChecked(true);
        }else
        if (sortByArtistKey.equals(sortBy)) {
            sortByArtist.setChecked(true);
        }else
        if (sortByDurationKey.equals(sortBy)) {
            sortByDuration.setChecked(true);
        }else
        if (sortBySizeKey.equals(sortBy)) {
            sortBySize.setChecked(true);
        }
        else
        if (sortByDateKey.equals(sortBy)) {
            sortByDate.setChecked(true);
        }
        else {
            sortByDefault.setChecked(true);
            //set disibled for all rgOrderBy
            for (int i = 0; i < rgOrderBy.getChildCount(); i++) {
                ((RadioButton) rgOrderBy.getChildAt(i)).setEnabled(false);
            }
        }

        //change sortByByArtist to sortByDefault and disable all sort order if from singer clicked
        if(artistId!=0){
            // On an artist screen every song shares the artist, so that option is hidden; a saved
            // artist sort is shown as default with the order buttons disabled.
            sortByArtist.setVisibility(View.GONE);

            if(sortByArtistKey.equals(sortBy)){
                sortByDefault.setChecked(true);
                //set disibled for all rgOrderBy
                for (int i = 0; i < rgOrderBy.getChildCount(); i++) {
                    ((RadioButton) rgOrderBy.getChildAt(i)).setEnabled(false);
                }
            }
        }else if(albumId!=0){
            // Same rule for album screens: the album option is hidden, and a saved album sort is
            // shown as default.
            sortByAlbum.setVisibility(View.GONE);
            if(sortByAlbumKey.equals(sortBy)){
                sortByDefault.setChecked(true);
                //set disibled for all rgOrderBy
                for (int i = 0; i < rgOrderBy.getChildCount(); i++) {
                    ((RadioButton) rgOrderBy.getChildAt(i)).setEnabled(false);
                }
            }
        }


        // The saved direction pre-checks one of the order buttons. This happens before any
        // listener is attached, so it changes nothing in the list.
        String orderBy = AppPreferences.getInstance(this).getString(sortOrderActivityListSongsKey);

        if (sortOrderAscendingKey.contains(orderBy)) {
            orderAsc.setChecked(true);
        }else if (sortOrderDescendingKey.contains(orderBy)) {
            orderDesc.setChecked(true);
        }


        // The listeners are attached only after all the setChecked calls above, so the
        // pre-selection does not re-sort the list; a user tap applies the choice and closes the
        // popup.
        rgSortBy.setOnCheckedChangeListener((group, checkedId) -> {
            applySortBy(group,rgOrderBy);
            sortPopup.dismiss();
        });


        rgOrderBy.setOnCheckedChangeListener((group, checkedId) -> {
            applySortOrder(group);
            sortPopup.dismiss();
        });
    }

    /**
     * The order flag passed to MediaSorter is the position of the checked button inside rgOrderBy,
     * so the layout's button order decides what 0 and 1 mean. The order buttons are enabled first,
     * and only the default case disables them again.
     */
    public final void applySortBy(RadioGroup sortByGroup,RadioGroup orderBy) {
        int selected = sortByGroup.getCheckedRadioButtonId();
        int selectedOrder = orderBy.indexOfChild(orderBy.findViewById(orderBy.getCheckedRadioButtonId()));
        Log.e("hnv233323","sortBy:"+selectedOrder);

        for (int i = 0; i < orderBy.getChildCount(); i++) {
            ((RadioButton) orderBy.getChildAt(i)).setEnabled(true);
        }
        // Each case stores the key only for non-playlist sources, matching readIntentExtras, and
        // then sorts the shared songs list in place.
        switch (selected) {
            case R.id.sort_by_name:
                if(playlistId==null)
                    AppPreferences.getInstance(this).putString(AppConstants.sortActivityListSongsKey, sortByNameKey);
                sortBy = sortByNameKey;
                MediaSorter.sortSongs(songs, sortByNameKey, selectedOrder);
                break;
            case R.id.sort_by_album:
                if(playlistId==null)
                    AppPreferences.getInstance(this).putString(AppConstants.sortActivityListSongsKey, sortByAlbumKey);
                sortBy = sortByAlbumKey;
                MediaSorter.sortSongs(songs, sortByAlbumKey, selectedOrder);
                break;
            case R.id.sort_by_artist:
                if(playlistId==null)
                    AppPreferences.getInstance(this).putString(AppConstants.sortActivityListSongsKey, sortByArtistKey);
                sortBy = sortByArtistKey;
                MediaSorter.sortSongs(songs, sortByArtistKey, selectedOrder);
                break;
            case R.id.sort_by_duration:
                sortBy = sortByDurationKey;
                if(playlistId==null)
                    AppPreferences.getInstance(this).putString(AppConstants.sortActivityListSongsKey, sortByDurationKey);
                MediaSorter.sortSongs(songs, sortByDurationKey, selectedOrder);
                break;
            case R.id.sort_by_size:
                sortBy = sortBySizeKey;
                if(playlistId==null)
                    AppPreferences.getInstance(this).putString(AppConstants.sortActivityListSongsKey, sortBySizeKey);
                MediaSorter.sortSongs(songs, sortBySizeKey, selectedOrder);
                break;

            case R.id.sort_by_date:
                sortBy = sortByDateKey;
                if(playlistId==null)
                    AppPreferences.getInstance(this).putString(AppConstants.sortActivityListSongsKey, sortByDateKey);
                MediaSorter.sortSongs(songs, sortByDateKey, selectedOrder);
                break;
            default:
                // Choosing default does not re-sort: the list keeps its current order until the
                // next reload.
                sortBy = sortByDefaultKey;
                if(playlistId==null)
                    AppPreferences.getInstance(this).putString(AppConstants.sortActivityListSongsKey, sortByDefaultKey);
                //set disibled for all rgOrderBy
                for (int i = 0; i < orderBy.getChildCount(); i++) {
                    ((RadioButton) orderBy.getChildAt(i)).setEnabled(false);
                }
                break;
        }

        // The same list object is handed back, so the adapter shows the sorted order and play-all
        // queues it.
        songAdapter.setSongs(songs);
    }


    /**
     * Both buttons save the new direction and reverse the list as it stands, since switching
     * direction flips the current order. The list is then redrawn whichever button fired.
     */
    public final void applySortOrder(RadioGroup sortOrderGroup) {
        int selected = sortOrderGroup.getCheckedRadioButtonId();
        switch (selected) {
            case R.id.sort_order_asc:
                AppPreferences.getInstance(this).putString(AppConstants.sortOrderActivityListSongsKey, sortOrderAscendingKey);
                Collections.reverse(songs);
                break;
            case R.id.sort_order_desc:
                AppPreferences.getInstance(this).putString(AppConstants.sortOrderActivityListSongsKey, sortOrderDescendingKey);
                Collections.reverse(songs);
                break;
        }
        songAdapter.setSongs(songs);
    }


    public String[] selectionArgs(long id) {
        // Wraps the id as the single bound argument, for example 42 becomes {"42"}.
        return new String[]{String.valueOf(id)};
    }

    public String trackSortOrder() {
        return "track";
    }

    public String artistSelection() {
        // A fragment that starts with AND and carries one "?" placeholder, filled by
        // selectionArgs(artistId).
        return " AND artist_id = ?";
    }


    @Override
    public void onSongsLoaded(ArrayList<Song> songs) {
        // The loader's callback is posted to the UI thread, because the list swap and the adapter
        // setup touch views.
        runOnUiThread(() -> {
            this.songs = songs;
            setupAdapter();
        });
    }



    @Override
    public void onSongsClicked(ArrayList<Song> songs, int position) {
        // Prevent multiple clicks
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000){
            return;
        }

        // The tapped list becomes the queue, and the tapped index is both the current song and its
        // position in it.
        PlayerService.setPlaylist(songs);
        PlayerService.setCurrentSong(songs.get(position),position);
        PlayerService.play();
        PlayerActivity.start(this);
        lastClickTime = SystemClock.elapsedRealtime();

    }



    public void openEqualizer() {
        Intent eff = new Intent(this, EqualizerActivity.class);
        startActivity(eff);
    }

    public String albumSelection() {
        // A fragment that starts with AND and carries one "?" placeholder, filled by
        // selectionArgs(albumId).
        return " AND album_id = ?";
    }

    @Override
    public void onSongSelected(Song song) {
        // Any selection from the adapter reloads the list from its source, because refreshContent
        // rebuilds it entirely.
        refreshContent();
    }

    @Override
    public void onSongMenuClicked(Song song, final int position, View view) {
        // Playlist mode gets the playlist id, rename is always hidden, and at most one "go to"
        // action is hidden, chosen by the flags refreshContent set. Removals report back to this
        // activity.
        SongPopupMenu popupMenu = new SongPopupMenu(this,song);
        if(playlistId!=null) popupMenu.enablePlaylistMode(playlistId);
        popupMenu.hideAction(R.id.action_rename);
        if(isAlbum)popupMenu.hideAction(R.id.action_goto_album);
        else if(isArtist)popupMenu.hideAction(R.id.action_goto_artist);
        else if(isFolder)popupMenu.hideAction(R.id.action_goto_folder);
        popupMenu.setSongRemovedCallback(this);
        popupMenu.setSongListener(new SongPopupMenu.SongSelectListener() {
            @Override
            public void onSelect(Song song) {
                // From Marshmallow on, the editor needs the write-settings grant. Without it, the
                // system settings page for this package opens with request 13, and
                // onActivityResult continues from there.
                selectedSong = song;
                if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (!Settings.System.canWrite(getApplicationContext())) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 13);
                    }else shareSong();
                }else shareSong();

            }
        });
        popupMenu.showPopup();
    }


    public final void bindPlayerService() {
        // Bind to PlayerService
        Intent intent = new Intent(this, PlayerService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. A false return leaves isBound
        // false, so unbindPlayer skips the unbind.
        isBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
    //region service
    /** Defines callbacks for service binding, passed to bindService() */
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // We've bound to PlayerService, cast the IBinder and get the PlayerService instance
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            // The cast works only for a binder from the same process's PlayerService, which is the
            // service this intent targets.
            playerService = binder.getService();
            isBound = true;

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Called when the service's process goes away; clearing the flag makes onDestroy skip
            // the unbind.
            isBound = false;
        }
    };
    public final void unbindPlayer(){
        if (isBound) {
            try{
                // Any exception from unbinding, for example when the connection is no longer
                // registered, is swallowed so that onDestroy always completes.
                unbindService(serviceConnection);
            }catch (Exception ignored){}
        }
    }
    //endregion


    public final void setThumbAlpha(int offset){
        // The offset is the distance left before full collapse, at most 400, so the alpha runs
        // from 0 when fully collapsed to 1 at 400 px left; 200 px left gives 0.5.
        imgThumb.setAlpha(offset / 400f);
    }

    /**
     * An album, artist or folder shortcut carries the same extras as the start methods, so
     * readIntentExtras rebuilds the same list when it is opened; a playlist's opens PlaylistActivity.
     * If no source is set, it keeps the generic name and folder icon.
     */
    public final void createShortcut() {
        Intent shortcutIntent = new Intent(this, ListSongActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The generic name and folder icon stay in place for a folder source, where only the name
        // changes.
        String name = "Mp3 player";
        int icon = R.mipmap.logo_folder;
        if(albumName!=null)
        {
            shortcutIntent.putExtra("album_id",albumId);
            shortcutIntent.putExtra("album_name",albumName);
            shortcutIntent.putExtra("album_thumb",albumThumb);
            name = albumName;
            icon = R.mipmap.logo_album;
        }
        else if(artistName!=null)
        {
            shortcutIntent.putExtra("artist_id",artistId);
            shortcutIntent.putExtra("artist_name",artistName);
            name = artistName;
            icon = R.mipmap.logo_artist;
        }
        else if(folderPath!=null)
        {
            shortcutIntent.putExtra("folder_path",folderPath);
            File file = new File(folderPath);
            File parent = file.getParentFile();
            name = parent.getName();
        }else if(playlistId!=null)
        {
            // A playlist's shortcut opens PlaylistActivity on it, made by that screen's one maker.
            ShortcutUtil.createShortcut(this, playlistId, playlistName);
            return;
        }
        // Below Oreo, a launcher install broadcast is sent with duplicates turned off; from Oreo
        // on, a pin request goes through ShortcutManager, and only if the launcher supports it.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
                    shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,name);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(this,
                            icon));

            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            addIntent.putExtra("duplicate", false);
            sendBroadcast(addIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            if (shortcutManager.isRequestPinShortcutSupported()) {
                ShortcutInfo pinShortcutInfo = null;
                pinShortcutInfo =
                        new ShortcutInfo.Builder(this, name)
                                .setIntent(shortcutIntent)
                                .setIcon(Icon.createWithResource(this, icon))
                                .setShortLabel(name).build();

                boolean isExisted = false;
                List<ShortcutInfo> shortcuts = shortcutManager.getPinnedShortcuts();
                // A pinned shortcut with the same id stops the request and shows the "already
                // created" toast instead.
                for (ShortcutInfo shortcutInfo : shortcuts) {
                    if (TextUtils.equals(shortcutInfo.getId(), name)) {
                        isExisted = true;
                        // There is at least one shortcut associated with pin-request
                        StyledToast.make(this,getString(R.string.create_shortcut_already)+" "+name).show();
                        break;
                    }
                }
                if(!isExisted){
                    try{
                        // Passing no callback intent means no confirmation comes back; a failure,
                        // for example from a launcher that refuses the request, is reported with a
                        // toast.
                        shortcutManager.requestPinShortcut(pinShortcutInfo, null);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        StyledToast.make(this,getString(R.string.create_shortcut_fail)).show();
                    }

                }

            }
        }
    }


    /**
     * Turns raw app bar offsets into EXPANDED, COLLAPSED or IDLE and reports a state only when it
     * changes. The offset is 0 when fully expanded and falls toward minus the total scroll range
     * when collapsed.
     */
    public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Starts as IDLE, so the first offset of 0 reports EXPANDED once.
         */
        public State state = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // Collapse is detected with >= against the scroll range, since the offset's magnitude
            // can reach the full range.
            if (i == 0) {
                if (state != State.EXPANDED) {
                    onStateChange(appBarLayout, State.EXPANDED);
                }
                state = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (state != State.COLLAPSED) {
                    onStateChange(appBarLayout, State.COLLAPSED);
                }
                state = State.COLLAPSED;
            } else {
                if (state != State.IDLE) {
                    onStateChange(appBarLayout, State.IDLE);
                }
                state = State.IDLE;
            }

            // Report the remaining scroll distance once it gets within 400px of fully collapsed
            if(appBarLayout.getTotalScrollRange() - Math.abs(i)<=400){
                // With a scroll range of 600, an offset of -300 leaves 300 px, so onOffset gets
                // 300; at -600, it gets 0 and the state is COLLAPSED.
                onOffset(appBarLayout,appBarLayout.getTotalScrollRange() - Math.abs(i));
            }

        }

        /**
         * Receives the remaining collapse distance, from 0 to 400.
         */
        public abstract void onOffset(AppBarLayout appBarLayout, int offset);
        /**
         * Called only when the state changes, not on every scroll step.
         */
        public abstract void onStateChange(AppBarLayout appBarLayout, State state);
    }



}
