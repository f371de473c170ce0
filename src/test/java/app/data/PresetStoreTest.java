/*
 * Checks the eleven built-in equalizer presets that MainApplication's presetDao holds after
 * start-up, and a CustomPresetDao that saves, updates and deletes a user preset by name while
 * Custom stays the last entry.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.calmedor.musicsplayer.MainApplication;
import com.calmedor.musicsplayer.model.CustomPreset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PresetStoreTest {

    @Test
    public void builtInPresetsArePresentAfterStart() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        ArrayList<String> names = app.presetDao.getPresetNames();
        // Ten named presets plus Custom, which sits last at index 10.
        assertEquals(11, names.size());
        assertTrue(names.contains("Rock"));
        assertEquals("Custom", names.get(10));
    }

    @Test
    public void customPresetIsSavedUpdatedAndDeleted() {
        CustomPresetDao presets = new CustomPresetDao(new PresetDbHelper(RuntimeEnvironment.getApplication()));
        // the equalizer saves a preset between dropping and re-adding "Custom", which stays last
        presets.deleteDefaultPreset();
        assertNotEquals(-1, presets.insertPreset(new CustomPreset("Mine", 100, 200, 300, 400, 500)));
        presets.insertDefaultPreset();
        assertEquals(Arrays.asList("Mine"), presets.getCustomPresetNames());
        // With Mine added there are twelve names, and Custom moves to index 11.
        assertEquals("Custom", presets.getPresetNames().get(11));
        // Saving again under an existing name is refused with -1.
        assertEquals(-1, presets.insertPreset(new CustomPreset("Mine", 0, 0, 0, 0, 0)));

        assertEquals(1, presets.updatePreset(new CustomPreset("Mine", -1500, 0, 0, 0, 1500)));
        // Mine is read back at index 10, after the ten presets before it and ahead of Custom.
        CustomPreset stored = presets.getAllPresets().get(10);
        assertEquals("Mine", stored.name);
        assertEquals(-1500, stored.slider0);
        assertEquals(1500, stored.slider4);

        assertEquals(1, presets.deletePreset("Mine"));
        assertTrue(presets.getCustomPresetNames().isEmpty());
        // With Mine deleted, the list is back to its eleven names.
        assertEquals(11, presets.getPresetNames().size());
    }
}
