/*
 * Checks that a pinned folder can be added, found, listed with its name and parent id, and
 * removed, and that adding the same folder twice leaves a single entry.
 */
package app.pinfolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calmedor.musicsplayer.model.Folder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pinned folders. */
@RunWith(RobolectricTestRunner.class)
public class PinFolderDaoTest {

    @Test
    public void pinnedFoldersAreAddedListedAndRemoved() {
        PinFolderDao pinned = new PinFolderDao(new PinFolderDbHelper(RuntimeEnvironment.getApplication()));
        Folder music = new Folder("Music", 5, "/storage/emulated/0/Music", 7);
        assertFalse(pinned.containsFolder(music));

        pinned.addFolder(music);
        // A second add of the same folder must not make a second row.
        pinned.addFolder(music);
        assertTrue(pinned.containsFolder(music));
        assertEquals(1, pinned.getFolders().size());
        assertEquals("Music", pinned.getFolders().get(0).getName());
        assertEquals(7, pinned.getFolders().get(0).getParentId());

        // removeFolder returns the number of rows removed, here the one row.
        assertEquals(1, pinned.removeFolder(music));
        assertFalse(pinned.containsFolder(music));
        assertTrue(pinned.getFolders().isEmpty());
    }
}
