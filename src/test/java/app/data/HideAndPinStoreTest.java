/*
 * Checks the hidden-album, hidden-artist and pinned album and artist stores, each opened as its
 * own helper on Robolectric's application context, and how hidden albums, hidden artists and
 * blocked folders filter songs read back from the favourites and play-count tables. The hide and
 * pin helpers build the HideFile and PinFile records the stores take. Song files live under a
 * per-test TemporaryFolder, and the songs' album and artist numbers are set to match the hidden
 * album 11 and hidden artist 21.
 */
package app.data;

import static app.data.TestSongs.ids;
import static app.data.TestSongs.song;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.blockfolder.BlockFolderDao;
import app.blockfolder.BlockFolderDbHelper;

import com.calmedor.musicsplayer.model.Folder;
import com.calmedor.musicsplayer.model.HideFile;
import com.calmedor.musicsplayer.model.PinFile;
import com.calmedor.musicsplayer.model.Song;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Hidden and pinned albums and artists, and what hiding does to the stored song lists. */
@RunWith(RobolectricTestRunner.class)
public class HideAndPinStoreTest {

    @Rule
    public TemporaryFolder music = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void hiddenAlbumIsAddedListedAndRemoved() {
        HideAlbumDbHelper albums = new HideAlbumDbHelper(context);
        // the album menu keeps the title in filePath
        HideFile album = hide(11, "", "Blue");
        albums.addHiddenFile(album);

        ArrayList<HideFile> hidden = albums.getAllHiddenFiles();
        assertEquals(1, hidden.size());
        // The stored album comes back with the same id it was hidden under.
        assertEquals(11, hidden.get(0).getId());
        assertEquals("Blue", hidden.get(0).getFilePath());

        // Removing the same HideFile leaves the store empty.
        albums.removeHiddenFile(album);
        assertTrue(albums.getAllHiddenFiles().isEmpty());
    }

    @Test
    public void hiddenArtistIsAddedListedAndRemoved() {
        HideArtistDbHelper artists = new HideArtistDbHelper(context);
        // the artist menu keeps the name in fileName
        HideFile artist = hide(21, "Nina", "");
        artists.addHide(artist);

        ArrayList<HideFile> hidden = artists.getAllHides();
        assertEquals(1, hidden.size());
        // The artist's id and fileName come back as they were stored.
        assertEquals(21, hidden.get(0).getId());
        assertEquals("Nina", hidden.get(0).getFileName());

        artists.removeHide(artist);
        assertTrue(artists.getAllHides().isEmpty());
    }

    @Test
    public void hiddenAlbumArtistAndFolderLeaveTheStoredLists() throws Exception {
        File blocked = new File(music.getRoot(), "blocked");
        Song shown = song(1, music.getRoot(), 10, 20);
        Song ofHiddenAlbum = song(2, music.getRoot(), 11, 20);
        Song ofHiddenArtist = song(3, music.getRoot(), 10, 21);
        Song inBlockedFolder = song(4, blocked, 10, 20);
        // blockedToo starts with the same text as blocked but is a separate folder; its song must
        // stay, so blocking cannot work as a plain string-prefix match.
        Song besideBlockedFolder = song(5, new File(music.getRoot(), "blockedToo"), 10, 20);
        Song[] songs = {shown, ofHiddenAlbum, ofHiddenArtist, inBlockedFolder, besideBlockedFolder};

        // The hides and the block exist before any song is inserted, so the check holds whether
        // songs are filtered when written or when read.
        new HideAlbumDbHelper(context).addHiddenFile(hide(11, "", "Blue"));
        new HideArtistDbHelper(context).addHide(hide(21, "Nina", ""));
        new BlockFolderDao(new BlockFolderDbHelper(context))
                .addFolder(new Folder("blocked", 0, blocked.getPath(), 0));

        SongTable favorites = new SongTable(new SongDbHelper(context, "DEFAULT_FAVORITE"));
        PlayCountTable plays = new PlayCountTable(new PlayCountDbHelper(context));
        for (Song song : songs) {
            favorites.insertSong(song);
            plays.insertSong(song);
        }
        // Songs 2, 3 and 4 fall to album 11, artist 21 and the blocked folder, leaving 1 and 5 in
        // both tables.
        assertEquals(Arrays.asList(1L, 5L), ids(favorites.getSongs()));
        assertEquals(Arrays.asList(1L, 5L), ids(plays.getSongs()));
    }

    @Test
    public void pinnedAlbumsAndArtistsAreAddedListedAndRemoved() {
        PinAlbumDbHelper albums = new PinAlbumDbHelper(context);
        PinArtistDbHelper artists = new PinArtistDbHelper(context);
        PinFile album = pin(11);
        PinFile artist = pin(21);
        albums.addPin(album);
        artists.addPin(artist);

        // Each pin store keeps only its own pins, so removing the album pin leaves the artist pin
        // in place.
        assertEquals(1, albums.getAllPins().size());
        assertEquals(11, albums.getAllPins().get(0).getId());
        assertEquals(1, artists.getAllPins().size());
        assertEquals(21, artists.getAllPins().get(0).getId());

        albums.removePin(album);
        assertTrue(albums.getAllPins().isEmpty());
        assertEquals(1, artists.getAllPins().size());
        artists.removePin(artist);
        assertTrue(artists.getAllPins().isEmpty());
    }

    /**
     * Fills id, fileName and filePath, the fields the album and artist stores read back.
     */
    private static HideFile hide(long id, String name, String path) {
        HideFile file = new HideFile();
        file.setId(id);
        file.setFileName(name);
        file.setFilePath(path);
        return file;
    }

    /**
     * Pins get an empty fileName and a path of name plus the id, for example name11; the tests
     * check only the id.
     */
    private static PinFile pin(long id) {
        PinFile file = new PinFile();
        file.setId(id);
        file.setFileName("");
        file.setFilePath("name" + id);
        return file;
    }
}
