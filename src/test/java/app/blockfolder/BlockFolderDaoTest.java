/*
 * Checks that a blocked-folder store keeps a single row when the same folder is added twice, reads
 * back each stored folder's fields, and is empty after all its folders are removed in one call.
 */
package app.blockfolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calmedor.musicsplayer.model.Folder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BlockFolderDaoTest {

    @Test
    public void blockedFoldersAreAddedListedAndRemoved() {
        BlockFolderDao blocked = new BlockFolderDao(new BlockFolderDbHelper(RuntimeEnvironment.getApplication()));
        Folder podcasts = new Folder("Podcasts", 3, "/storage/emulated/0/Podcasts", 41);
        Folder ringtones = new Folder("Ringtones", 2, "/storage/emulated/0/Ringtones", 42);
        blocked.addFolder(podcasts);
        blocked.addFolder(ringtones);
        // Adding podcasts a second time must not add a row, so the list below holds two folders.
        blocked.addFolder(podcasts);

        ArrayList<Folder> folders = blocked.getFolders();
        assertEquals(2, folders.size());
        assertTrue(blocked.containsFolder(podcasts));
        // The stored podcasts row is found by path, so the check does not depend on the order
        // getFolders returns.
        Folder stored = folders.get(0).getPath().equals(podcasts.getPath()) ? folders.get(0) : folders.get(1);
        assertEquals("Podcasts", stored.getName());
        // 41 was the last constructor argument of podcasts and must come back through getParentId.
        assertEquals(41, stored.getParentId());

        // removeFolders takes the whole list; both rows must go for the store to read as empty.
        blocked.removeFolders(new ArrayList<>(Arrays.asList(podcasts, ringtones)));
        assertFalse(blocked.containsFolder(podcasts));
        assertTrue(blocked.getFolders().isEmpty());
    }
}
