package app.scan;

import android.content.Context;
import android.os.AsyncTask;

import app.events.FolderPathUtils;
import app.callback.FolderCallback;

import com.calmedor.musicsplayer.model.Folder;
import com.calmedor.musicsplayer.model.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the list of music folders: every folder that directly holds a song of the song list (so
 * with its filters), by path, with its song count and its media-store id as parentId. The list
 * goes to FolderCallback.onFoldersLoaded on the main thread.
 */
public class StorageFolderLoadTask extends AsyncTask<Void, Void, ArrayList<Folder>> {
    public Context context;
    public FolderCallback callback;

    public StorageFolderLoadTask(Context context, FolderCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected ArrayList<Folder> doInBackground(Void... params) {
        ArrayList<Song> songs = new ArrayList<>();
        new SongListLoader(songs::addAll, context).load();
        TreeMap<String, Integer> counts = new TreeMap<>();
        for (Song song : songs) {
            String dir = new File(song.getPath()).getParent();
            Integer count = counts.get(dir);
            counts.put(dir, count == null ? 1 : count + 1);
        }
        ArrayList<Folder> folders = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            String dir = entry.getKey();
            folders.add(new Folder(new File(dir).getName(), entry.getValue(), dir, FolderPathUtils.INSTANCE.getFolderId(context, dir)));
        }
        return folders;
    }

    @Override
    protected void onPostExecute(ArrayList<Folder> folders) {
        callback.onFoldersLoaded(folders);
    }
}
