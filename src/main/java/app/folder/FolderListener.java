package app.folder;

import com.calmedor.musicsplayer.model.Folder;

import java.util.ArrayList;

/**
 * Receives, on the main thread, the subfolders that a FolderScanTask found.
 */
public interface FolderListener {
    void onFoldersScanned(ArrayList<Folder> folders);
}
