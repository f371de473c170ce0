/*
 * Opens SongPopupMenu for songs read from the sample library installed through MediaStoreHost,
 * then clicks each action's own view. The tests check deleted files, the player queue, playlist
 * and favourite tables, EventCenter posts, toasts and the intents the activity starts. setUp
 * resets the shared app state and the media scanner shadow, installs the library and keeps the
 * store so a test can rescan it. songs() and song() delegate to SongPopupDialogTest, so both tests
 * resolve songs the same way.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.data.FavoriteDao;
import app.data.FavoriteDbHelper;
import app.data.SongDbHelper;
import app.data.SongTable;
import app.dialog.song.SongPopupDialogTest;
import app.events.AppConstants;
import app.events.AppPreferences;
import app.events.EventCenter;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.activity.ListSongActivity;
import com.calmedor.musicsplayer.activity.ViewLyricsActivity;
import com.calmedor.musicsplayer.model.Favorite;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.service.PlayerService;

import mediastore.AudioFiles;
import mediastore.MediaStoreHost;
import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.AppState;

/**
 * The song sheet of the list screens (SongPopupMenu), built as they build it, each action from its
 * own view, on the sample library (Anthem, Blues, Candy, short).
 */
@RunWith(RobolectricTestRunner.class)
public class SongPopupMenuTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    File music;
    MediaStoreProvider store;
    AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // The scanner shadow keeps its saved paths statically; resetting leaves only this test's
        // paths.
        ShadowMediaScannerConnection.reset();
        music = AudioFiles.sampleLibrary(tmp.getRoot());
        // The store is kept so MediaStoreHost.scan can later rescan the folder.
        store = MediaStoreHost.install(music);
        activity = PlaylistDialogsTest.host();
        AppPreferences.getInstance(activity).putLong(AppConstants.scanKey, AppConstants.TIME_SCANNER_ALL);
    }

    @Test
    public void deleteRemovesTheFileAndTheQueueEntryAndTheScanDropsTheRow() {
        ArrayList<Song> songs = songs();
        Song blues = SongPopupDialogTest.find(songs, "Blues");
        // The queue holds all four songs, so removing Blues from it can be seen.
        PlayerService.setPlaylist(songs);
        new SongPopupMenu(activity, blues).showPopup();
        click(R.id.action_delete);
        // Delete asks for confirmation in an AlertDialog; the positive button goes ahead.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted after confirmation before the assertions.
        ShadowLooper.idleMainLooper();

        assertFalse(new File(blues.getPath()).exists());
        // The queue keeps its order, minus Blues.
        assertEquals("[Anthem, Candy, short]", SongPopupDialogTest.titles(PlayerService.queue));
        // The deleted path is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(blues.getPath()));
        // the device's media scanner, asked for the path, drops its row
        MediaStoreHost.scan(store, music);
        // SongPopupDialogTest.find returns null when no song has the title.
        assertNull(SongPopupDialogTest.find(songs(), "Blues"));
    }

    @Test
    public void inAPlaylistDeleteRemovesTheSongFromThePlaylistAndTellsTheScreen() {
        FavoriteDao playlists = new FavoriteDao(activity, new FavoriteDbHelper(activity));
        playlists.insertFavorite("Road");
        // get(0) assumes Road is the only stored playlist at this point.
        Favorite road = playlists.getAllFavorites().get(0);
        SongTable table = new SongTable(new SongDbHelper(activity, road.favoriteId));
        Song candy = song("Candy");
        table.insertSong(candy);
        List<Song> removed = new ArrayList<>();

        SongPopupMenu menu = new SongPopupMenu(activity, candy);
        // Playlist mode hides rename and relabels delete as delete_from_playlist.
        menu.enablePlaylistMode(road.favoriteId);
        menu.setSongRemovedCallback(removed::add);
        menu.showPopup();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, shown.findViewById(R.id.action_rename).getVisibility());
        assertEquals(activity.getString(R.string.delete_from_playlist), text(R.id.action_delete));
        click(R.id.action_delete);

        // The song leaves the playlist table and is passed to the removed callback, while its file
        // stays on disk.
        assertTrue(table.getSongs().isEmpty());
        assertEquals(List.of(candy), removed);
        assertTrue(new File(candy.getPath()).exists());
        assertEquals(activity.getString(R.string.alert_title_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteAddsThenRemovesAndPostsFavoriteChanged() {
        Song candy = song("Candy");
        List<String> posted = new ArrayList<>();
        // The listener logs the song title and the second argument, the favourite state.
        EventCenter.register((id, args) -> posted.add(((Song) args[0]).getTitle() + " " + args[1]), EventCenter.FAVORITE_CHANGED);
        // The favourites list is the SongTable keyed by DEFAULT_FAVORITE.
        SongTable favourites = new SongTable(new SongDbHelper(activity, "DEFAULT_FAVORITE"));

        new SongPopupMenu(activity, candy).showPopup();
        click(R.id.action_add_to_favorites);
        assertTrue(favourites.getFavorites().contains(candy));
        assertEquals(activity.getString(R.string.done), ShadowToast.getTextOfLatestToast());

        new SongPopupMenu(activity, candy).showPopup();
        // A song already in favourites shows remove_from_favorites on the same view.
        assertEquals(activity.getString(R.string.remove_from_favorites), text(R.id.action_add_to_favorites));
        click(R.id.action_add_to_favorites);
        assertFalse(favourites.getFavorites().contains(candy));
        // One post per toggle: true on add, then false on remove.
        assertEquals("[Candy true, Candy false]", posted.toString());
    }

    @Test
    public void queueShareRingtoneLyricsAndGoToActions() {
        PlayerService.setPlaylist(List.of(song("Anthem"), song("Blues")));
        // The current index is 0, so play next inserts after Anthem and add to queue appends. That
        // gives [Anthem, Candy, Blues, Candy].
        PlayerService.setCurrentSong(PlayerService.queue.get(0), 0);
        Song candy = song("Candy");
        List<Song> ringtone = new ArrayList<>();
        int[] actions = {R.id.action_play_next, R.id.action_add_to_queue, R.id.action_set_ringtone, R.id.action_share,
                R.id.action_read_lyrics, R.id.action_goto_album, R.id.action_goto_artist, R.id.action_goto_folder};
        List<Intent> started = new ArrayList<>();
        for (int action : actions) {
            // A fresh menu each time because click() closes the sheet.
            SongPopupMenu menu = new SongPopupMenu(activity, candy);
            menu.setSongListener(ringtone::add);
            menu.showPopup();
            click(action);
            // getNextStartedActivity consumes the intent and returns null when nothing was
            // started.
            started.add(Shadows.shadowOf(activity).getNextStartedActivity());
        }
        assertEquals("[Anthem, Candy, Blues, Candy]", SongPopupDialogTest.titles(PlayerService.queue));
        // the screen behind the menu checks the write-settings grant and opens the editor
        assertEquals(List.of(candy), ringtone);
        // Play next, add to queue and ringtone start nothing. The ringtone action goes to the song
        // listener instead.
        assertEquals(Arrays.asList(null, null, null), started.subList(0, 3));

        // Share starts a wrapper intent carrying the send intent in EXTRA_INTENT, as a chooser
        // does.
        Intent send = started.get(3).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI is the app provider's authority, a "root" segment and the file's absolute
        // path.
        assertEquals("content://com.calmedor.musicsplayer.provider/root" + new File(candy.getPath()).getAbsolutePath(), stream.toString());
        Intent lyrics = started.get(4);
        assertEquals(ViewLyricsActivity.class.getName(), lyrics.getComponent().getClassName());
        assertEquals(candy, lyrics.getParcelableExtra("song_share"));
        Intent album = started.get(5);
        assertEquals(ListSongActivity.class.getName(), album.getComponent().getClassName());
        // The album, artist and folder actions each pass their key as an extra.
        assertEquals(candy.getAlbumId(), album.getLongExtra("album_id", 0));
        assertEquals(candy.getArtistId(), started.get(6).getLongExtra("artist_id", 0));
        assertEquals(candy.getPath(), started.get(7).getStringExtra("folder_path"));
    }

    /** Clicks a view of the shown sheet, which closes it. */
    static void click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
    }

    static String text(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    ArrayList<Song> songs() {
        return SongPopupDialogTest.songs(activity);
    }

    Song song(String title) {
        return SongPopupDialogTest.find(songs(), title);
    }
}
