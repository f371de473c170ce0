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

import app.event.SongPathEvent;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.service.PlayerService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testing.AppState;

@RunWith(RobolectricTestRunner.class)
public class PlayingQueueActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    List<Song> songs = new ArrayList<>();
    PlayingQueueActivity activity;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        for (String title : new String[]{"A", "B", "C", "D"}) {
            File file = new File(app.getFilesDir(), title + ".mp3");
            file.createNewFile();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                    new ShadowMediaPlayer.MediaInfo(60_000, 0));
            songs.add(new Song(songs.size() + 1, title, "Band", "Album", 1, 5, "", file.getPath(),
                    false, "2020", "", "size", 3, "60000"));
        }
        PlayerService.setPlaylist(songs);
        PlayerService.setCurrentSong(songs.get(1), 1);
        PlayerService.play();
        activity = Robolectric.buildActivity(PlayingQueueActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        list = activity.recyclerView;
    }

    /** The rows' titles, the current one in brackets. */
    String rows() {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String title = ((TextView) row.findViewById(R.id.song_name)).getText().toString();
            rows.append(row.isSelected() ? "[" + title + "]" : title);
        }
        return rows.toString();
    }

    static String titles(List<Song> queue) {
        StringBuilder titles = new StringBuilder();
        for (Song song : queue) {
            titles.append(song.getTitle());
        }
        return titles.toString();
    }

    /** Presses at (x, y) of the list, moves by (dx, dy) in small steps and lets go. */
    void drag(float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        int steps = 40;
        for (int step = 1; step <= steps; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
                    x + dx * step / steps, y + dy * step / steps, 0));
            ShadowLooper.idleMainLooper();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    @Test
    public void showsTheQueueAndATappedRowPlays() {
        assertEquals("A[B]CD", rows());
        assertTrue(list.getChildAt(1).isActivated());

        list.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        assertSame(songs.get(3), PlayerService.currentSong);
        assertTrue(PlayerService.playing);
        assertEquals("ABC[D]", rows());
    }

    @Test
    public void aSwipedRowLeavesTheQueue() {
        View row = list.getChildAt(2);
        drag(list.getWidth() / 4f, row.getTop() + row.getHeight() / 2f, list.getWidth() * 0.7f, 0);
        assertEquals("ABD", titles(PlayerService.queue));
        assertEquals("A[B]D", rows());
        assertSame(songs.get(1), PlayerService.currentSong);
    }

    @Test
    public void aRowDraggedByItsHandleMovesInTheQueue() {
        View row = list.getChildAt(0);
        View handle = row.findViewById(R.id.iv_drag_handle);
        drag(handle.getLeft() + handle.getWidth() / 2f, handle.getTop() + handle.getHeight() / 2f,
                0, 2 * row.getHeight() + 8);
        assertEquals("BCAD", titles(PlayerService.queue));
        assertEquals(0, PlayerService.currentIndex);
        assertEquals("[B]CAD", rows());
        assertSame(songs.get(1), PlayerService.currentSong);
    }

    @Test
    public void aRenamedFileRenamesItsSongInTheQueue() {
        String path = new File(app.getFilesDir(), "Renamed.v2.mp3").getPath();
        EventBus.getDefault().post(new SongPathEvent(songs.get(2), path));
        assertEquals(path, PlayerService.queue.get(2).getPath());
        assertEquals("Renamed.v2", PlayerService.queue.get(2).getTitle());
    }

    @Test
    public void clearAllEmptiesTheQueueAndCloses() {
        activity.findViewById(R.id.btnClearAll).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(PlayerService.queue.isEmpty());
        assertFalse(PlayerService.playing);
        assertTrue(activity.isFinishing());
    }
}
