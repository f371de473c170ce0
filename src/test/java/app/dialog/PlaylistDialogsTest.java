/*
 * Drives PlaylistDialogs through their views in a plain AppCompatActivity: the add-to-playlist,
 * create and rename dialogs and the playlist menu. The tests check the FavoriteDao rows, each
 * playlist's SongTable and the toasts. The anonymous PlaylistCallback records every call as a
 * string in calls and reopens the add dialog from addSong, so a playlist created from the add
 * dialog leads to a fresh add dialog. setUp inserts DEFAULT_FAVORITE, so every test starts with
 * one playlist and the counts asserted include it. host() and clickRow() are static so other
 * dialog tests can reuse them.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.data.FavoriteDao;
import app.data.FavoriteDbHelper;
import app.data.SongDbHelper;
import app.data.SongTable;
import app.events.AppPreferences;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Favorite;
import com.calmedor.musicsplayer.model.Song;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The playlist dialogs, driven through their own views in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistDialogsTest {
    /**
     * song() creates each song's file here, so every Song path points at a file that exists.
     */
    @Rule
    public TemporaryFolder music = new TemporaryFolder();

    AppCompatActivity activity;
    FavoriteDao favorites;
    PlaylistDialogs dialogs;
    /** What the dialogs handed back: "add:title", "update:position:name", "delete:position". */
    List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // Clears the cached preferences so this test's activity builds its own.
        AppPreferences.instance = null;
        activity = host();
        favorites = new FavoriteDao(activity, new FavoriteDbHelper(activity));
        // A playlist that exists before any dialog opens. Later counts of favourites include it.
        favorites.insertFavorite("DEFAULT_FAVORITE");
        // Implemented as the song screens do: a playlist created from the add dialog reopens it.
        dialogs = new PlaylistDialogs(activity, new PlaylistCallback() {
            @Override
            public void addSong(Song song) {
                calls.add("add:" + song.getTitle());
                // Reads the dialogs field lazily, which is set by the time a dialog can call back.
                dialogs.showAddToPlaylistDialog(song, false);
            }

            @Override
            public void deletePlaylist(int position) {
                calls.add("delete:" + position);
            }

            @Override
            public void updatePlaylist(int position, Favorite favorite) {
                calls.add("update:" + position + ":" + favorite.name);
            }

            @Override
            public void createPlaylist(Favorite fav) {
                calls.add("create:" + fav.name);
            }
        });
    }

    /**
     * The theme is set before setup() runs onCreate, so the activity and its dialogs inflate under
     * R.style.AppTheme.
     */
    public static AppCompatActivity host() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    @Test
    public void songGoesToANewPlaylistThenAnotherToTheSameOne() throws Exception {
        Song first = song(1, "First");
        dialogs.showAddToPlaylistDialog(first, false);
        Dialog add = ShadowDialog.getLatestDialog();
        // Choosing create closes the add dialog before the create dialog opens.
        add.findViewById(R.id.create_playlist).performClick();
        assertFalse(add.isShowing());
        typeAndCreate("Road");

        // Creating from the add dialog reports through addSong only; no create:Road call is made.
        assertEquals("[add:First]", calls.toString());
        Dialog reopened = ShadowDialog.getLatestDialog();
        // The add dialog that addSong reopens is a new instance, not the closed one shown again.
        assertNotSame(add, reopened);
        clickRow(reopened, R.id.rv_playlist, "Road");
        assertFalse(reopened.isShowing());

        dialogs.showAddToPlaylistDialog(song(2, "Second"), false);
        clickRow(ShadowDialog.getLatestDialog(), R.id.rv_playlist, "Road");
        assertEquals(activity.getString(R.string.done), toast());
        // Rows come back in insertion order.
        assertEquals("[First, Second]", titles(playlist("Road")));

        // the same song again is reported and not stored twice
        dialogs.showAddToPlaylistDialog(first, false);
        clickRow(ShadowDialog.getLatestDialog(), R.id.rv_playlist, "Road");
        // Adding a song already in the playlist shows song_exist and leaves the table at two
        // songs.
        assertEquals(activity.getString(R.string.song_exist), toast());
        assertEquals(2, playlist("Road").getSongs().size());
    }

    @Test
    public void aTakenNameIsRefusedAndTheDialogStays() {
        dialogs.showCreatePlaylistDialog(0, null);
        typeAndCreate("Road");
        assertEquals("[create:Road]", calls.toString());

        dialogs.showCreatePlaylistDialog(0, null);
        // A taken name shows a toast, keeps the dialog open and makes no callback. The count of 2
        // is DEFAULT_FAVORITE plus Road.
        Dialog second = typeAndCreate("Road");
        assertEquals(activity.getString(R.string.please_chose_other_name), toast());
        assertTrue(second.isShowing());
        assertEquals("[create:Road]", calls.toString());
        assertEquals(2, favorites.getAllFavorites().size());

        // a blank name is refused too
        typeAndCreate("  ");
        assertEquals(activity.getString(R.string.please_enter_playlist), toast());
        assertEquals(2, favorites.getAllFavorites().size());
    }

    @Test
    public void renameThenDeleteFromThePlaylistMenu() throws Exception {
        // Road holds one song so its table can be checked for emptiness after delete.
        favorites.insertFavorite("Road");
        Favorite road = find("Road");
        SongTable songs = new SongTable(new SongDbHelper(activity, road.favoriteId));
        songs.insertSong(song(1, "First"));

        // Position 3 is echoed back in update and delete. The action listener fails the test
        // because rename and delete must not go through it.
        dialogs.showMorePlaylistDialog(3, false, road, (action, favorite) -> fail());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        assertEquals("Road", ((TextView) rename.findViewById(R.id.edt_name)).getText().toString());
        // the name of another playlist is refused
        typeAndCreate("DEFAULT_FAVORITE");
        assertEquals(activity.getString(R.string.please_chose_other_name), toast());
        typeAndCreate("Trip");
        assertEquals("[update:3:Trip]", calls.toString());
        assertEquals("Trip", find("Trip").name);
        // Renaming keeps the favoriteId, so the same song table stays attached.
        assertEquals(road.favoriteId, find("Trip").favoriteId);

        // road is the stale object still named Road; only its id matters for delete.
        dialogs.showMorePlaylistDialog(3, false, road, (action, favorite) -> fail());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        assertEquals("[update:3:Trip, delete:3]", calls.toString());
        assertEquals(activity.getString(R.string.delete_playlist), toast());
        assertEquals(1, favorites.getAllFavorites().size());
        // Deleting also empties the playlist's song table, not just its row.
        assertTrue(new SongTable(new SongDbHelper(activity, road.favoriteId)).getSongs().isEmpty());
    }

    @Test
    public void theMenuHandsItsActionsAndHidesRenameAndDeleteForAShortcut() {
        // With the shortcut flag the title shows the favorite_song string, and rename and delete
        // are hidden.
        Favorite favourites = find("DEFAULT_FAVORITE");
        List<String> actions = new ArrayList<>();
        int[] buttons = {R.id.btn_play, R.id.btn_play_next, R.id.btn_add_to_queue, R.id.btn_shuffle};
        for (int button : buttons) {
            dialogs.showMorePlaylistDialog(0, true, favourites, (action, favorite) -> actions.add(action + ":" + favorite.name));
            Dialog menu = ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.favorite_song), ((TextView) menu.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(View.GONE, menu.findViewById(R.id.btn_rename).getVisibility());
            assertEquals(View.GONE, menu.findViewById(R.id.btn_delete).getVisibility());
            menu.findViewById(button).performClick();
            assertFalse(menu.isShowing());
        }
        // Each action carries the stored playlist name, in button order.
        assertEquals("[PLAY:DEFAULT_FAVORITE, PLAY_NEXT:DEFAULT_FAVORITE, ADD_TO_QUEUE:DEFAULT_FAVORITE, SHUFFLE:DEFAULT_FAVORITE]",
                actions.toString());
    }

    /** Types the name into the latest create/rename dialog and presses its create button. */
    static Dialog typeAndCreate(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edt_name)).setText(name);
        dialog.findViewById(R.id.tv_create).performClick();
        return dialog;
    }

    /** Clicks the row of a dialog's list whose tv_name shows text. */
    public static void clickRow(Dialog dialog, int listId, String text) {
        clickRow(dialog.getWindow().getDecorView(), listId, text);
    }

    public static void clickRow(View root, int listId, String text) {
        // Runs pending main-thread work so the RecyclerView has laid out its rows. Only rows
        // attached as children are searched.
        ShadowLooper.idleMainLooper();
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        // Reached only when no attached row shows the text.
        fail("no row " + text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    Favorite find(String name) {
        for (Favorite favorite : favorites.getAllFavorites()) {
            if (favorite.name.equals(name)) {
                return favorite;
            }
        }
        throw new AssertionError("no playlist " + name);
    }

    /**
     * A new SongTable on each call reads the rows as they are now.
     */
    SongTable playlist(String name) {
        return new SongTable(new SongDbHelper(activity, find(name).favoriteId));
    }

    static String titles(SongTable table) {
        List<String> titles = new ArrayList<>();
        for (Song song : table.getSongs()) {
            titles.add(song.getTitle());
        }
        return titles.toString();
    }

    Song song(long id, String title) throws Exception {
        // TemporaryFolder.newFile throws if the file exists, so each title can be used once per
        // test.
        File file = music.newFile(title + ".mp3");
        return new Song(id, title, "Artist", "Album", 1, 1, "genre", file.getPath(), false, "2020", "", "size", 1, "180000");
    }
}
