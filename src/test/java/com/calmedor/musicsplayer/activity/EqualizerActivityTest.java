/*
 * Tests EqualizerActivity against a running PlayerService, whose static equalizer, bass boost and
 * virtualizer the assertions read. setUp clears those statics and the preferences singleton, then
 * creates a service without starting it. deliver runs the main looper and passes each service
 * intent the screen started to that service, which is how the screen's changes reach the effects.
 * restartService builds a new service to show that settings were saved. The tests cover the on/off
 * switch, built-in presets, dragging a band into Custom, saving, updating and deleting user
 * presets and their highlight, refused names, and the bass and virtualizer knobs.
 */
package com.calmedor.musicsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.CustomPreset;
import com.calmedor.musicsplayer.service.PlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.data.CustomPresetDao;
import app.data.PresetDbHelper;
import app.events.AppPreferences;

/** Each job of the equalizer screen, from its controls to the effects of the running PlayerService. */
@RunWith(RobolectricTestRunner.class)
public class EqualizerActivityTest {
    /**
     * Band levels for the preset at spinner position 9; the sliders show each level plus 1500, so
     * 500 reads 2000 and -100 reads 1400.
     */
    static final int[] ROCK = {500, 300, -100, 300, 500};
    /**
     * Levels for the preset at position 0, which the equalizer holds when the screen first opens.
     */
    static final int[] NORMAL = {300, 0, 0, 0, 300};

    Application app;
    AppPreferences prefs;
    CustomPresetDao presets;
    ServiceController<PlayerService> service;
    ActivityController<EqualizerActivity> controller;
    EqualizerActivity screen;

    @Before
    public void setUp() {
        // Clearing the static effects and preferences makes the service created below build new
        // ones instead of reusing those from an earlier test.
        PlayerService.equalizer = null;
        PlayerService.player = null;
        AppPreferences.instance = null;
        app = RuntimeEnvironment.getApplication();
        prefs = new AppPreferences(app);
        presets = new CustomPresetDao(new PresetDbHelper(app));
        // Created only; commands reach it through deliver, one started intent at a time.
        service = Robolectric.buildService(PlayerService.class).create();
    }

    /** Opens the screen and taps away its first-run tooltip. */
    void open() {
        controller = Robolectric.buildActivity(EqualizerActivity.class).setup();
        screen = controller.get();
        // The tooltip shows on the first run, so it is tapped away before each test touches the
        // controls.
        screen.btnKnow.performClick();
        deliver(0);
    }

    /** Runs the main looper for ms and hands each intent the screen started to the running service. */
    void deliver(long ms) {
        // idleFor moves the clock forward as well, so delayed work such as the one-second slider
        // animation runs within ms.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Intent intent;
        // Drains every intent the screen started, calling startCommand on the same service for
        // each in order.
        while ((intent = Shadows.shadowOf(app).getNextStartedService()) != null) {
            service.withIntent(intent).startCommand(0, 1);
        }
    }

    /** A fresh service, which applies the saved settings. */
    static void restartService() {
        // Without clearing the static equalizer, the new service's checks would read the old
        // effect rather than the levels it applied from saved settings.
        PlayerService.equalizer = null;
        Robolectric.buildService(PlayerService.class).create();
    }

    static void assertBands(int[] levels) {
        for (int band = 0; band < 5; band++) {
            assertEquals("band " + band, levels[band], PlayerService.equalizer.getBandLevel((short) band));
        }
    }

