/*
 * Robolectric tests that drive each action of the song popup against a sample music library built
 * in a temporary folder and installed as the media store. Each test opens a fresh popup for a song
 * found by title through the same loader the song lists use. It clicks one action's view and idles
 * the main looper so posted work runs, then checks files, database rows, the player queue, events,
 * toasts or the next started intent. The test class is also the popup's listener, so callbacks
 * land in told and can be checked in order.
 */
package app.dialog.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

import app.data.FavoriteDao;
import app.data.FavoriteDbHelper;
import app.data.SongDbHelper;
import app.data.SongTable;
import app.dialog.PlaylistDialogsTest;
import app.event.RepeatEvent;
import app.event.SongPathEvent;
import app.events.AppConstants;
import app.events.AppPreferences;
import app.events.EventCenter;
import app.scan.SongListLoader;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.activity.ListSongActivity;
import com.calmedor.musicsplayer.activity.ViewLyricsActivity;
import com.calmedor.musicsplayer.model.Favorite;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.ringtone.Activity_Editor;
import com.calmedor.musicsplayer.service.PlayerService;

import mediastore.AudioFiles;
import mediastore.MediaStoreHost;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import testing.AppState;

/**
 * The Songs tab's song popup in a plain activity, each action from its own view, on the sample
 * library: Rock/anthem.mp3 "Anthem", Rock/Live/blues.mp3 "Blues", Pop/candy.mp3 "Candy", Pop/short.wav.
 */
