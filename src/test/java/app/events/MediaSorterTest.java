/*
 * Checks MediaSorter's song sorts on the sample library, loaded once in title order. Each key is
 * sorted both ways from a fresh copy, so no sort starts from the output of another. The single-key
 * helpers are then checked against rows of the same table.
 */
package app.events;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.scan.SongListLoader;

import com.calmedor.musicsplayer.model.Song;

import mediastore.AudioFiles;
import mediastore.MediaStoreHost;

import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediaSorterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void songsSortByEachKeyAndOrder() throws Exception {
        // Clears the preferences singleton so a scan setting saved by another test cannot leak
        // into this one.
        AppPreferences.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreHost.install(AudioFiles.sampleLibrary(tmp.getRoot()));
        AppPreferences.getInstance(app).putLong(AppConstants.scanKey, AppConstants.TIME_SCANNER_ALL);
        ArrayList<Song> loaded = new ArrayList<>();
        SongListLoader loader = new SongListLoader(loaded::addAll, app);
        loader.setSortOrder("title_key");
        loader.load();

        // Each row holds a sort key, the titles for order 0 and the titles for order 1; order 1 is
        // not always the exact reverse, since for album and artist the tied Blues and Candy stay
        // as Blues,Candy both ways.
        String[][] expected = {
                {AppConstants.sortByNameKey, "Anthem,Blues,Candy,short", "short,Candy,Blues,Anthem"},
                {AppConstants.sortByAlbumKey, "Anthem,short,Blues,Candy", "Blues,Candy,short,Anthem"},
                {AppConstants.sortByArtistKey, "short,Blues,Candy,Anthem", "Anthem,Blues,Candy,short"},
                {AppConstants.sortByDurationKey, "short,Blues,Candy,Anthem", "Anthem,Candy,Blues,short"},
                {AppConstants.sortBySizeKey, "Blues,Candy,Anthem,short", "short,Anthem,Candy,Blues"},
                {AppConstants.sortByDateKey, "Candy,short,Blues,Anthem", "Anthem,Blues,short,Candy"},
        };
        for (String[] key : expected) {
            for (int order = 0; order < 2; order++) {
                // Column 1 + order picks the expected string, so order 0 reads column 1 and order
                // 1 reads column 2.
                ArrayList<Song> songs = MediaSorter.sortSongs(new ArrayList<>(loaded), key[0], order);
                assertEquals(key[0] + " " + order, key[1 + order], titles(songs));
            }
        }
        assertEquals(expected[4][2], titles(MediaSorter.sortSongsBySize(new ArrayList<>(loaded), 1)));
        assertEquals(expected[5][1], titles(MediaSorter.sortSongsByDate(new ArrayList<>(loaded), 0)));
        // Sorting by date added with order 0 gives the same titles as the date key's order 0 row.
        assertEquals("Candy,short,Blues,Anthem", titles(MediaSorter.sortSongsByDateAdded(new ArrayList<>(loaded), 0)));
    }

    /**
     * Joins titles with commas and no spaces to match the expected strings.
     */
    private static String titles(ArrayList<Song> songs) {
        StringBuilder titles = new StringBuilder();
        for (Song song : songs) {
            titles.append(titles.length() > 0 ? "," : "").append(song.getTitle());
        }
        return titles.toString();
    }
}
