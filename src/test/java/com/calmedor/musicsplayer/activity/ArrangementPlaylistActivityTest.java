/*
 * Checks that ArrangementPlaylistActivity reorders playlists through a drag on a row's handle and
 * stores the new order only when Save is tapped. The test creates three playlists, sends a touch
 * gesture down the recycler view, and compares the adapter's order with the stored order before
 * and after Save. After Save it also expects a sticky TextEvent and a finishing screen. names and
 * rows turn stored playlists and visible rows into bracketed strings for these comparisons.
 */
package com.calmedor.musicsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.FavoriteDao;
import app.data.FavoriteDbHelper;
import app.event.TextEvent;
import app.events.AppPreferences;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Favorite;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArrangementPlaylistActivityTest {

    @Test
    public void aPlaylistDraggedByItsHandleKeepsItsNewPlaceAfterSave() {
        // Fresh preferences and no sticky events left from earlier tests, so the sticky TextEvent
        // found after Save can only be the one this screen posts.
        AppPreferences.instance = null;
        EventBus.getDefault().removeAllStickyEvents();
        Application app = RuntimeEnvironment.getApplication();
        FavoriteDao favorites = new FavoriteDao(app, new FavoriteDbHelper(app));
        // Stored under this name but shown as Favourites in the first row, while the adapter keeps
        // the stored name.
        favorites.insertFavorite("DEFAULT_FAVORITE");
        favorites.insertFavorite("Road");
        favorites.insertFavorite("Trip");

        ArrangementPlaylistActivity activity = Robolectric.buildActivity(ArrangementPlaylistActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.rcvArrangement);
        assertEquals("[Favourites, Road, Trip]", rows(list));

        View first = list.getChildAt(0);
        View handle = first.findViewById(R.id.imvArrangement);
        // The handle's centre: the x position inside the row, and the y position inside the row
        // shifted by the row's top to give list coordinates.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = first.getTop() + handle.getTop() + handle.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The pointer goes down on the handle, the spot from which the drag starts.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves down in 4-pixel steps to just past two row heights, idling after each move so the
        // drag helper can handle it and swap rows as it passes them.
        for (int step = 1; step <= 2 * first.getHeight() + 8; step += 4) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step, MotionEvent.ACTION_MOVE, x, y + step, 0));
            ShadowLooper.idleMainLooper();
        }
        // Released at the final position: 8 pixels past two row heights, so the first row ends up
        // last.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, x, y + 2 * first.getHeight() + 8, 0));
        ShadowLooper.idleMainLooper();
        // The adapter already holds the new order, with the first playlist moved below the other
        // two.
        assertEquals("[Road, Trip, DEFAULT_FAVORITE]", names(activity.adapter.getListPlaylist()));
        // nothing is stored before Save
        assertEquals("[DEFAULT_FAVORITE, Road, Trip]", names(favorites.getAllFavorites()));

        // Save writes the adapter's order to the store, posts the sticky event and finishes the
        // screen.
        activity.findViewById(R.id.btnSaveArrangement).performClick();
        assertEquals("[Road, Trip, DEFAULT_FAVORITE]", names(favorites.getAllFavorites()));
        assertNotNull(EventBus.getDefault().getStickyEvent(TextEvent.class));
        assertTrue(activity.isFinishing());
    }

    static String names(List<Favorite> playlists) {
        List<String> names = new ArrayList<>();
        for (Favorite favorite : playlists) {
            names.add(favorite.name);
        }
        return names.toString();
    }

    /**
     * Reads the text of each row currently laid out, so it shows display names such as Favourites
     * rather than stored names.
     */
    static String rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tvPlaylist)).getText().toString());
        }
        return rows.toString();
    }
}
