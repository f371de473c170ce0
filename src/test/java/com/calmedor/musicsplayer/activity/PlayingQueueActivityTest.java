/*
 * Drives the playing-queue screen against the sample library loaded by title (Anthem, Blues,
 * Candy), with Blues current and playing. setUp fills PlayerService's static queue before the
 * activity is built, so the screen shows that queue when it opens. Each test then acts on the list
 * and checks both PlayerService's static fields and the rows on screen. rows() reads what is
 * displayed, titles() reads a song list, and drag() feeds raw touch events so that swipe and
 * handle gestures pass through the list's own touch handling.
 */
package com.calmedor.musicsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.PlaylistDialogsTest;
import app.event.SongPathEvent;
import app.scan.SongListLoader;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.fragment.FoldersFragmentTest;
import com.calmedor.musicsplayer.fragment.PlaylistFragment;
import com.calmedor.musicsplayer.fragment.PlaylistFragmentTest;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.AppState;

@RunWith(RobolectricTestRunner.class)
public class PlayingQueueActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    List<Song> songs = new ArrayList<>();
    PlayingQueueActivity activity;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // PlayerService's queue, current song and playing flag are static, so shared state is
        // reset first, before a fresh library is installed under the temporary folder.
        AppState.reset();
        MediaStoreHost.install(AudioFiles.sampleLibrary(tmp.getRoot()));
        // The loader hands its result to songs::addAll; the lines below index songs right after
        // load(), so they rely on it having delivered by the time load() returns.
        SongListLoader loader = new SongListLoader(songs::addAll, app);
        loader.setSortOrder("title");
        loader.load();
        PlayerService.setPlaylist(songs);
        // Index 1 is Blues under the title order, so the current row is the middle one and rows()
        // gives "A[B]C".
        PlayerService.setCurrentSong(songs.get(1), 1);
        PlayerService.play();
        activity = Robolectric.buildActivity(PlayingQueueActivity.class).setup().get();
        // Lets the list lay out its children, since rows() and the tests reach them through
        // getChildAt.
        ShadowLooper.idleMainLooper();
        list = activity.recyclerView;
    }

    /** The first letters of the rows' titles (Anthem, Blues, Candy), the current one in brackets. */
    String rows() {
        StringBuilder rows = new StringBuilder();
        // Only attached children are read; the tests expect all three rows here, so the string
        // covers the whole queue.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // subSequence(0, 1) keeps just the first character, so each row stands for one letter.
            String title = ((TextView) row.findViewById(R.id.song_name)).getText().subSequence(0, 1).toString();
            rows.append(row.isSelected() ? "[" + title + "]" : title);
        }
        return rows.toString();
    }

    /**
     * Gives the same one-letter form as rows() but without brackets, for a queue or adapter list:
     * Blues, Candy, Anthem gives "BCA".
     */
    static String titles(List<Song> queue) {
        StringBuilder titles = new StringBuilder();
        for (Song song : queue) {
            titles.append(song.getTitle().charAt(0));
        }
        return titles.toString();
    }

    /** Presses at (x, y) of the list, moves by (dx, dy) in small steps and lets go. */
    void drag(float x, float y, float dx, float dy) {
        // Every event shares this down time, so the list treats them all as one gesture.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Forty moves 10 ms apart cover the distance evenly: with dx at 0.7 of the width, step 20
        // sits at x plus 0.35 of the width. The main looper runs after each move so the list
        // handles the moves one at a time.
        int steps = 40;
        for (int step = 1; step <= steps; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
                    x + dx * step / steps, y + dy * step / steps, 0));
            ShadowLooper.idleMainLooper();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Runs two seconds of looper time after lifting, so any settle or removal animation ends
        // before the queue is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    @Test
    public void showsTheQueueAndATappedRowPlays() {
        assertEquals("A[B]C", rows());
        // The current row is marked both selected and activated.
        assertTrue(list.getChildAt(1).isActivated());

        // Clicking Candy, row 2, makes it the current song, and playback continues.
        list.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertSame(songs.get(2), PlayerService.currentSong);
        assertTrue(PlayerService.playing);
        assertEquals("AB[C]", rows());
    }

    @Test
    public void aSwipedRowLeavesTheQueue() {
        View row = list.getChildAt(2);
        // Starts a quarter of the way across Candy's row and slides right by 70% of the width, a
        // horizontal swipe that removes Candy while Blues stays current.
        drag(list.getWidth() / 4f, row.getTop() + row.getHeight() / 2f, list.getWidth() * 0.7f, 0);
        assertEquals("AB", titles(PlayerService.queue));
        assertEquals("A[B]", rows());
        assertSame(songs.get(1), PlayerService.currentSong);
    }

    @Test
    public void aRowDraggedByItsHandleMovesInTheQueue() {
        View row = list.getChildAt(0);
        View handle = row.findViewById(R.id.iv_drag_handle);
        // Grabs Anthem by its handle and drags it down two row heights plus 8 px, past Candy, so
        // it lands last.
        drag(handle.getLeft() + handle.getWidth() / 2f, handle.getTop() + handle.getHeight() / 2f,
                0, 2 * row.getHeight() + 8);
        assertEquals("BCA", titles(PlayerService.queue));
        // Blues moved from index 1 to 0 when Anthem left the front, and the current index follows
        // it.
        assertEquals(0, PlayerService.currentIndex);
        assertEquals("[B]CA", rows());
        assertSame(songs.get(1), PlayerService.currentSong);
    }

    @Test
    public void aRenamedFileRenamesItsSongInTheQueue() {
        String path = new File(tmp.getRoot(), "Renamed.v2.mp3").getPath();
        // The queue is checked right after post returns, so the new path is expected to be applied
        // during the post itself.
        EventBus.getDefault().post(new SongPathEvent(songs.get(2), path));
        assertEquals(path, PlayerService.queue.get(2).getPath());
        // The title comes from the new file name with only its last extension cut: Renamed.v2.mp3
        // gives Renamed.v2.
        assertEquals("Renamed.v2", PlayerService.queue.get(2).getTitle());
    }

    @Test
    public void aQueueSavedAsANewPlaylistIsListedInThePlaylistsTabWithItsSongs() {
        // Opens the save-queue dialog, then the create-playlist dialog where Trip is typed, then
        // returns to the list, where choosing Trip stores the queue and closes the screen.
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_save_queue);
        ShadowDialog.getLatestDialog().findViewById(R.id.create_playlist).performClick();
        PlaylistFragmentTest.typeAndCreate(ShadowDialog.getLatestDialog(), "Trip");
        // the dialog comes back with the new playlist, which takes the queue
        PlaylistDialogsTest.clickRow(ShadowDialog.getLatestDialog(), R.id.rv_playlist, "Trip");
        assertTrue(activity.isFinishing());

        // A separate host with the Playlists tab reads the stored playlists fresh, so the check
        // sees what was saved and not the queue screen's state.
        FoldersFragmentTest.Host host = Robolectric.buildActivity(FoldersFragmentTest.Host.class).setup().get();
        ListSongActivityTest.bindPlayerService(host);
        PlaylistFragment tab = new PlaylistFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals("Trip", tab.playlistAdapter.filteredPlaylists.get(0).getName());
        tab.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ListSongActivity trip = ListSongActivityTest.launch(Shadows.shadowOf(host).getNextStartedActivity());
        assertEquals("Trip", trip.mToolbar.getTitle().toString());
        // The saved titles are sorted before comparing, so only the set of saved songs is checked,
        // not their order.
        char[] saved = titles(trip.songAdapter.songs).toCharArray();
        Arrays.sort(saved);
        assertEquals("ABC", new String(saved));
    }

    @Test
    public void clearAllEmptiesTheQueueAndCloses() {
        // One tap empties the static queue, stops playback and finishes the screen.
        activity.findViewById(R.id.btnClearAll).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(PlayerService.queue.isEmpty());
        assertFalse(PlayerService.playing);
        assertTrue(activity.isFinishing());
    }
}