    /**
     * Down time and event time are both now, so each call is a separate event at a single point.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    void choose(int position) {
        screen.spiner.setSelection(position);
        // The wait covers the animation and forwards the service intents the new selection
        // started.
        deliver(1100); // the sliders animate for a second
    }

    @Test
    public void switchTurnsTheEqualizerOnAndOff() {
        open();
        assertFalse(PlayerService.equalizer.getEnabled());
        // The sliders stay disabled while the equalizer is off.
        assertFalse(screen.slider1.isEnabled());

        screen.sw_equalizer.performClick();
        deliver(0);
        assertTrue(PlayerService.equalizer.getEnabled());
        assertTrue(screen.slider1.isEnabled());
        // The enabled state is read back by a new service, so it must have been stored.
        restartService();
        assertTrue(PlayerService.equalizer.getEnabled());

        screen.sw_equalizer.performClick();
        deliver(0);
        assertFalse(PlayerService.equalizer.getEnabled());
        // The save-preset button is disabled together with the equalizer.
        assertFalse(screen.img_save_preset.isEnabled());
        restartService();
        assertFalse(PlayerService.equalizer.getEnabled());
    }

    @Test
    public void choosingAPresetMovesTheBands() {
        open();
        assertBands(NORMAL);
        choose(9);
        assertBands(ROCK);
        // Rock's first band is 500, so its slider reads 500 + 1500 = 2000; the third is -100,
        // which reads 1400 and is labelled -1db, the level divided by 100.
        assertEquals(2000, screen.slider1.getProgress());
        assertEquals(1400, screen.slider3.getProgress());
        assertEquals("-1db", screen.tv_slider3.getText().toString());

        restartService();
        assertBands(ROCK);
    }

    @Test
    public void draggingABandSelectsCustom() {
        // Rock is stored as the chosen preset before the screen opens, so the screen starts on it.
        prefs.setSpinnerPosition(9);
        open();
        assertBands(ROCK);
        // Turns the equalizer on so the sliders accept the drag.
        screen.sw_equalizer.performClick();
        View band3 = screen.slider3;
        float x = band3.getWidth() / 2f;
        touch(band3, MotionEvent.ACTION_DOWN, x, band3.getHeight() / 2f);
        // Moving a band switches the spinner to Custom at position 10 and stores that position
        // straight away, before the finger lifts.
        touch(band3, MotionEvent.ACTION_MOVE, x, band3.getHeight() / 3f);
        deliver(1100);
        assertEquals(10, screen.spiner.getSelectedItemPosition());
        assertEquals(10, prefs.getSpinnerPosition());
        touch(band3, MotionEvent.ACTION_MOVE, x, band3.getHeight() / 4f);
        touch(band3, MotionEvent.ACTION_UP, x, band3.getHeight() / 4f);
        deliver(0);
        // The level is the slider's progress minus 1500; the other bands read 0 rather than Rock's
        // levels once Custom is chosen.
        int level = screen.slider3.getProgress() - 1500;
        assertTrue(level > 500);
        assertBands(new int[]{0, 0, level, 0, 0});

        // The Custom levels are checked in the store after the screen is paused.
        controller.pause();
        // Positions 0 to 9 hold the built-in presets and position 10 holds Custom, 11 entries in
        // all.
        CustomPreset custom = presets.getAllPresets().get(10);
        assertEquals("Custom", custom.name);
        assertEquals(level, custom.getSlider3());
        restartService();
        assertBands(new int[]{0, 0, level, 0, 0});
    }

    @Test
    public void customPresetIsSavedUpdatedAndDeleted() {
        open();
        screen.sw_equalizer.performClick();
        choose(9);
        createPreset("Mine");
        // The first dialog shown in this test is the save dialog, which stays open under the name
        // dialog.
        Dialog saveDialog = ShadowDialog.getShownDialogs().get(0);
        deliver(1100);
        ArrayList<CustomPreset> stored = presets.getAllPresets();
        // The new preset takes position 10 and pushes Custom to 11, and the spinner selects the
        // new preset at 10.
        assertEquals(12, stored.size());
        assertEquals("Mine", stored.get(10).name);
        // The new preset stores the levels shown when it was created, which are Rock's.
        assertEquals(ROCK[4], stored.get(10).getSlider5());
        assertEquals("Custom", stored.get(11).name);
        assertEquals(10, screen.spiner.getSelectedItemPosition());
        assertEquals(10, prefs.getSpinnerPosition());
        saveDialog.findViewById(R.id.btnSave).performClick();
        assertFalse(saveDialog.isShowing());

        // update "Mine" with Normal's levels; the screen selects it again
        choose(0);
        // Reopens the save dialog; tapping the first row picks the existing preset, so the button
        // reads Update instead of Save.
        screen.img_save_preset.performClick();
        deliver(0);
        saveDialog = latestDialog();
        RecyclerView list = saveDialog.findViewById(R.id.rv_preset);
        list.getChildAt(0).performClick();
        TextView save = saveDialog.findViewById(R.id.btnSave);
        assertEquals(app.getString(R.string.update_preset), save.getText().toString());
        save.performClick();
        // The update writes Normal's levels into the preset and the service applies them, so a
        // restarted service shows them too.
        deliver(1100);
        stored = presets.getAllPresets();
        assertEquals("Mine", stored.get(10).name);
        assertEquals(NORMAL[0], stored.get(10).getSlider1());
        assertEquals(10, screen.spiner.getSelectedItemPosition());
        assertBands(NORMAL);
        restartService();
        assertBands(NORMAL);

        // delete it: the screen falls back to "Custom"
        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        deliver(0);
        // The confirmation's negative button is the one labelled OK, and it carries out the
        // delete.
        AlertDialog confirm = (AlertDialog) latestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "OK"
        deliver(1100);
        assertEquals(11, presets.getPresetNames().size());
        assertFalse(presets.getPresetNames().contains("Mine"));
        // With the chosen preset gone, Custom moves back to position 10 and is selected, and its
        // stored bands are all 0.
        assertEquals(10, screen.spiner.getSelectedItemPosition());
        assertEquals("Custom", screen.spiner.getSelectedItem());
        assertEquals(10, prefs.getSpinnerPosition());
        assertBands(new int[5]);
    }

    /** Types name into the save dialog's new-preset field and taps Create; returns that dialog. */
    Dialog createPreset(String name) {
        // Opens the save dialog, then its add-new button opens a second dialog for the name.
        screen.img_save_preset.performClick();
        deliver(0);
        latestDialog().findViewById(R.id.btn_add_new).performClick();
        Dialog nameDialog = latestDialog();
        ((EditText) nameDialog.findViewById(R.id.edt_name)).setText(name);
        nameDialog.findViewById(R.id.tv_create).performClick();
        // Forwards any service intent the creation started; a refused name leaves the name dialog
        // open.
        deliver(0);
        return nameDialog;
    }

