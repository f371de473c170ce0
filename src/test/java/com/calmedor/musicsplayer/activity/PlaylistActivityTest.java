/*
 * Builds a host activity, the sample library and a playlist named Road with its own song table,
 * then reaches PlaylistActivity the way a user would. open() goes through the song list's shortcut
 * menu and builds the screen from the pinned shortcut's intent. The controller is kept in the
 * screen field so that a test can pause, stop and restart the screen around another activity.
 * Songs load off the main thread, so every check waits through await(), which polls the progress
 * view while running the main looper. row() forces a layout so view holders exist before a row is
 * clicked, and sort() drives the sort sheet.
 */
package com.calmedor.musicsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectableSongAdapter;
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
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;

import testing.AppState;

/**
 * The playlist screen, opened from the home-screen shortcut that the playlist's song list makes, on
 * the sample library's playlist "Road", kept by title: Anthem (Zed, Loud), Blues (Amy, Sweet), Candy
 * (Amy, Sweet), short (no artist, Pop).
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    AppCompatActivity host;
    ArrayList<Song> library;
    Favorite road;
    SongTable table;
    /**
     * Set by open(). Tests that declare a local PlaylistActivity named screen hide this field, so
     * only the add-songs test uses it directly, to stop and restart the screen.
     */
    ActivityController<PlaylistActivity> screen;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        MediaStoreHost.install(AudioFiles.sampleLibrary(tmp.getRoot()));
        host = PlaylistDialogsTest.host();
        // Keeps every song whatever its length, so short is in the library; the add-songs test
        // switches to the 30 s minimum, and short drops out of that screen.
        AppPreferences.getInstance(host).putLong(AppConstants.scanKey, AppConstants.TIME_SCANNER_ALL);
        library = SongPopupDialogTest.songs(host);
        // Tapping a row plays through PlayerService, so the service is bound before any screen
        // opens.
        ListSongActivityTest.bindPlayerService(host);
        FavoriteDao playlists = new FavoriteDao(host, new FavoriteDbHelper(host));
        playlists.insertFavorite("Road");
        // Takes the first playlist returned, the one just inserted.
        road = playlists.getAllFavorites().get(0);
        // Each playlist keeps its songs in a table keyed by its id; the favourites use the
        // "DEFAULT_FAVORITE" key instead, as the heart test reads.
        table = new SongTable(new SongDbHelper(host, road.favoriteId));
        // Inserted out of order (Candy, short, Anthem, Blues); the checks below show both the
        // table and the screen giving them back by title.
        for (String title : new String[]{"Candy", "short", "Anthem", "Blues"}) {
            table.insertSong(SongPopupDialogTest.find(library, title));
        }
    }

    @Test
    public void itsShortcutOpensThePlaylistWhichPlaysATappedRowAndAll() {
        PlaylistActivity screen = open();
        assertEquals("Road", screen.getSupportActionBar().getTitle().toString());
        // Four songs appear in title order, with the count label and the add button shown.
        assertEquals("[Anthem, Blues, Candy, short]", titles(screen));
        assertEquals("4 songs", ((TextView) screen.findViewById(R.id.tv_count_song)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.icPlush).getVisibility());

        // Tapping Candy puts the whole playlist in the queue in screen order and starts at index
        // 2.
        row(screen, 2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[Anthem, Blues, Candy, short]", SongPopupDialogTest.titles(PlayerService.queue));
        assertEquals("Candy", PlayerService.currentSong.getTitle());
        assertTrue(PlayerService.playing);
        ListSongActivityTest.assertStarted(screen, PlayerActivity.class);
        // the mini player follows the song
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom_player).getVisibility());
        assertEquals("Candy", ((TextView) screen.findViewById(R.id.song_name)).getText().toString());

        // Play all restarts the same queue from its first song.
        screen.findViewById(R.id.btn_play_all).performClick();
        assertEquals("Anthem", PlayerService.currentSong.getTitle());
        assertEquals(0, PlayerService.currentIndex);
        ListSongActivityTest.assertStarted(screen, PlayerActivity.class);
    }

    @Test
    public void theMiniPlayersHeartPutsThePlayingSongInTheFavouritesNotInThisPlaylist() {
        PlaylistActivity screen = open();
        row(screen, 2).performClick();
        ShadowLooper.idleMainLooper();
        // The mini player's heart writes to the favourites table, not to Road's. One tap adds
        // Candy there and marks the button selected, a second tap removes it, and Road keeps all
        // four songs throughout.
        screen.findViewById(R.id.btn_favorite_playlist).performClick();
        SongTable favorites = new SongTable(new SongDbHelper(host, "DEFAULT_FAVORITE"));
        assertEquals("[Candy]", SongPopupDialogTest.titles(favorites.getSongs()));
        assertTrue(screen.findViewById(R.id.btn_favorite_playlist).isSelected());
        assertEquals("[Anthem, Blues, Candy, short]", SongPopupDialogTest.titles(table.getSongs()));

        screen.findViewById(R.id.btn_favorite_playlist).performClick();
        assertEquals("[]", SongPopupDialogTest.titles(favorites.getSongs()));
        assertEquals("[Anthem, Blues, Candy, short]", SongPopupDialogTest.titles(table.getSongs()));
    }

    @Test
    public void itsAddSongsScreenListsTheLibraryWithItsSongsTickedAndAddsTheTickedOnes() {
        AppPreferences.getInstance(host).putLong(AppConstants.scanKey, AppConstants.TIME_SCANNER_30S);
        // Blues leaves Road first, so the add screen has one unticked song to tick.
        table.deleteSong(SongPopupDialogTest.find(library, "Blues"));
        PlaylistActivity playlist = open();
        // a second tap within 800 ms is ignored
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        playlist.findViewById(R.id.icPlush).performClick();
        // Stops the playlist screen as if the add-songs screen covered it; restart().resume()
        // later brings it back so it reloads.
        screen.pause().stop();
        AddSongsActivity add = Robolectric.buildActivity(AddSongsActivity.class,
                ListSongActivityTest.assertStarted(playlist, AddSongsActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // the library above the 30 s minimum, Road's songs ticked
        assertEquals("Road", add.tvName.getText().toString());
        assertEquals("[Anthem, Blues, Candy]", SongPopupDialogTest.titles(add.songAdapter.songs));
        // short is in Road but below 30 s, so it is neither listed nor ticked here.
        assertEquals("[Anthem, Candy]", SongPopupDialogTest.titles(add.songAdapter.getCheckedSongs()));

        // Ticking Blues and continuing opens a playlist chooser; choosing Road gives it the ticked
        // songs and closes the add screen.
        PlaylistDialogsTest.clickRow(add.getWindow().getDecorView(), R.id.rvListSongs, "Blues");
        add.findViewById(R.id.btnContinue).performClick();
        PlaylistDialogsTest.clickRow(ShadowDialog.getLatestDialog(), R.id.rv_playlist, "Road");
        assertTrue(add.isFinishing());
        screen.restart().resume();
        await(playlist);
        // short was not on the add screen, yet it is still in Road after saving, so saving adds
        // the ticked songs and leaves unlisted ones in place.
        assertEquals("[Anthem, Blues, Candy, short]", titles(playlist));
    }

    @Test
    public void sortsByNameAlbumAndArtistAndFlipsTheOrder() {
        PlaylistActivity screen = open();
        // By album gives Anthem, short, Blues, Candy. By artist puts short, which has no artist,
        // first, then Amy's two songs, then Zed's Anthem.
        assertEquals("[Anthem, short, Blues, Candy]", sort(screen, R.id.sort_by_album));
        assertEquals("[Anthem, Blues, Candy, short]", sort(screen, R.id.sort_by_name));
        assertEquals("[short, Blues, Candy, Anthem]", sort(screen, R.id.sort_by_artist));
        // Descending reverses the artist order, and the direction stays when the key changes to
        // name: short, Candy, Blues, Anthem.
        assertEquals("[Anthem, Candy, Blues, short]", sort(screen, R.id.sort_order_desc));
        assertEquals("[short, Candy, Blues, Anthem]", sort(screen, R.id.sort_by_name));
        assertEquals("[Anthem, Blues, Candy, short]", sort(screen, R.id.sort_order_asc));
        // the default sort keeps the order and takes the order buttons away
        assertEquals("[Anthem, Blues, Candy, short]", sort(screen, R.id.sort_by_default));
        Shadows.shadowOf(screen).clickMenuItem(R.id.menu_sort);
        // When the sheet is reopened under the default sort, the ascending button is disabled.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.sort_order_asc).isEnabled());
    }

    @Test
    public void theSongMenuRemovesASongFromThePlaylist() {
        PlaylistActivity screen = open();
        // The row menu on Blues offers delete-from-playlist.
        row(screen, 1).findViewById(R.id.img_more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.delete_from_playlist),
                ((TextView) sheet.findViewById(R.id.action_delete)).getText().toString());
        sheet.findViewById(R.id.action_delete).performClick();
        // The removal reaches Road's table and the screen reloads, so the reload is awaited; the
        // count label then reads 3 songs.
        await(screen);

        assertEquals("[Anthem, Candy, short]", titles(screen));
        assertEquals("[Anthem, Candy, short]", SongPopupDialogTest.titles(table.getSongs()));
        assertEquals("3 songs", ((TextView) screen.findViewById(R.id.tv_count_song)).getText().toString());
    }

    /**
     * Adds Road to the home screen from its song list, as the Playlists tab opens it, and opens the
     * shortcut as the launcher does.
     */
    PlaylistActivity open() {
        // Opens Road's song list as the Playlists tab does; the started intent is then launched as
        // the list activity.
        ListSongActivity.startPlaylist(host, road.favoriteId, "Road");
        ListSongActivity list = ListSongActivityTest.launch(Shadows.shadowOf(host).getNextStartedActivity());
        Shadows.shadowOf(list).clickMenuItem(R.id.action_shortcut);
        // The menu item pins a shortcut, and the first pinned one is Road's.
        ShortcutInfo shortcut = host.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("Road", shortcut.getShortLabel().toString());
        Intent intent = shortcut.getIntent();
        assertEquals(PlaylistActivity.class.getName(), intent.getComponent().getClassName());
        // The shortcut carries the playlist id under "playlist_id", which is how PlaylistActivity
        // finds Road.
        assertEquals(road.favoriteId, intent.getStringExtra("playlist_id"));
        // Kept in the field so a test can drive this screen's lifecycle later.
        screen = Robolectric.buildActivity(PlaylistActivity.class, intent).setup();
        await(screen.get());
        return screen.get();
    }

    /** The songs are read off the main thread: waits until they are shown. */
    static void await(PlaylistActivity screen) {
        View progress = screen.findViewById(R.id.progressPlaylistSong);
        // Up to 500 rounds of running the main looper and sleeping 10 ms, about 5 s of real time,
        // give the loading thread time to post its result. The progress view going GONE marks the
        // list as filled.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (progress.getVisibility() == View.GONE) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the playlist never loaded");
    }

    static RecyclerView list(PlaylistActivity screen) {
        return screen.findViewById(R.id.rv_listSong);
    }

    static String titles(PlaylistActivity screen) {
        return SongPopupDialogTest.titles(((SelectableSongAdapter) list(screen).getAdapter()).songs);
    }

    static View row(PlaylistActivity screen, int position) {
        RecyclerView rv = list(screen);
        // Measures and lays out at a fixed 480 by 1600 so the list binds view holders;
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the sort sheet (a second tap within 800 ms is ignored) and checks a button. */
    static String sort(PlaylistActivity screen, int button) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Shadows.shadowOf(screen).clickMenuItem(R.id.menu_sort);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(button).performClick();
        // The sheet closes on a choice, and the titles read right after show that the new order
        // took effect at once.
        assertFalse(sheet.isShowing());
        return titles(screen);
    }
}
