/*
 * Sets the sleep timer by dragging TimerDialog's minute and second PickerView wheels with
 * synthetic touch events. It then checks the stored deadline and that a playing song stops once
 * the clock passes it. Idling the main looper advances Robolectric's clock, which the instrumented
 * service reads, so the timer fires inside idle().
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.events.PreferenceUtil;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.service.PlayerService;
import com.calmedor.musicsplayer.widget.PickerView;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import testing.AppState;

/**
 * The dialog reads the wall clock (Calendar), the service System.currentTimeMillis: the service's
 * package is instrumented so that its clock is Robolectric's (uptimeMillis), set to the wall clock
 * when OK is pressed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.calmedor.musicsplayer.service")
public class TimerDialogTest {
    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    /**
     * Advances the looper's clock by ms and runs every task that falls due.
     */
    static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger drags the wheel by a number of rows (down is positive) and lets go. */
    static void drag(PickerView picker, int rows) {
        // One row is a fifth of the wheel's height, so rows times that height moves the wheel by
        // that many rows.
        float row = picker.getHeight() / 5f;
        float y = picker.getHeight() / 2f;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y + rows * row, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y + rows * row, 0));
    }

    @Test
    public void theTimeSetInTheDialogStopsPlaybackThen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] confirmed = {false};
        new TimerDialog(activity).show(() -> {
            confirmed[0] = true;
            return Unit.INSTANCE;
        });
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        PickerView minutes = dialog.findViewById(R.id.pv_minute);
        // A nonzero height shows the dialog has been laid out, which drag() depends on.
        assertTrue(minutes.getHeight() > 0);
        drag(minutes, 4);   // from the preset 05 down to 01
        drag(dialog.findViewById(R.id.pv_second), 30);   // from 00 round to 30
        // Sets Robolectric's clock to the wall clock before OK, so the dialog's Calendar time and
        // the service's clock agree.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        dialog.findViewById(R.id.btnOK).performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());

        long delay = PreferenceUtil.getLongOrDefault(PlayerService.TIMER_KEY, -1L) - SystemClock.uptimeMillis();
        // 1 minute 30 seconds is 90,000 ms, allowing one second of slack.
        assertEquals(90_000, delay, 1000);

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "long.mp3");
        file.createNewFile();
        // A 600,000 ms duration keeps the song playing well past the timer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        PlayerService.setPlaylist(Collections.singletonList(new Song(1, "long", "artist", "album", 1, 7, "",
                file.getPath(), false, "2020", "", "size", 8, "600000")));
        PlayerService.play();
        // One second before the deadline the song still plays; two seconds later it has stopped.
        idle(delay - 1000);
        assertTrue(PlayerService.player.isPlaying());
        idle(2000);
        assertFalse(PlayerService.player.isPlaying());
    }
}