@RunWith(RobolectricTestRunner.class)
public class SongPopupDialogTest implements SongPopupDialog.SongActionListener {
    /**
     * Gives each test a fresh root for the sample library, so renames and deletes never carry over
     * between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    File music;
    AppCompatActivity activity;
    SongPopupDialog popup;
    /**
     * Listener callbacks in arrival order, such as "deleted Blues", so a test can check both what
     * was reported and how many times.
     */
    List<String> told = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        music = AudioFiles.sampleLibrary(tmp.getRoot());
        MediaStoreHost.install(music);
        activity = PlaylistDialogsTest.host();
        // the host's framework AlertDialog inflates a set view with the application's context
        RuntimeEnvironment.getApplication().setTheme(R.style.AppTheme);
        // Saves the scan setting that keeps songs of any length; SongListLoaderTest shows that
        // without it the 30 s default drops short.wav, which the queue assertions here expect.
        AppPreferences.getInstance(activity).putLong(AppConstants.scanKey, AppConstants.TIME_SCANNER_ALL);
    }

    @Test
    public void renameReachesTheFileTheStoreAndTheQueueAndAnEmptyNameIsRefused() {
        Song anthem = song("Anthem");
        PlayerService.setPlaylist(songs());
        // shown below API 29 only; its handler is wired on every level
        click(open(anthem), R.id.action_rename);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView name = rename.findViewById(R.id.et_file_name);
        // "Anthem" is taken by anthem.mp3 (case aside), so a free name is offered
        assertEquals("Anthem 1", name.getText().toString());

        // An empty name must be refused before anything on disk changes: the dialog stays up with
        // the error and anthem.mp3 still exists.
        name.setText("");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(rename.isShowing());
        assertEquals(activity.getString(R.string.msg_not_be_empty),
                ((TextInputLayout) rename.findViewById(R.id.text_input_layout)).getError().toString());
        assertTrue(new File(anthem.getPath()).exists());

        name.setText("Road");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(rename.isShowing());
        // The rename keeps the folder and the extension, so the name "Road" for Rock/anthem.mp3
        // becomes Rock/Road.mp3.
        String road = new File(music, "Rock/Road.mp3").getPath();
        assertFalse(new File(anthem.getPath()).exists());
        assertTrue(new File(road).exists());
        Song stored = song("Road");
        // The same store id under the new title shows the existing row was updated, not a new one
        // added.
        assertEquals(anthem.getId(), stored.getId());
        assertEquals(road, stored.getPath());
        assertEquals(activity.getString(R.string.alert_title_success), ShadowToast.getTextOfLatestToast());
        // the queue screen and the lists take the new path from these sticky events
        SongPathEvent moved = EventBus.getDefault().getStickyEvent(SongPathEvent.class);
        // indexOf finds the queued entry through equals, and that entry must already carry the
        // same path the event reports.
        assertEquals(PlayerService.queue.get(PlayerService.queue.indexOf(anthem)).getPath(), moved.song.getPath());
        assertEquals(road, moved.path);
        assertTrue(EventBus.getDefault().getStickyEvent(RepeatEvent.class).enabled);
    }

    @Test
    public void deleteOnTheSdCardRemovesTheFileTheRowAndTheQueueEntryAndTellsTheList() {
        Song blues = song("Blues");
        PlayerService.setPlaylist(songs());
        File folder = new File(blues.getPath()).getParentFile();
        // Marks the song's folder, Rock/Live, as removable storage so the delete runs as it would
        // on an SD card.
        ShadowEnvironment.setExternalStorageRemovable(folder, true);
        SongPopupDialog shown = open(blues);
        click(shown, R.id.action_delete);
        // The confirmation is an AppCompat dialog, unlike the framework dialog the rename uses, so
        // it needs its own cast.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.msg_confirm_delete_song),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so the work the positive button posts has run before the file, the row and the
        // queue are checked.
        ShadowLooper.idleMainLooper();

        assertFalse(new File(blues.getPath()).exists());
        assertNull(find(songs(), "Blues"));
        // The queue keeps its title order with only Blues taken out.
        assertEquals("[Anthem, Candy, short]", titles(PlayerService.queue));
        assertEquals("[deleted Blues]", told.toString());
        assertEquals(activity.getString(R.string.delete_file_successfull), ShadowToast.getTextOfLatestToast());
        assertFalse(shown.dialog.isShowing());
    }

    @Test
    public void shareHandsAChooserAContentUriOfTheFile() {
        Song candy = song("Candy");
        click(open(candy), R.id.action_share);
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The content uri comes from the app's own provider; querying it back below proves it
        // resolves to candy.mp3 with the file's real size.
        assertEquals("com.calmedor.musicsplayer.provider", stream.getAuthority());
        try (Cursor file = activity.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("candy.mp3", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(new File(candy.getPath()).length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void favouriteAddsThenRemovesAndTellsTheMiniPlayer() {
        Song candy = song("Candy");
        List<String> posted = new ArrayList<>();
        // args[0] is the song and args[1] the new favourite state, so adding then removing posts
        // "Candy true" and then "Candy false".
        EventCenter.register((id, args) -> posted.add(((Song) args[0]).getTitle() + " " + args[1]), EventCenter.FAVORITE_CHANGED);
        // Favourites are read back from the song table named "DEFAULT_FAVORITE".
        SongTable favourites = new SongTable(new SongDbHelper(activity, "DEFAULT_FAVORITE"));

        SongPopupDialog shown = open(candy);
        assertEquals(activity.getString(R.string.add_to_favorites), text(shown, R.id.action_add_to_favorites));
        click(shown, R.id.action_add_to_favorites);
        assertTrue(favourites.getFavorites().contains(candy));

        // A new popup is needed because the label is set when it opens; now that Candy is a
        // favourite, the same view removes it.
        shown = open(candy);
        assertEquals(activity.getString(R.string.remove_from_favorites), text(shown, R.id.action_add_to_favorites));
        click(shown, R.id.action_add_to_favorites);
        assertFalse(favourites.getFavorites().contains(candy));
        assertEquals("[Candy true, Candy false]", posted.toString());
    }

    @Test
    public void addToPlaylistStoresTheSongInTheChosenPlaylist() {
        // A playlist is a Favorite row, and its favoriteId names the song table that holds its
        // songs, as read back below.
        FavoriteDao playlists = new FavoriteDao(activity, new FavoriteDbHelper(activity));
        playlists.insertFavorite("Road");
        Favorite road = playlists.getAllFavorites().get(0);
        click(open(song("Candy")), R.id.action_add_to_playlist);
        PlaylistDialogsTest.clickRow(ShadowDialog.getLatestDialog(), R.id.rv_playlist, "Road");
        assertEquals("Candy", new SongTable(new SongDbHelper(activity, road.favoriteId)).getSongs().get(0).getTitle());
    }

    @Test
    public void playNextAndAddToQueue() {
        PlayerService.setPlaylist(List.of(song("Anthem"), song("Blues")));
        // With Anthem current at index 0, play next inserts Candy at index 1 while add to queue
        // appends short, giving [Anthem, Candy, Blues, short].
        PlayerService.setCurrentSong(PlayerService.queue.get(0), 0);
        click(open(song("Candy")), R.id.action_play_next);
        click(open(song("short")), R.id.action_add_to_queue);
        assertEquals("[Anthem, Candy, Blues, short]", titles(PlayerService.queue));
    }

    @Test
    public void ringtoneAsksForTheWriteSettingsGrantThenOpensTheEditor() {
        Song candy = song("Candy");
        // MODE_ERRORED means the write-settings grant is missing, so the action must first open
        // the system screen for this package.
        writeSettings(AppOpsManager.MODE_ERRORED);
        click(open(candy), R.id.action_set_ringtone);
        Intent settings = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        // Grants the permission, then hands the settings request its result as returning from the
        // system screen would; only then is the editor started.
        writeSettings(AppOpsManager.MODE_ALLOWED);
        Shadows.shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        Intent editor = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Editor.class.getName(), editor.getComponent().getClassName());
        assertEquals(candy, editor.getParcelableExtra("song_share"));
    }

    @Test
    public void lyricsAlbumArtistAndFolderOpenTheirScreens() {
        Song candy = song("Candy");
        SongPopupDialog shown = open(candy);
        // Makes the lyrics intent carry show_bottom as true.
        shown.enableShowBottom();
        click(shown, R.id.action_read_lyrics);
        Intent lyrics = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewLyricsActivity.class.getName(), lyrics.getComponent().getClassName());
        assertEquals(candy, lyrics.getParcelableExtra("song_share"));
        assertTrue(lyrics.getBooleanExtra("show_bottom", false));

        // A new popup is opened for each action, and each must start ListSongActivity with its own
        // extra: Candy's album Sweet, its artist id, its file path.
        click(open(candy), R.id.action_goto_album);
        assertEquals("Sweet", listScreen().getStringExtra("album_name"));
        click(open(candy), R.id.action_goto_artist);
        assertEquals(candy.getArtistId(), listScreen().getLongExtra("artist_id", 0));
        click(open(candy), R.id.action_goto_folder);
        assertEquals(candy.getPath(), listScreen().getStringExtra("folder_path"));
    }

    @Override
    public void onSongDeleted(Song song) {
        told.add("deleted " + song.getTitle());
    }

    @Override
    public void onPermissionNeeded() {
        told.add("permission");
    }

    /** Opens the popup for song as SongsFragment does. */
    SongPopupDialog open(Song song) {
        // Each call builds a new popup and keeps it in popup, so later clicks act on the latest
        // one.
        popup = new SongPopupDialog();
        popup.setSong(song, 0);
        popup.setListener(this);
        popup.showPopup(activity.getSupportFragmentManager());
        // Idles so the dialog is shown and its views exist before any findViewById.
        ShadowLooper.idleMainLooper();
        return popup;
    }

    /**
     * Clicks the action's view, then idles so the handler's posted work, dialogs and toasts are
     * settled before asserting.
     */
    static void click(SongPopupDialog shown, int id) {
        shown.dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(SongPopupDialog shown, int id) {
        return ((TextView) shown.dialog.findViewById(id)).getText().toString();
    }

    /** What the user chose for this app in the system's "modify system settings" screen. */
    void writeSettings(int mode) {
        // Sets the app-op for this process's uid and package, which is where a write-settings
        // check for the app looks.
        Shadows.shadowOf((AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), mode);
    }

    Intent listScreen() {
        // Takes the next started intent off the activity and fails unless it targets
        // ListSongActivity.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ListSongActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    ArrayList<Song> songs() {
        return songs(activity);
    }

    /** The library as the song lists load it, by title. */
    public static ArrayList<Song> songs(Context context) {
        ArrayList<Song> songs = new ArrayList<>();
        SongListLoader loader = new SongListLoader(songs::addAll, context);
        // Title order, so positions and find results are stable across tests.
        loader.setSortOrder("title");
        // The list is read right after load(), which relies on the loader handing its songs over
        // before it returns.
        loader.load();
        return songs;
    }

    /**
     * Returns null when no loaded song has exactly this title.
     */
    Song song(String title) {
        return find(songs(), title);
    }

    /**
     * Returns the first song whose title equals title, case-sensitively, or null if none does.
     */
    public static Song find(List<Song> songs, String title) {
        for (Song song : songs) {
            if (song.getTitle().equals(title)) {
                return song;
            }
        }
        return null;
    }

    /**
     * Renders titles in list order, as in "[Anthem, Candy, short]", for one-line comparisons.
     */
    public static String titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) {
            titles.add(song.getTitle());
        }
        return titles.toString();
    }
}
