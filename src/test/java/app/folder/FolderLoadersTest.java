/*
 * Checks the folder loaders against the sample library: the storage folder task lists the folders
 * that hold music with their counts. ParentSongLoader gives only the songs directly in a folder,
 * while FolderSongLoader also takes those in its subfolders. FolderScanTask lists the immediate
 * children of a given path among the known folders. The async tasks are awaited with get() and the
 * main looper is then idled so their results reach the callbacks.
 */
package app.folder;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.events.AppConstants;
import app.events.AppPreferences;
import app.events.FolderPathUtils;
import app.scan.FolderScanTask;
import app.scan.FolderSongLoader;
import app.scan.StorageFolderLoadTask;
import app.callback.FolderCallback;

import com.calmedor.musicsplayer.model.Folder;
import com.calmedor.musicsplayer.model.Song;

import mediastore.AudioFiles;
import mediastore.MediaStoreHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

@RunWith(RobolectricTestRunner.class)
public class FolderLoadersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void musicFoldersTheirSubfoldersAndTheSongsOfAFolderAndOfItsSubtree() throws Exception {
        // Clears the preferences singleton so a scan setting from another test cannot carry over.
        AppPreferences.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        File music = AudioFiles.sampleLibrary(tmp.getRoot());
        MediaStoreHost.install(music);
        AppPreferences.getInstance(app).putLong(AppConstants.scanKey, AppConstants.TIME_SCANNER_ALL);

        ArrayList<Folder> folders = new ArrayList<>();
        new StorageFolderLoadTask(app, new FolderCallback() {
            @Override
            public void onFoldersLoaded(ArrayList<Folder> loaded) {
                folders.addAll(loaded);
            }

            @Override
            public void onFoldersChanged(ArrayList<Folder> changed) {
            }
        }).execute().get();
        // get() waits only for the background work; idling delivers the result posted to the main
        // thread into folders.
        ShadowLooper.idleMainLooper();
        String rock = new File(music, "Rock").getPath();
        // Three folders hold music; Pop sorts first with its two songs, candy.mp3 and short.wav.
        assertEquals(3, folders.size());
        assertEquals("Pop 2", folders.get(0).getName() + " " + folders.get(0).getCount());
        Folder rockFolder = folders.get(1);
        assertEquals(rock, rockFolder.getPath());
        assertEquals(FolderPathUtils.INSTANCE.getFolderId(app, rock), rockFolder.getParentId());
        // Rock's parent id selects only the songs directly in Rock, so Blues in Rock/Live is left
        // out here.
        assertEquals("[Anthem]", titles(new ParentSongLoader(app).getSongsInFolder(rockFolder.getParentId())));

        ArrayList<Song> subtree = new ArrayList<>();
        FolderSongLoader folderSongs = new FolderSongLoader(app, rock, subtree::addAll);
        folderSongs.load();
        // By path, the songs of Rock/Live are included, so Blues joins Anthem.
        assertEquals("[Anthem, Blues]", titles(subtree));

        ArrayList<String> paths = new ArrayList<>();
        for (Folder folder : folders) {
            paths.add(folder.getPath());
        }
        ArrayList<Folder> children = new ArrayList<>();
        FolderScanTask scan = new FolderScanTask(app, children::addAll);
        // The scan starts at the library root, written with a trailing slash.
        scan.path = music.getPath() + "/";
        scan.setKnownFolders(paths, new ArrayList<>());
        scan.execute().get();
        ShadowLooper.idleMainLooper();
        // Only the root's immediate children Pop and Rock come back; Rock/Live is one level
        // deeper.
        assertEquals(2, children.size());
        assertEquals("Pop " + new File(music, "Pop").getPath(), children.get(0).getName() + " " + children.get(0).getPath());
        assertEquals("Rock", children.get(1).getName());
    }

    /**
     * Renders titles in bracketed list form, as in "[Anthem, Blues]".
     */
    private static String titles(Collection<Song> songs) {
        ArrayList<String> titles = new ArrayList<>();
        for (Song song : songs) {
            titles.add(song.getTitle());
        }
        return titles.toString();
    }
}
