/*
 * Runs ListSongActivity on the sample library for albums, folders, recently added, user playlists
 * and artists. setUp resets shared state, installs the library, stores the scan setting, loads the
 * songs and registers a created PlayerService for binding. Each test opens the screen through one
 * of its static starters on a host activity, then launches the intent the host recorded. The
 * checks cover titles and counts, play-all and row taps filling PlayerService's queue, every sort
 * key and the order flip, the song menu's delete and ringtone flow, home-screen shortcuts, and the
 * empty state without storage access. Helpers lay out the list, open row menus and sort popups,
 * and check which activity started.
 */
package com.calmedor.musicsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.data.FavoriteDao;
import app.data.FavoriteDbHelper;
import app.data.SongDbHelper;
import app.data.SongTable;
import app.dialog.PlaylistDialogsTest;
import app.dialog.song.SongPopupDialogTest;
import app.events.AppConstants;
import app.events.AppPreferences;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Favorite;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.ringtone.Activity_Editor;
import com.calmedor.musicsplayer.service.PlayerService;

import mediastore.AudioFiles;
import mediastore.MediaStoreHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import testing.AppState;

/**
 * The song list screen on the sample library: Anthem (Zed, Loud, 100 s, 1 day old), Blues (Amy,
 * Sweet, 45 s, 2 days), Candy (Amy, Sweet, 75 s, 30 days), short (no artist, Pop, 20 s, 3 days).
 */
