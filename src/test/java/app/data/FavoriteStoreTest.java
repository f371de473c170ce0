/*
 * Exercises the playlist stores on Robolectric's application context: FavoriteDao keeps the list
 * of playlists, and a SongTable opened through a SongDbHelper named by a playlist id keeps that
 * playlist's songs. Songs are built by TestSongs.song with files under a TemporaryFolder and
 * compared through TestSongs.ids. The tests cover duplicate inserts returning -1, songs whose
 * files vanish, renaming and reordering playlists through their index, and emptying a playlist's
 * table.
 */
package app.data;

import static app.data.TestSongs.ids;
import static app.data.TestSongs.song;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.events.AppConstants;

import com.calmedor.musicsplayer.model.Favorite;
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
import java.util.List;

/** Favourites and user playlists: FAVORITE_TABLE rows plus one song table per playlist. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteStoreTest {

    /**
     * A rule-managed TemporaryFolder is made fresh for each test, so song files from one test do
     * not reach another.
     */
    @Rule
    public TemporaryFolder music = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void favouriteSongIsAddedListedAndRemoved() throws Exception {
        // The DEFAULT_FAVORITE playlist row exists before its song table is opened.
        new FavoriteDao(context, new FavoriteDbHelper(context)).insertFavorite("DEFAULT_FAVORITE");
        SongTable favorites = new SongTable(new SongDbHelper(context, "DEFAULT_FAVORITE"));
        Song song = song(7, music.getRoot(), 1, 1);

        // The first insert returns a row id, so it is anything but -1.
        assertNotEquals(-1, favorites.insertSong(song));
        // the popup menus read -1 as "already a favourite"
        assertEquals(-1, favorites.insertSong(song));
        List<Song> stored = favorites.getFavorites();
        assertEquals(Arrays.asList(7L), ids(stored));
        assertEquals(song.getPath(), stored.get(0).getPath());

        // deleteSong returns the number of rows removed, one here.
        assertEquals(1, favorites.deleteSong(song));
        assertTrue(favorites.getFavorites().isEmpty());
    }

    @Test
    public void songWhoseFileIsGoneLeavesThePlaylistForGood() throws Exception {
        SongTable favorites = new SongTable(new SongDbHelper(context, "DEFAULT_FAVORITE"));
        Song kept = song(1, music.getRoot(), 1, 1);
        Song gone = song(2, music.getRoot(), 1, 1);
        favorites.insertSong(kept);
        favorites.insertSong(gone);

        // Deleting the file makes getSongs drop the song; recreating the file at the same path
        // does not bring it back, so the row is removed from the table rather than just skipped on
        // read.
        File file = new File(gone.getPath());
        assertTrue(file.delete());
        assertEquals(Arrays.asList(1L), ids(favorites.getSongs()));

        file.createNewFile();
        assertEquals(Arrays.asList(1L), ids(favorites.getSongs()));
    }

    @Test
    public void userPlaylistIsCreatedRenamedReorderedAndDeleted() {
        FavoriteDao dao = new FavoriteDao(context, new FavoriteDbHelper(context));
        // what the Playlists tab does on every start
        dao.insertDefaultFavorites(AppConstants.recentlyAddedKey);
        dao.insertFavorite("DEFAULT_FAVORITE");
        assertNotEquals(-1, dao.insertFavorite("Road"));
        assertNotEquals(-1, dao.insertFavorite("Gym"));
        // A second playlist named Road is refused with -1.
        assertEquals(-1, dao.insertFavorite("Road"));
        // Repeating the start-up inserts must add nothing, so the count below stays at six.
        dao.insertDefaultFavorites(AppConstants.recentlyAddedKey);
        dao.insertFavorite("DEFAULT_FAVORITE");

        // getAllFavorites counts every row, six here, while getUserFavorites returns only
        // DEFAULT_FAVORITE and the user playlists, ordered by index.
        assertEquals(6, dao.getAllFavorites().size());
        ArrayList<Favorite> user = dao.getUserFavorites();
        assertEquals(Arrays.asList("DEFAULT_FAVORITE", "Road", "Gym"), names(user));
        Favorite road = user.get(1);
        Favorite gym = user.get(2);
        // Each user playlist gets its own generated id starting with MP3_; that id is what names
        // its song table.
        assertTrue(road.favoriteId.startsWith("MP3_"));
        assertNotEquals(road.favoriteId, gym.favoriteId);

        // renameFavorite returns the number of rows changed; the local road object still carries
        // its old name.
        assertEquals(1, dao.renameFavorite(road.id, "Trip"));

        // Swapping the two index values and saving both flips their order, and the moved entry
        // keeps the renamed playlist's id.
        int index = road.index;
        road.index = gym.index;
        gym.index = index;
        dao.updateFavoritePosition(road);
        dao.updateFavoritePosition(gym);
        assertEquals(Arrays.asList("DEFAULT_FAVORITE", "Gym", "Trip"), names(dao.getUserFavorites()));
        assertEquals(road.favoriteId, dao.getUserFavorites().get(2).favoriteId);

        assertEquals(1, dao.deleteFavorite(gym.id));
        assertEquals(Arrays.asList("DEFAULT_FAVORITE", "Trip"), names(dao.getUserFavorites()));
    }

    @Test
    public void songsAreAddedToAndRemovedFromAPlaylist() throws Exception {
        FavoriteDao dao = new FavoriteDao(context, new FavoriteDbHelper(context));
        dao.insertFavorite("Road");
        // DEFAULT_FAVORITE is not inserted in this test, so Road is the first user playlist.
        String playlistId = dao.getUserFavorites().get(0).favoriteId;
        SongTable playlist = new SongTable(new SongDbHelper(context, playlistId));
        Song first = song(1, music.getRoot(), 1, 1);
        Song second = song(2, music.getRoot(), 1, 1);

        assertNotEquals(-1, playlist.insertSong(second));
        assertNotEquals(-1, playlist.insertSong(first));
        // Song 2 was inserted first yet comes back second, so getSongs does not return songs in
        // insertion order.
        assertEquals(Arrays.asList(1L, 2L), ids(playlist.getSongs()));
        // Songs go into the playlist's own table; the DEFAULT_FAVORITE table stays empty.
        assertTrue(new SongTable(new SongDbHelper(context, "DEFAULT_FAVORITE")).getSongs().isEmpty());

        assertEquals(1, playlist.deleteSong(first));
        assertEquals(Arrays.asList(2L), ids(playlist.getSongs()));

        // deleting the playlist empties its song table
        playlist.clearTable(playlistId);
        assertTrue(playlist.getSongs().isEmpty());
    }

    /**
     * Collects playlist names in list order so whole orderings can be compared in one assertion.
     */
    private static List<String> names(List<Favorite> favorites) {
        List<String> names = new ArrayList<>();
        for (Favorite favorite : favorites) {
            names.add(favorite.name);
        }
        return names;
    }
}
