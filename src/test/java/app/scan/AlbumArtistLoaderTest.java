/*
 * Checks the album and artist loaders on the sample library, and MediaSorter's album and artist
 * sorts on the loaded lists. Loaders report pinned and unpinned items separately through the
 * callback, which keeps both lists and records every name with the pinned first. Pinning is done
 * by writing a PinFile with the item's id, then loading again. The callback classes are also used
 * by SongListLoaderTest to collect names.
 */
package app.scan;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.data.PinAlbumDbHelper;
import app.data.PinArtistDbHelper;
import app.events.AppConstants;
import app.events.AppPreferences;
import app.events.MediaSorter;
import app.callback.AlbumCallback;
import app.callback.ArtistCallback;

import com.calmedor.musicsplayer.model.Album;
import com.calmedor.musicsplayer.model.Artist;
import com.calmedor.musicsplayer.model.PinFile;

import mediastore.AudioFiles;
import mediastore.MediaStoreHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumArtistLoaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Clears the preferences singleton, then saves the scan setting that keeps songs of any
        // length, so short.wav and its album count.
        AppPreferences.instance = null;
        app = RuntimeEnvironment.getApplication();
        MediaStoreHost.install(AudioFiles.sampleLibrary(tmp.getRoot()));
        AppPreferences.getInstance(app).putLong(AppConstants.scanKey, AppConstants.TIME_SCANNER_ALL);
    }

    @Test
    public void albumsWithPinnedFirstAndTheirSorts() {
        Albums albums = new Albums(new ArrayList<>());
        new AlbumLoader(app, albums).load();
        assertEquals("[Loud, Pop, Sweet]", albums.names.toString());
        // Nothing is pinned yet, so rest holds all three and Sweet, last by title, is at index 2.
        Album sweet = albums.rest.get(2);
        // Sweet holds Blues and Candy, hence two tracks, by Amy.
        assertEquals(2, sweet.getTrackCount());
        assertEquals(1990, sweet.getYear());
        assertEquals("Amy", sweet.getArtist());

        // By year ascending Pop comes first, then Sweet from 1990, then Loud.
        MediaSorter.sortAlbums(albums.rest, AppConstants.sortByYearKey, 0);
        assertEquals("[Pop, Sweet, Loud]", names(albums.rest));
        // Descending track count puts Sweet, with two tracks, first.
        MediaSorter.sortAlbums(albums.rest, AppConstants.sortByTrackCountKey, 1);
        assertEquals("Sweet", albums.rest.get(0).getTitle());
        // By artist, order 1 gives Loud (Zed), Sweet (Amy), Pop (no artist), the reverse of name
        // order.
        MediaSorter.sortAlbums(albums.rest, AppConstants.sortByArtistKey, 1);
        assertEquals("[Loud, Sweet, Pop]", names(albums.rest));

        PinFile pin = new PinFile();
        // A pin is stored by album id alone, and the loader moves matching albums into the pinned
        // list.
        pin.setId(sweet.getId());
        new PinAlbumDbHelper(app).addPin(pin);
        albums = new Albums(new ArrayList<>());
        new AlbumLoader(app, albums).load();
        assertEquals("[Sweet]", names(albums.pinned));
        assertEquals("[Loud, Pop]", names(albums.rest));
    }

    @Test
    public void artistsWithPinnedFirstAndTheirSorts() {
        Artists artists = new Artists(new ArrayList<>());
        new ArtistLoader(app, artists).load();
        assertEquals("[<unknown>, Amy, Zed]", artists.names.toString());
        // Amy sits between "<unknown>" and Zed, so index 1.
        Artist amy = artists.rest.get(1);
        assertEquals(2, amy.getSongCount());
        assertEquals(1, amy.getAlbumCount());
        MediaSorter.sortArtists(artists.rest, AppConstants.sortByTrackCountKey, 1);
        assertEquals("Amy", artists.rest.get(0).getName());

        PinFile pin = new PinFile();
        pin.setId(amy.getId());
        new PinArtistDbHelper(app).addPin(pin);
        artists = new Artists(new ArrayList<>());
        new ArtistLoader(app, artists).load();
        // After the reload Amy moves into the pinned list, and names put pinned items first.
        assertEquals("[Amy, <unknown>, Zed]", artists.names.toString());
        assertEquals(1, artists.pinned.size());
    }

    private static String names(List<Album> albums) {
        ArrayList<String> names = new ArrayList<>();
        for (Album album : albums) {
            names.add(album.getTitle());
        }
        return names.toString();
    }

    /** Keeps what the album loader hands over; names lists the pinned ones first. */
    static class Albums implements AlbumCallback {
        /**
         * Owned by the caller, so it can read the names after load without keeping this object.
         */
        final ArrayList<String> names;
        ArrayList<Album> pinned;
        ArrayList<Album> rest;

        Albums(ArrayList<String> names) {
            this.names = names;
        }

        @Override
        public void onAlbumsLoaded(ArrayList<Album> pinned, ArrayList<Album> rest) {
            // Keeps the loader's own lists, so the test's later sorts reorder these same lists.
            this.pinned = pinned;
            this.rest = rest;
            for (Album album : pinned) {
                names.add(album.getTitle());
            }
            for (Album album : rest) {
                names.add(album.getTitle());
            }
        }

        @Override
        public void onAlbumsRefresh() {
        }

        @Override
        public void onAlbumMenuAction(Album album, String action) {
        }
    }

    /** Keeps what the artist loader hands over; names lists the pinned ones first. */
    static class Artists implements ArtistCallback {
        /**
         * Owned by the caller, so it can read the names after load without keeping this object.
         */
        final ArrayList<String> names;
        ArrayList<Artist> pinned;
        ArrayList<Artist> rest;

        Artists(ArrayList<String> names) {
            this.names = names;
        }

        @Override
        public void onArtistsLoaded(ArrayList<Artist> pinned, ArrayList<Artist> rest) {
            // Keeps the loader's own lists for the test to sort and inspect.
            this.pinned = pinned;
            this.rest = rest;
            for (Artist artist : pinned) {
                names.add(artist.getName());
            }
            for (Artist artist : rest) {
                names.add(artist.getName());
            }
        }

        @Override
        public void onArtistsRefresh() {
        }

        @Override
        public void onArtistMenuAction(Artist artist, String action) {
        }
    }
}
