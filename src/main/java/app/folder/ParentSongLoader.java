package app.folder;

import android.content.Context;
import android.provider.MediaStore;

import app.scan.SongListLoader;

import com.calmedor.musicsplayer.model.Song;

import java.util.ArrayList;

/**
 * Loads, on the calling thread, the songs that lie directly in one folder, given the folder's
 * media-store id (the songs' parent). The song list's filters apply: hidden albums and artists,
 * blocked folders and the minimum duration.
 */
public class ParentSongLoader {
    public Context context;
    public String sortOrder = null;

    public ParentSongLoader(Context context) {
        this.context = context;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public ArrayList<Song> getSongsInFolder(int parentId) {
        ArrayList<Song> songs = new ArrayList<>();
        SongListLoader loader = new SongListLoader(songs::addAll, context);
        loader.setSortOrder(sortOrder);
        loader.addSelection(" AND " + MediaStore.Files.FileColumns.PARENT + " = ?", new String[]{String.valueOf(parentId)});
        loader.load();
        return songs;
    }
}
