package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.calmedor.musicsplayer.MainApplication;
import com.calmedor.musicsplayer.model.CustomPreset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PresetStoreTest {

    @Test
    public void builtInPresetsArePresentAfterStart() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        ArrayList<String> names = app.presetList.getPresetNames();
        assertEquals(11, names.size());
        assertTrue(names.contains("Rock"));
        assertEquals("Custom", names.get(10));
    }
}
