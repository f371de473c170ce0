/*
 * Drives the album and artist menu dialogs by clicking their own views in a Robolectric activity,
 * then checks the player queue, the loaders' pinned and remaining lists and the full song list.
 * The test class is the callback for both dialogs. Menu actions are recorded in actions, and album
 * actions are also turned into queue calls through a SongListLoader. Refresh callbacks are counted
 * in refreshes, and the loader callbacks store their lists in fields. The helpers album(),
 * artist() and loadAlbums() read those fields right after load(), so they rely on the loaders
 * calling back before load() returns. setUp resets the static preference, observer and player
 * state and installs the sample library before each test, so no test sees another's queue or
 * settings.
 */
package app.dialog;

import static app.dialog.PlaylistDialogsTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.event.RepeatEvent;
import app.events.AppConstants;
import app.events.AppPreferences;
import app.events.EventCenter;
import app.scan.AlbumLoader;
import app.scan.ArtistLoader;
import app.scan.SongListLoader;
import app.callback.AlbumCallback;
import app.callback.ArtistCallback;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Album;
import com.calmedor.musicsplayer.model.Artist;
import com.calmedor.musicsplayer.model.Song;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The album and artist menus, through their own views, against the loaders over the sample library:
 * Anthem (Zed, Loud), Blues and Candy (Amy, Sweet), short (untagged, Pop).
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumArtistDialogsTest implements AlbumCallback, ArtistCallback {
    /**
     * The sample library's audio files are created under this folder, which JUnit deletes after
     * each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    AppCompatActivity activity;
    List<String> actions = new ArrayList<>();
    /**
     * Counts onAlbumsRefresh and onArtistsRefresh calls. A pin, unpin, hide and unhide each add
     * one, so a full cycle ends at 4.
     */
    int refreshes;
    /**
     * Filled by onAlbumsLoaded and onArtistsLoaded and replaced on every load. They stay null
     * until the first load.
     */
    ArrayList<Album> pinnedAlbums, albums;
    ArrayList<Artist> pinnedArtists, artists;

    @Before
    public void setUp() throws Exception {
        // Dropping the cached preferences lets getInstance build a fresh one for this test's
        // activity.
        AppPreferences.instance = null;
        EventCenter.observers = new SparseArray<>();
        // The player's statics are reset by hand because they outlive a single test.
        PlayerService.queue = new ArrayList<>();
        PlayerService.currentIndex = -1;
        PlayerService.player = null;
        PlayerService.shuffle = false;
        EventBus.getDefault().removeAllStickyEvents();
        MediaStoreHost.install(AudioFiles.sampleLibrary(tmp.getRoot()));
        activity = PlaylistDialogsTest.host();
        // Stores TIME_SCANNER_ALL under the scan key before any loader runs, so every load in the
        // test uses the same scan setting.
        AppPreferences.getInstance(activity).putLong(AppConstants.scanKey, AppConstants.TIME_SCANNER_ALL);
    }

    @Test
    public void albumMenuActionsReachTheQueueAndArtistMenuHandsTheSameKeys() {
        // album() reloads and searches only the unpinned list, so Sweet must not be pinned here.
        Album sweet = album("Sweet");
        AlbumDialogs menu = new AlbumDialogs(activity);
        menu.showMoreAlbumDialog(sweet, this);
        assertEquals("Sweet", text(R.id.tv_name));
        // In the sample library Sweet holds two songs, Blues and Candy.
        assertEquals("2 " + activity.getString(R.string.songs), text(R.id.tv_artist));
        click(R.id.btn_play);
        // A copy, so later changes to the queue don't alter the expected tracks.
        ArrayList<Song> tracks = new ArrayList<>(PlayerService.queue);
        assertEquals(2, tracks.size());
        assertTrue(titles(tracks).contains("Blues") && titles(tracks).contains("Candy"));
        assertEquals(tracks.get(0), PlayerService.currentSong);
        // Trims the queue to [t0] with the current index at 0. Play next then inserts the album
        // after it, giving [t0, t0, t1].
        PlayerService.queue.remove(1);
        menu.showMoreAlbumDialog(sweet, this);
        click(R.id.btn_play_next);
        assertEquals(titles(List.of(tracks.get(0), tracks.get(0), tracks.get(1))), titles(PlayerService.queue));
        menu.showMoreAlbumDialog(sweet, this);
        // Shuffle sets the flag but loads the album in track order, so the queue itself is
        // unshuffled.
        click(R.id.btn_shuffle);
        assertTrue(PlayerService.shuffle);
        assertEquals(titles(tracks), titles(PlayerService.queue));
        menu.showMoreAlbumDialog(sweet, this);
        // Add to queue appends: [t0, t1] plus [t0, t1].
        click(R.id.btn_add_to_queue);
        assertEquals(titles(List.of(tracks.get(0), tracks.get(1), tracks.get(0), tracks.get(1))), titles(PlayerService.queue));

        ArtistDialogs artistMenu = new ArtistDialogs(activity);
        // The menu is reopened for each button because click() closes it.
        for (int button : new int[]{R.id.btn_play, R.id.btn_play_next, R.id.btn_shuffle, R.id.btn_add_to_queue}) {
            artistMenu.showArtistMenu(artist("Amy"), this);
            click(button);
        }
        // Album actions are logged as bare constants by onAlbumMenuAction, and artist actions with
        // the "artist <name>" prefix by onArtistMenuAction.
        assertEquals("[PLAY, PLAY_NEXT, SHUFFLE, ADD_TO_QUEUE, artist Amy PLAY, artist Amy PLAY_NEXT, "
                + "artist Amy SHUFFLE, artist Amy ADD_TO_QUEUE]", actions.toString());
    }

    @Test
    public void pinHideAndUnhideAnAlbum() {
        AlbumDialogs menu = new AlbumDialogs(activity);
        menu.showMoreAlbumDialog(album("Sweet"), this);
        assertEquals(activity.getString(R.string.pin_album), text(R.id.btn_pin_artist));
        // The album dialog reuses the pin_artist view id for its pin button.
        click(R.id.btn_pin_artist);
        assertEquals("[Sweet]", albumTitles(loadAlbums()));
        assertEquals(1, refreshes);

        // A pinned album offers unpin in place of pin, and its hide button is gone.
        menu.showMoreAlbumDialog(pinnedAlbums.get(0), this);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_hide_artist).getVisibility());
        assertEquals(activity.getString(R.string.unpin_album), text(R.id.btn_pin_artist));
        click(R.id.btn_pin_artist);
        assertEquals("[]", albumTitles(loadAlbums()));

        menu.showMoreAlbumDialog(album("Sweet"), this);
        click(R.id.btn_hide_artist);
        // Hiding asks for confirmation, and btnOK confirms it.
        click(R.id.btnOK);
        loadAlbums();
        // Sweet leaves the album list and its songs Blues and Candy leave the song list. Hiding
        // also posts a sticky RepeatEvent with enabled set.
        assertEquals("[Loud, Pop]", albumTitles(albums));
        assertEquals("[Anthem, short]", titles(songs()));
        assertTrue(EventBus.getDefault().getStickyEvent(RepeatEvent.class).enabled);

        menu.showUnhideAlbumDialog(this);
        // The unhide dialog lists hidden albums. Selecting the Sweet row and confirming brings it
        // back.
        clickRow(ShadowDialog.getLatestDialog(), R.id.rv_hide_artist, "Sweet");
        click(R.id.btnOK);
        loadAlbums();
        assertEquals("[Loud, Pop, Sweet]", albumTitles(albums));
        // Four refreshes: pin, unpin, hide, unhide.
        assertEquals(4, refreshes);
    }

    @Test
    public void pinHideAndUnhideAnArtist() {
        ArtistDialogs menu = new ArtistDialogs(activity);
        menu.showArtistMenu(artist("Zed"), this);
        assertEquals(activity.getString(R.string.pin_artist), text(R.id.btn_pin_artist));
        click(R.id.btn_pin_artist);
        loadArtists();
        assertEquals("[Zed]", artistNames(pinnedArtists));
        assertEquals(1, refreshes);

        menu.showArtistMenu(pinnedArtists.get(0), this);
        assertEquals(activity.getString(R.string.unpin_Artist), text(R.id.btn_pin_artist));
        click(R.id.btn_pin_artist);
        loadArtists();
        assertEquals("[]", artistNames(pinnedArtists));

        menu.showArtistMenu(artist("Amy"), this);
        click(R.id.btn_hide_artist);
        click(R.id.btnOK);
        loadArtists();
        // "<unknown>" is the artist of the untagged song, which sorts before the named artists.
        assertEquals("[<unknown>, Zed]", artistNames(artists));
        assertEquals("[Anthem, short]", titles(songs()));
        assertTrue(EventBus.getDefault().getStickyEvent(RepeatEvent.class).enabled);

        menu.showUnhideArtistsDialog(this);
        clickRow(ShadowDialog.getLatestDialog(), R.id.rv_hide_artist, "Amy");
        click(R.id.btnOK);
        loadArtists();
        assertEquals("[<unknown>, Amy, Zed]", artistNames(artists));
        assertEquals(4, refreshes);
    }

    /** Loads the album's songs and hands them to the player as AlbumsFragment does. */
    @Override
    public void onAlbumMenuAction(Album album, String action) {
        // The action is recorded before loading, so it is logged even for an album with no songs.
        actions.add(action);
        // The loader hands its songs to this lambda. PLAY takes songs.get(0) as the current song,
        // which throws for an empty album.
        SongListLoader loader = new SongListLoader(songs -> {
            if (action.equals(AppConstants.ADD_TO_QUEUE)) {
                PlayerService.addToQueue(songs);
            } else if (action.equals(AppConstants.SHUFFLE)) {
                PlayerService.setShuffle(true);
                PlayerService.setPlaylist(songs);
                PlayerService.play();
            } else if (action.equals(AppConstants.PLAY_NEXT)) {
                PlayerService.playNext(songs);
            } else if (action.equals(AppConstants.PLAY)) {
                PlayerService.setPlaylist(songs);
                PlayerService.setCurrentSong(songs.get(0), 0);
                PlayerService.play();
            }
        }, activity);
        // Track order plus an album_id filter appended to the loader's own selection yields the
        // album's songs in disc order.
        loader.setSortOrder("track");
        loader.addSelection(" AND album_id = ?", new String[]{String.valueOf(album.getId())});
        loader.load();
    }

    @Override
    public void onArtistMenuAction(Artist artist, String action) {
        // Artist actions are only recorded, never played.
        actions.add("artist " + artist.getName() + " " + action);
    }

    @Override
    public void onAlbumsRefresh() {
        refreshes++;
    }

    @Override
    public void onArtistsRefresh() {
        refreshes++;
    }

    @Override
    public void onAlbumsLoaded(ArrayList<Album> pinned, ArrayList<Album> rest) {
        pinnedAlbums = pinned;
        albums = rest;
    }

    @Override
    public void onArtistsLoaded(ArrayList<Artist> pinned, ArrayList<Artist> rest) {
        pinnedArtists = pinned;
        artists = rest;
    }

    /**
     * Returns the pinned list; the remaining albums are left in the albums field.
     */
    ArrayList<Album> loadAlbums() {
        new AlbumLoader(activity, this).load();
        return pinnedAlbums;
    }

    void loadArtists() {
        new ArtistLoader(activity, this).load();
    }

    Album album(String title) {
        loadAlbums();
        for (Album album : albums) {
            if (album.getTitle().equals(title)) {
                return album;
            }
        }
        // Failing with the title shows which album the sample library lacked.
        throw new AssertionError(title);
    }

    Artist artist(String name) {
        loadArtists();
        for (Artist artist : artists) {
            if (artist.getName().equals(name)) {
                return artist;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * All songs sorted by title, so the expected strings are alphabetical.
     */
    ArrayList<Song> songs() {
        ArrayList<Song> songs = new ArrayList<>();
        SongListLoader loader = new SongListLoader(songs::addAll, activity);
        loader.setSortOrder("title");
        loader.load();
        return songs;
    }

    /** Clicks a view of the latest dialog, which closes it. */
    static void click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        // Every menu button is expected to dismiss its dialog.
        assertFalse(dialog.isShowing());
    }

    static String text(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * List.toString gives the "[a, b]" form the assertions compare against.
     */
    static String titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) {
            titles.add(song.getTitle());
        }
        return titles.toString();
    }

    static String albumTitles(List<Album> albums) {
        List<String> titles = new ArrayList<>();
        for (Album album : albums) {
            titles.add(album.getTitle());
        }
        return titles.toString();
    }

    static String artistNames(List<Artist> artists) {
        List<String> names = new ArrayList<>();
        for (Artist artist : artists) {
            names.add(artist.getName());
        }
        return names.toString();
    }
}