@RunWith(RobolectricTestRunner.class)
public class ListSongActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    AppCompatActivity host;
    ArrayList<Song> library;

    @Before
    public void setUp() throws Exception {
        // Clears state shared across tests before the library and preferences are set up.
        AppState.reset();
        MediaStoreHost.install(AudioFiles.sampleLibrary(tmp.getRoot()));
        host = PlaylistDialogsTest.host();
        // Stored before the songs are loaded on the next line and before any screen reads it.
        AppPreferences.getInstance(host).putLong(AppConstants.scanKey, AppConstants.TIME_SCANNER_ALL);
        // The loaded songs let song(title) look up ids, paths and albums by title.
        library = SongPopupDialogTest.songs(host);
        bindPlayerService(host);
    }

    /** Binding PlayerService, as the song screens do, reaches a created service. */
    public static void bindPlayerService(Context context) {
        // Robolectric returns the given binder when bindService names this component, so a screen
        // that binds PlayerService reaches this created service.
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, PlayerService.class), service.onBind(new Intent()));
    }

    @Test
    public void anAlbumShowsItsSongsAndPlayAllStartsTheFirst() {
        Song candy = song("Candy");
        // Sweet holds Candy and Blues, and the album list shows Candy first.
        ListSongActivity list = open(host -> ListSongActivity.startAlbum(host, candy.getAlbumId(), "Sweet", null));
        assertEquals("Sweet", list.mToolbar.getTitle().toString());
        assertEquals("[Candy, Blues]", titles(list));
        assertEquals("2 songs", list.tv_count_song.getText().toString());

        list.btnPlayAll.performClick();
        // lets ButterKnife take clicks again
        ShadowLooper.idleMainLooper();
        // Play all queues the album in the order shown and starts its first song, then opens the
        // player.
        assertEquals("[Candy, Blues]", SongPopupDialogTest.titles(PlayerService.queue));
        assertEquals("Candy", PlayerService.currentSong.getTitle());
        assertTrue(PlayerService.playing);
        assertStarted(list, PlayerActivity.class);
    }

    @Test
    public void aTappedRowOfAFolderPlaysItThenThePlayerOpens() {
        // The folder is found from Candy's path; its list holds Candy and short under the title
        // Pop.
        ListSongActivity list = open(host -> ListSongActivity.startFolder(host, song("Candy").getPath()));
        assertEquals("Pop", list.mToolbar.getTitle().toString());
        assertEquals("[Candy, short]", titles(list));

        // taps within a second of the clock's start count as repeats
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The second row sets the queue to the folder's songs, with index 1 as the current song.
        row(list, 1).performClick();
        assertEquals("[Candy, short]", SongPopupDialogTest.titles(PlayerService.queue));
        assertEquals("short", PlayerService.currentSong.getTitle());
        assertEquals(1, PlayerService.currentIndex);
        assertTrue(PlayerService.playing);
        assertStarted(list, PlayerActivity.class);
    }

    @Test
    public void recentlyAddedSortsByEachKeyAndFlipsTheOrder() {
        // Only the last week's songs appear, so Candy, 30 days old, is left out.
        ListSongActivity list = open(host -> ListSongActivity.startPlaylist(host, AppConstants.recentlyAddedKey, null));
        assertEquals(host.getString(R.string.recently_added), list.mToolbar.getTitle().toString());
        // the last week's songs, newest first
        assertEquals("[Anthem, Blues, short]", titles(list));

        // Each key sorts ascending: durations 20, 45, 100 give short, Blues, Anthem; albums Loud,
        // Pop, Sweet give Anthem, short, Blues; the artist-less short sorts before Amy and Zed.
        assertEquals("[short, Blues, Anthem]", sort(list, R.id.sort_by_duration));
        assertEquals("[Anthem, Blues, short]", sort(list, R.id.sort_by_name));
        assertEquals("[Anthem, short, Blues]", sort(list, R.id.sort_by_album));
        assertEquals("[short, Blues, Anthem]", sort(list, R.id.sort_by_artist));
        assertEquals("[Anthem, Blues, short]", sort(list, R.id.sort_by_name));
        // By date the oldest comes first, short at 3 days, then Blues and Anthem; descending flips
        // this to the newest first.
        assertEquals("[short, Blues, Anthem]", sort(list, R.id.sort_by_date));
        assertEquals("[Anthem, Blues, short]", sort(list, R.id.sort_order_desc));
        // The order is stored for the screen, while the sort key stays empty for a playlist.
        assertEquals(AppConstants.sortOrderDescendingKey,
                AppPreferences.getInstance(list).getString(AppConstants.sortOrderActivityListSongsKey));
        // a playlist's sort is not kept
        assertEquals("", AppPreferences.getInstance(list).getString(AppConstants.sortActivityListSongsKey));
    }

    @Test
    public void theSongMenuRemovesASongFromThePlaylistAndItsRingtoneWaitsForTheGrant() {
        FavoriteDao playlists = new FavoriteDao(host, new FavoriteDbHelper(host));
        playlists.insertFavorite("Road");
        Favorite road = playlists.getAllFavorites().get(0);
        // The playlist's own song table, filled in the order the rows will show.
        SongTable table = new SongTable(new SongDbHelper(host, road.favoriteId));
        table.insertSong(song("Blues"));
        table.insertSong(song("Candy"));
        ListSongActivity list = open(host -> ListSongActivity.startPlaylist(host, road.favoriteId, "Road"));
        assertEquals("Road", list.mToolbar.getTitle().toString());
        assertEquals("[Blues, Candy]", titles(list));

        // Deleting row 1 removes Candy from the screen, the count and the stored table.
        menu(list, 1, R.id.action_delete);
        assertEquals("[Blues]", titles(list));
        assertEquals("1 songs", list.tv_count_song.getText().toString());
        assertEquals("[Blues]", SongPopupDialogTest.titles(table.getSongs()));

        // With write-settings denied, the ringtone action opens the system settings screen for a
        // result instead of the editor.
        writeSettings(AppOpsManager.MODE_ERRORED);
        menu(list, 0, R.id.action_set_ringtone);
        Intent settings = Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        writeSettings(AppOpsManager.MODE_ALLOWED);
        // Once the grant is allowed and the result returns, the editor opens with the song from
        // row 0.
        Shadows.shadowOf(list).receiveResult(settings, Activity.RESULT_OK, null);
        Intent editor = assertStarted(list, Activity_Editor.class);
        assertEquals(song("Blues"), editor.getParcelableExtra("song_share"));
    }

    @Test
    public void itsHomeScreenShortcutOpensTheSameList() {
        Song amy = song("Candy");
        ListSongActivity list = open(host -> ListSongActivity.startArtist(host, amy.getArtistId(), "Amy"));
        // Pins a shortcut labelled with the artist's name.
        Shadows.shadowOf(list).clickMenuItem(R.id.action_shortcut);
        ShortcutManager shortcuts = list.getSystemService(ShortcutManager.class);
        assertEquals("Amy", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());

        // The pinned shortcut's intent reopens the same artist list.
        ListSongActivity opened = launch(shortcuts.getPinnedShortcuts().get(0).getIntent());
        assertEquals("Amy", opened.mToolbar.getTitle().toString());
        assertEquals("[Candy, Blues]", titles(opened));
        // asked again, it says so instead of pinning a second one
        Shadows.shadowOf(opened).clickMenuItem(R.id.action_shortcut);
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        assertEquals(host.getString(R.string.create_shortcut_already) + " Amy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStorageAccessAnAlbumHasNothingToSort() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage is denied before the album opens, so nothing is listed and the sort item opens
        // no popup.
        ListSongActivity list = open(host -> ListSongActivity.startAlbum(host, song("Candy").getAlbumId(), "Sweet", null));
        Shadows.shadowOf(list).clickMenuItem(R.id.action_sort);
        assertNull(list.sortPopup);
    }

    /** The screen that a starter opens. */
    ListSongActivity open(Consumer<Context> starter) {
        // The starter records an intent on the host instead of showing a screen, and that intent
        // is launched here.
        starter.accept(host);
        return launch(Shadows.shadowOf(host).getNextStartedActivity());
    }

    static ListSongActivity launch(Intent intent) {
        ListSongActivity list = Robolectric.buildActivity(ListSongActivity.class, intent).setup().get();
        // Runs pending main-thread work so the list is filled before it is read.
        ShadowLooper.idleMainLooper();
        return list;
    }

    static String titles(ListSongActivity list) {
        return SongPopupDialogTest.titles(list.songAdapter.songs);
    }

    static View row(ListSongActivity list, int position) {
        RecyclerView rv = list.rvListSong;
        // A fixed 480 by 1600 layout makes the recycler bind its rows, so it can return the view
        // holder for a position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks an action from the song menu of a row. */
    static void menu(ListSongActivity list, int position, int action) {
        row(list, position).findViewById(R.id.img_more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheets opened here hide the rename action.
        assertEquals(View.GONE, sheet.findViewById(R.id.action_rename).getVisibility());
        sheet.findViewById(action).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the sort popup, checks a button and returns the list as it then shows. */
    static String sort(ListSongActivity list, int button) {
        Shadows.shadowOf(list).clickMenuItem(R.id.action_sort);
        list.sortPopup.getContentView().findViewById(button).performClick();
        // Choosing a button closes the popup and re-sorts the list at once.
        assertFalse(list.sortPopup.isShowing());
        return titles(list);
    }

    static Intent assertStarted(Activity from, Class<?> screen) {
        // Takes the next activity the screen started and checks its class, returning the intent
        // for further checks.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    void writeSettings(int mode) {
        // Sets the write-settings app-op for this app's uid, the grant the ringtone action checks
        // for.
        Shadows.shadowOf((AppOpsManager) host.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), host.getPackageName(), mode);
    }

    Song song(String title) {
        return SongPopupDialogTest.find(library, title);
    }
}