    /** The names the list highlights as chosen. */
    List<String> highlighted(RecyclerView list) {
        // Waits for the list to redraw; a chosen row is the one whose name is drawn in white.
        deliver(1100);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name);
            if (name.getCurrentTextColor() == Color.WHITE) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * Taps the row's delete button, then confirms with the button labelled OK.
     */
    void deletePreset(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_delete).performClick();
        deliver(0);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "OK"
    }

    @Test
    public void deletingAPresetLeavesTheHighlightOnTheChosenOne() {
        open();
        screen.sw_equalizer.performClick();
        createPreset("A");
        createPreset("B");
        createPreset("C");
        // The save dialog stays open across the three creations, and its list holds all three
        // presets.
        RecyclerView list = screen.saveDialog.findViewById(R.id.rv_preset);
        // The preset created last is the chosen one.
        assertEquals(List.of("C"), highlighted(list));
        // Deleting a row that is not chosen leaves the highlight on C.
        deletePreset(list, 0);
        assertEquals(List.of("C"), highlighted(list));

        // deleting the chosen one leaves none chosen
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Deletes the row that was just chosen, so no row is highlighted.
        deletePreset(list, 0);
        assertEquals(List.of(), highlighted(list));
        // saving the deleted one fails, and says so
        screen.saveDialog.findViewById(R.id.btnSave).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(app.getString(R.string.cant_update)));
        assertEquals(List.of("C", "Custom"), presets.getPresetNames().subList(10, 12));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(List.of("C"), highlighted(list));
    }

    @Test
    public void emptyPresetNameIsRefused() {
        open();
        screen.sw_equalizer.performClick();
        // A name of only spaces is refused: the toast shows, the dialog stays open and the 11
        // stored names are unchanged.
        Dialog nameDialog = createPreset("  ");
        assertTrue(ShadowToast.getTextOfLatestToast().contains(app.getString(R.string.please_enter_playlist)));
        assertTrue(nameDialog.isShowing());
        assertEquals(11, presets.getPresetNames().size());
    }

    @Test
    public void builtInNameIsRefusedAndCustomStays() {
        open();
        screen.sw_equalizer.performClick();
        // A built-in preset's name is refused as a duplicate, and Custom stays at position 10.
        createPreset("Rock");
        assertTrue(ShadowToast.getTextOfLatestToast().contains(app.getString(R.string.preset_duplicate)));
        ArrayList<String> names = presets.getPresetNames();
        assertEquals(11, names.size());
        assertEquals("Custom", names.get(10));
    }

    @Test
    public void bassBoostAndVirtualizerFollowTheirKnobs() {
        open();
        // A single switch turns on both the bass boost and the virtualizer.
        screen.sw_EnableBass.performClick();
        deliver(0);
        assertTrue(PlayerService.bassBoost.getEnabled());
        assertTrue(PlayerService.virtualizer.getEnabled());

        View bass = screen.bassSlider;
        View virtualizer = screen.virtualSlider;
        // 3 o'clock is 225 of the 270 degrees of the arc: step 8; 12 o'clock is the middle: step 5
        touch(bass, MotionEvent.ACTION_DOWN, bass.getWidth(), bass.getHeight() / 2f);
        touch(virtualizer, MotionEvent.ACTION_DOWN, virtualizer.getWidth() / 2f, 0);
        deliver(0);
        // Touching a knob sets its effect straight away: the right edge gives 800 and the top
        // centre gives 500.
        assertEquals(800, PlayerService.bassBoost.getRoundedStrength());
        assertEquals(500, PlayerService.virtualizer.getRoundedStrength());
        assertEquals(80f, screen.style1.getRotation(), 0f);

        // Both effects keep their enabled state and strengths through a new service, so all four
        // values were saved.
        restartService();
        assertTrue(PlayerService.bassBoost.getEnabled());
        assertTrue(PlayerService.virtualizer.getEnabled());
        assertEquals(800, PlayerService.bassBoost.getRoundedStrength());
        assertEquals(500, PlayerService.virtualizer.getRoundedStrength());
    }
}
