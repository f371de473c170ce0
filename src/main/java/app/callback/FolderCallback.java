package app.callback;

import com.calmedor.musicsplayer.model.Folder;

import java.util.ArrayList;

public interface FolderCallback {
    void onFoldersLoaded(ArrayList<Folder> arraylist);

    void onFoldersChanged(ArrayList<Folder> arrayList);
}
