/*
 * Keeps playlists in the mp3player.db SQLite database and resolves their songs through the device
 * media store. A playlist row holds a name and its song ids as one space-separated string.
 * getPlaylist reads that row and passes the string to getSongsByIds, which scans all music in the
 * media store and keeps the rows whose ids are listed. The database methods are synchronized on
 * the helper, and getInstance hands out one shared helper. onCreate also creates the
 * artistImageUrl and favoriteSongs tables.
 */
package app.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.MediaStore;

import com.calmedor.musicsplayer.MainApplication;
import com.calmedor.musicsplayer.model.Playlist;
import com.calmedor.musicsplayer.model.Song;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.util.TimeFormatter;

public class PlaylistDbHelper extends SQLiteOpenHelper {
    public static PlaylistDbHelper instance;

    /**
     * getSongsByIds checks this once for each media row. When it reports true, the method returns
     * the songs it has matched so far.
     */
    public interface Cancellable {
        boolean isCancelled();
    }

    /**
     * Creates the helper the first time it is asked for, then returns that same object on every
     * later call.
     */
    public static PlaylistDbHelper getInstance() {
        if (instance == null)
            instance = new PlaylistDbHelper();

        return instance;
    }

    public PlaylistDbHelper() {
        super(MainApplication.getAppContext(), "mp3player.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE IF NOT EXISTS artistImageUrl(artistName TEXT, artistUrl TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS playlists(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, " +
                "song_ids TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS favoriteSongs(_id INTEGER PRIMARY KEY, album TEXT, artist TEXT, title TEXT, " +
                "_data TEXT, duration BIGINTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Accepts null and swallows any exception thrown by close, so the finally blocks can call it
     * without checks.
     */
    public final void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {e.printStackTrace();}
        }
    }

    /**
     * The new row id from insert is cast to int and stored on the playlist. A failed insert
     * returns -1, so the playlist gets -1. If an exception is thrown, the transaction rolls back
     * and the id is left unchanged.
     */
    public synchronized void insertPlaylist(Playlist playlist) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("name", playlist.getName());
            cv.put("song_ids", playlist.joinSongIds());
            int id = (int) db.insert("playlists", null, cv);
            playlist.setId(id);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Rewrites the name and song id string of the row whose _id matches. If no row matches,
     * nothing changes.
     */
    public synchronized void updatePlaylist(Playlist playlist) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("name", playlist.getName());
            cv.put("song_ids", playlist.joinSongIds());
            db.update("playlists", cv, "_id=" + playlist.getId(), null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns null both when no row has this id and when any exception occurs. The songs are
     * loaded with no cancel check, so this call blocks until the full media scan ends.
     */
    public synchronized Playlist getPlaylist(int id) {
        Cursor c = null;
        SQLiteDatabase db = getReadableDatabase();
        try {
            c = db.query("playlists", null, "_id=" + id, null, null, null, null);

            int _idIndex = c.getColumnIndexOrThrow("_id");
            int nameIndex = c.getColumnIndexOrThrow("name");
            int songIdsIndex = c.getColumnIndexOrThrow("song_ids");

            if (c.moveToFirst())
                return new Playlist(c.getInt(_idIndex), c.getString(nameIndex),
                        getSongsByIds(c.getString(songIdsIndex), null));

            return null;
        } catch (Exception e) {
            return null;
        } finally {
            closeCursor(c);
        }
    }

    /**
     * Maps each playlist name to its id. If two playlists share a name, the one read last
     * overwrites the earlier entry.
     */
    public synchronized HashMap<String, Integer> getPlaylistIds() {
        Cursor c = null;
        HashMap<String, Integer> ids = new HashMap<>();
        SQLiteDatabase db = getReadableDatabase();
        try {
            c = db.query("playlists", null, null, null, null, null, null);

            int _idIndex = c.getColumnIndexOrThrow("_id");
            int nameIndex = c.getColumnIndexOrThrow("name");

            while (c.moveToNext())
                ids.put(c.getString(nameIndex), c.getInt(_idIndex));
        } catch (Exception e) {e.printStackTrace();
        } finally {
            closeCursor(c);
        }
        return ids;
    }

    /**
     * Scans every media store row marked is_music=1 rather than asking for the listed ids, and
     * keeps a row only when its _ID appears in the list. The results follow the media store cursor
     * order, not the order of ids in the string. A null ids string throws inside the try, so the
     * method returns an empty list.
     */
    public final ArrayList<Song> getSongsByIds(String ids, Cancellable stopper) {
        String where;
        Cursor c = null;
        ArrayList<Song> songs = new ArrayList<>();
        try {
            where = "is_music=1";

            String[] cursor_cols = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DURATION
            };

            // For example, "12 45" splits into "12" and "45". A media row with _ID 45 matches
            // through its string form "45", and ids with no media row are skipped.
            List list = TimeFormatter.toList(ids.split(" "));

            c = MainApplication.getAppContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    cursor_cols,
                    where,
                    null, null);

            // A null or empty cursor means nothing matched, so the empty list is returned.
            if (c != null && c.getCount() >= 1) {

                int _idIndex = c.getColumnIndex(MediaStore.Audio.Media._ID);
                int albumIndex = c.getColumnIndex(MediaStore.Audio.Media.ALBUM);
                int artistIndex = c.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                int titleIndex = c.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int _dataIndex = c.getColumnIndex(MediaStore.Audio.Media.DATA);
                int durationIndex = c.getColumnIndex(MediaStore.Audio.Media.DURATION);

                while (c.moveToNext()) {
                    if (stopper != null && stopper.isCancelled())
                        return songs;

                    if (list.contains(String.valueOf(c.getInt(_idIndex)))) {
                        Song song = new Song();
                        song.setId(c.getInt(_idIndex));
                        song.setAlbum(c.getString(albumIndex));
                        song.setArtist(c.getString(artistIndex));
                        song.setTitle(c.getString(titleIndex));
                        song.setPath(c.getString(_dataIndex));
                        // The media store duration is a long, and it is stored on the song as a
                        // string.
                        song.setDuration(String.valueOf(c.getLong(durationIndex)));
                        songs.add(song);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(c);
        }

        return songs;
    }
}
