/*
 * Checks which songs SongListLoader keeps from the sample library: the minimum duration comes from
 * the saved scan setting unless set on the loader, and hidden artists, hidden albums and blocked
 * folders drop songs. Those exclusions also reach the album and artist loaders. Extra selections
 * narrow the list to one album, one artist or the last week. Each case loads a new loader sorted
 * by title_key and compares comma-joined titles.
 */
package app.scan;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.blockfolder.BlockFolderDao;
import app.blockfolder.BlockFolderDbHelper;
import app.data.HideAlbumDbHelper;
import app.data.HideArtistDbHelper;
import app.events.AppConstants;
import app.events.AppPreferences;

import com.calmedor.musicsplayer.model.Folder;
import com.calmedor.musicsplayer.model.HideFile;
import com.calmedor.musicsplayer.model.Song;

import mediastore.AudioFiles;
import mediastore.MediaStoreHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class SongListLoaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private File music;

    @Before
    public void setUp() throws Exception {
        // Clears the preferences singleton so no scan setting is saved yet and the loader's
        // default applies.
        AppPreferences.instance = null;
        app = RuntimeEnvironment.getApplication();
        music = AudioFiles.sampleLibrary(tmp.getRoot());
        MediaStoreHost.install(music);
    }

    /**
     * setup runs after the title sort is set, so a case may replace the sort order as well as add
     * filters.
     */
    private String titles(Consumer<SongListLoader> setup) {
        ArrayList<Song> songs = new ArrayList<>();
        SongListLoader loader = new SongListLoader(songs::addAll, app);
        loader.setSortOrder("title_key");
        setup.accept(loader);
        loader.load();
        StringBuilder titles = new StringBuilder();
        for (Song song : songs) {
            titles.append(titles.length() > 0 ? "," : "").append(song.getTitle());
        }
        return titles.toString();
    }

    @Test
    public void minimumDurationComesFromTheSavedScanSetting() {
        // With no saved setting the 30 s limit drops short.wav.
        assertEquals("30 s until a scan saves one", "Anthem,Blues,Candy", titles(loader -> { }));
        AppPreferences.getInstance(app).putLong(AppConstants.scanKey, AppConstants.TIME_SCANNER_60S);
        // 60 s also drops Blues, leaving Anthem and Candy.
        assertEquals("Anthem,Candy", titles(loader -> { }));
        AppPreferences.getInstance(app).putLong(AppConstants.scanKey, AppConstants.TIME_SCANNER_ALL);
        assertEquals("Anthem,Blues,Candy,short", titles(loader -> { }));
        // With every length saved, an explicit 90 s minimum still applies, leaving only Anthem.
        assertEquals("Anthem", titles(loader -> loader.setMinDuration(90)));
    }

    @Test
    public void hiddenArtistHiddenAlbumAndBlockedFolderLeaveEveryList() {
        AppPreferences.getInstance(app).putLong(AppConstants.scanKey, AppConstants.TIME_SCANNER_ALL);
        ArrayList<Song> songs = new ArrayList<>();
        // A plain load, with every length allowed, is needed to learn the artist and album ids to
        // hide.
        new SongListLoader(songs::addAll, app).load();
        for (Song song : songs) {
            HideFile hide = new HideFile();
            if (song.getTitle().equals("Anthem")) {
                // Hiding Anthem's artist hides Zed's songs; hiding short's album hides Pop's
                // songs.
                hide.setId(song.getArtistId());
                new HideArtistDbHelper(app).addHide(hide);
            } else if (song.getTitle().equals("short")) {
                hide.setId(song.getAlbumId());
                new HideAlbumDbHelper(app).addHiddenFile(hide);
            }
        }
        String live = new File(music, "Rock/Live").getPath();
        // Blocking Rock/Live removes Blues, so Candy alone stays.
        new BlockFolderDao(new BlockFolderDbHelper(app)).addFolder(new Folder("Live", 0, live, 0));

        assertEquals("Candy", titles(loader -> { }));
        ArrayList<String> albums = new ArrayList<>();
        new AlbumLoader(app, new AlbumArtistLoaderTest.Albums(albums)).load();
        // Sweet is still listed even though Blues, one of its songs, sits in the blocked folder.
        assertEquals("[Sweet]", albums.toString());
        ArrayList<String> artists = new ArrayList<>();
        new ArtistLoader(app, new AlbumArtistLoaderTest.Artists(artists)).load();
        assertEquals("[Amy]", artists.toString());
    }

    @Test
    public void albumArtistAndRecentlyAddedFilters() {
        AppPreferences.getInstance(app).putLong(AppConstants.scanKey, AppConstants.TIME_SCANNER_ALL);
        ArrayList<Song> songs = new ArrayList<>();
        new SongListLoader(songs::addAll, app).load();
        Song candy = null;
        for (Song song : songs) {
            // Keeps the last song titled Candy; the sample library has one.
            candy = song.getTitle().equals("Candy") ? song : candy;
        }
        String[] album = {String.valueOf(candy.getAlbumId())};
        // The clause is appended to the loader's selection with its argument; Blues shares Candy's
        // album, so both stay.
        assertEquals("Blues,Candy", titles(loader -> loader.addSelection(" AND album_id = ?", album)));
        String[] artist = {String.valueOf(candy.getArtistId())};
        assertEquals("Blues,Candy", titles(loader -> loader.addSelection(" AND artist_id = ?", artist)));
        // Newest first with the last-week filter, Candy drops out while the other three stay.
        assertEquals("Anthem,Blues,short", titles(loader -> {
            loader.setSortOrder("date_added DESC");
            loader.setLastWeekFilter();
        }));
    }
}
