/*
 * Opens the tutorial screen, checks that a view with the tutorial title is shown, and checks that
 * a back press finishes the activity.
 */
package com.calmedor.musicsplayer.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calmedor.musicsplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import testing.AppState;

@RunWith(RobolectricTestRunner.class)
public class TotuorialActivityTest {
    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    @Test
    public void theTutorialShowsAndBackClosesIt() {
        TotuorialActivity activity = Robolectric.buildActivity(TotuorialActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // found.get(0) fails if no view carries the title text, so the lookup also checks that
        // such a view exists.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.tutorial_title), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).isShown());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
