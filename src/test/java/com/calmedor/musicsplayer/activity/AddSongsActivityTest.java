/*
 * Drives AddSongsActivity under Robolectric on a sample media library installed in a temporary
 * folder, and checks how songs are picked and added to a playlist. The first test opens the screen
 * on one album and confirms that an empty selection is refused with a toast and no dialog. It then
 * toggles select-all, checks one row, adds it to a stored playlist through the playlist dialog and
 * reads that playlist's table back. The second test denies storage permission and checks that
 * select-all, sort and Continue achieve nothing.
 */
package com.calmedor.musicsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.data.FavoriteDao;
import app.data.FavoriteDbHelper;
import app.data.SongDbHelper;
import app.data.SongTable;
import app.dialog.PlaylistDialogsTest;
import app.events.AppPreferences;
import app.scan.SongListLoader;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Album;
import com.calmedor.musicsplayer.model.Song;

import mediastore.AudioFiles;
import mediastore.MediaStoreHost;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AddSongsActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void addsTheCheckedSongsOfAnAlbumAndRefusesNone() throws Exception {
        // Clears the shared preferences instance so this test builds fresh preferences instead of
        // reusing one left by an earlier test.
        AppPreferences.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        // Installed before the loader and the activity run, so both read the same files from the
        // temporary folder.
        MediaStoreHost.install(AudioFiles.sampleLibrary(tmp.getRoot()));
        FavoriteDao favorites = new FavoriteDao(app, new FavoriteDbHelper(app));
        // Gives the playlist dialog a row named Mix to tap later; its id is read back from the
        // store to open its song table.
        favorites.insertFavorite("Mix");
        ArrayList<Song> library = new ArrayList<>();
        // The loader hands its songs to library through the callback; the loop below reads them to
        // find the album id.
        new SongListLoader(library::addAll, app).load();
        // The album sent to the screen carries only a title and an id, and the id comes from any
        // library song whose album is Sweet.
        Album sweet = new Album();
        sweet.setTitle("Sweet");
        for (Song song : library) {
            if (song.getAlbum().equals("Sweet")) {
                sweet.setId(song.getAlbumId());
            }
        }

        AddSongsActivity activity = Robolectric.buildActivity(AddSongsActivity.class,
                new Intent(app, AddSongsActivity.class).putExtra("album_data", sweet)).setup().get();
        // Runs pending main-thread work so the rows are bound before they are counted; Sweet holds
        // two songs.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.rvListSongs);
        assertEquals(2, list.getChildCount());
        CheckBox selectAll = activity.findViewById(R.id.cbSelectAll);

        // Nothing is checked yet, so Continue must show the please-select toast and must not open
        // the playlist dialog.
        activity.findViewById(R.id.btnContinue).performClick();
        assertEquals(activity.getString(R.string.please_select_at_least_one_song_to_add), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // The Select all label toggles the checkbox: the first tap checks both songs and the
        // second clears them.
        activity.findViewById(R.id.tvSelectAll).performClick();
        assertTrue(selectAll.isChecked());
        assertEquals(2, activity.songAdapter.getCheckedSongs().size());
        activity.findViewById(R.id.tvSelectAll).performClick();
        assertEquals(0, activity.songAdapter.getCheckedSongs().size());

        // Taps the row showing Candy, which binds at position 1; with one of two rows checked,
        // Select all shows unchecked.
        PlaylistDialogsTest.clickRow(activity.getWindow().getDecorView(), R.id.rvListSongs, "Candy");
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.cbSong)).isChecked());
        assertFalse(selectAll.isChecked());
        activity.findViewById(R.id.btnContinue).performClick();
        // Continue now opens the playlist dialog, and tapping Mix adds the checked song to that
        // playlist.
        PlaylistDialogsTest.clickRow(ShadowDialog.getLatestDialog(), R.id.rv_playlist, "Mix");

        // Mix is the only user playlist created, so it is the first entry; its favoriteId selects
        // the song table to read.
        SongTable mix = new SongTable(new SongDbHelper(app, favorites.getUserFavorites().get(0).favoriteId));
        ArrayList<Song> added = mix.getSongs();
        assertEquals(1, added.size());
        assertEquals("Candy", added.get(0).getTitle());
        // The toast puts the number of songs added before the message.
        assertEquals("1 " + activity.getString(R.string.song_add_to_playlist), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutStorageAccessNothingIsListedToSelectSortOrAdd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreHost.install(AudioFiles.sampleLibrary(tmp.getRoot()));
        // Permission is denied before the activity is built, so it starts with no songs to list.
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AddSongsActivity activity = Robolectric.buildActivity(AddSongsActivity.class,
                new Intent(app, AddSongsActivity.class).putExtra("playlist_name", "Mix")).setup().get();
        activity.findViewById(R.id.tvSelectAll).performClick();
        assertFalse(((CheckBox) activity.findViewById(R.id.cbSelectAll)).isChecked());
        activity.findViewById(R.id.ivSort).performClick();
        // With nothing listed, the sort tap leaves the popup unset.
        assertNull(activity.sortPopup);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btnContinue).performClick();
        assertEquals(activity.getString(R.string.please_select_at_least_one_song_to_add), ShadowToast.getTextOfLatestToast());
    }
}
