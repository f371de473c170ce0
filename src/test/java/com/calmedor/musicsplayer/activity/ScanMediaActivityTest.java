/*
 * Runs one scan from the scan screen with the 60 s minimum picked and checks its effects. These
 * are one enabled RepeatEvent on the default EventBus, the minimum stored in preferences, the
 * report texts, and a later SongListLoader that uses the stored minimum. Reloads subscribes for
 * the run and is unregistered in finally, so it does not stay on the shared bus after the test.
 */
package com.calmedor.musicsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import app.event.RepeatEvent;
import app.events.AppConstants;
import app.events.AppPreferences;
import app.scan.SongListLoader;
import app.ui.ids.ResourceIds;

import com.calmedor.musicsplayer.model.Song;

import mediastore.AudioFiles;
import mediastore.MediaStoreHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScanMediaActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void rescanFromItsButtonSetsTheMinimumThatTheNextLoadHonours() throws Exception {
        // Clears the static AppPreferences instance before the screen reads preferences.
        AppPreferences.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreHost.install(AudioFiles.sampleLibrary(tmp.getRoot()));
        Reloads reloads = new Reloads();
        EventBus.getDefault().register(reloads);
        try {
            ScanMediaActivity activity = Robolectric.buildActivity(ScanMediaActivity.class).setup().get();
            activity.findViewById(ResourceIds.radio60s).performClick();
            activity.findViewById(ResourceIds.btnStartScan).performClick();
            // The scan runs on its own thread: join waits up to 10 s, then the main looper
            // delivers what the thread posted.
            activity.getScanThread().join(10000);
            ShadowLooper.idleMainLooper();

            assertEquals(1, reloads.events);
            // Picking the 60 s radio stores 60 under the scan key.
            assertEquals(60L, (long) AppPreferences.getInstance(app).getLong(AppConstants.scanKey, 0));
            assertEquals("2 songs found", ((TextView) activity.findViewById(ResourceIds.tvSongScanned)).getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.ctlScanReport).getVisibility());
            assertEquals("Skipped songs shorter than 60 seconds",
                    ((TextView) activity.findViewById(ResourceIds.tvReportTime)).getText().toString());

            ArrayList<Song> songs = new ArrayList<>();
            // A fresh loader also returns the two songs, so the stored minimum applies to later
            // loads.
            new SongListLoader(songs::addAll, app).load();
            assertEquals(2, songs.size());

            // Once the report is shown, the same button finishes the screen instead of scanning
            // again.
            activity.findViewById(ResourceIds.btnStartScan).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(reloads);
        }
    }

    public static class Reloads {
        int events;

        @Subscribe
        public void onRefresh(RepeatEvent event) {
            // Counts only events whose enabled flag is true, so the check expects exactly one
            // enabled event.
            events += event.enabled ? 1 : 0;
        }
    }
}
