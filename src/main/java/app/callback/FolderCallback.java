/*
 * Listener receiving a folder list when folders are loaded and when they change.
 */
package app.callback;

import com.calmedor.musicsplayer.model.Folder;

import java.util.ArrayList;

public interface FolderCallback {
    void onFoldersLoaded(ArrayList<Folder> folders);

    void onFoldersChanged(ArrayList<Folder> folders);
}
