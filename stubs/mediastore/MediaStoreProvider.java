/*
 * Keeps every row, folders and audio alike, in one files table, with audio, album_info and
 * artist_info as views over it. query reads whichever view or table the URI names, while update,
 * delete and insert write to files only. Rows appear only through index or insert.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Android's media provider (MediaStore), which the host (Robolectric) does not have.
 * A ContentProvider on authority "media", kept in an in-memory SQLite database. It answers the
 * app's queries on audio media, albums, artists and files (folders) with their own selection,
 * arguments and sort order, the app's updates and deletes of audio rows, and its inserts of audio
 * files it wrote (a ringtone cut). The volume
 * ("external" or "internal") is ignored: there is one store.
 * <p>
 * Its content comes from {@link #index(File)}: the audio files (.mp3, .wav) under a folder, with
 * title, artist, album, track and year from their ID3 text frames (else the title is the file
 * name, the artist "&lt;unknown&gt;" and the album the folder's name), the duration from the file's
 * header, and the size and date from the file. Every folder on the way gets a files row, which
 * its files name as their parent.
 */
public class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";
    public static final String UNKNOWN_ARTIST = "<unknown>";

    private static final int AUDIO = 1;
    private static final int AUDIO_ID = 2;
    private static final int ALBUMS = 3;
    private static final int ALBUMS_ID = 4;
    private static final int ARTISTS = 5;
    private static final int ARTISTS_ID = 6;
    private static final int FILES = 7;
    private static final int FILES_ID = 8;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "*/audio/media", AUDIO);
        MATCHER.addURI(AUTHORITY, "*/audio/media/#", AUDIO_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/albums", ALBUMS);
        MATCHER.addURI(AUTHORITY, "*/audio/albums/#", ALBUMS_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/artists", ARTISTS);
        MATCHER.addURI(AUTHORITY, "*/audio/artists/#", ARTISTS_ID);
        MATCHER.addURI(AUTHORITY, "*/file", FILES);
        MATCHER.addURI(AUTHORITY, "*/file/#", FILES_ID);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The database lives in memory, so each provider instance starts empty and nothing
        // outlasts it, unlike Android's media provider, which keeps its database on disk.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, parent INTEGER,"
                + " media_type INTEGER, _display_name TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, title TEXT, artist TEXT, album TEXT, artist_id INTEGER, album_id INTEGER,"
                + " track INTEGER, year INTEGER, duration INTEGER, composer TEXT, is_music INTEGER DEFAULT 0,"
                + " is_ringtone INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0, is_notification INTEGER DEFAULT 0,"
                + " is_podcast INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE artists (_id INTEGER PRIMARY KEY AUTOINCREMENT, artist TEXT UNIQUE)");
        db.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY AUTOINCREMENT, album TEXT UNIQUE)");
        // title_key is plain lower(title) here, whereas Android's provider stores a collation key,
        // so a sort on it may order differently.
        db.execSQL("CREATE VIEW audio AS SELECT *, lower(title) AS title_key FROM files WHERE media_type = 2");
        db.execSQL("CREATE VIEW album_info AS SELECT album_id AS _id, album_id, album, lower(album) AS album_key,"
                + " min(artist) AS artist, min(artist_id) AS artist_id, min(year) AS minyear, max(year) AS maxyear,"
                + " count(*) AS numsongs FROM audio GROUP BY album_id");
        db.execSQL("CREATE VIEW artist_info AS SELECT artist_id AS _id, artist, lower(artist) AS artist_key,"
                + " count(DISTINCT album_id) AS number_of_albums, count(*) AS number_of_tracks"
                + " FROM audio GROUP BY artist_id");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        String table;
        if (match == AUDIO || match == AUDIO_ID) {
            table = "audio";
        } else if (match == ALBUMS || match == ALBUMS_ID) {
            table = "album_info";
        } else if (match == ARTISTS || match == ARTISTS_ID) {
            table = "artist_info";
        } else if (match == FILES || match == FILES_ID) {
            table = "files";
        } else {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        boolean byId = match == AUDIO_ID || match == ALBUMS_ID || match == ARTISTS_ID || match == FILES_ID;
        List<String> args = new ArrayList<>();
        String where = where(uri, byId, null, selection, selectionArgs, args);
        // No notification URI is set on the cursor, and update, delete and insert call no
        // notifyChange, so observers are never told of changes, unlike Android's provider.
        return db.query(table, projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        return db.update("files", values, rowsOf(uri, selection, selectionArgs, args), args.toArray(new String[0]));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        return db.delete("files", rowsOf(uri, selection, selectionArgs, args), args.toArray(new String[0]));
    }

    /**
     * Adds an audio file that the app wrote itself (given its path in DATA) as the app's insert
     * into audio media does; other content comes from {@link #index(File)}.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != AUDIO) {
            throw new UnsupportedOperationException("Cannot insert into " + uri);
        }
        ContentValues row = new ContentValues(values);
        File file = new File(values.getAsString("_data")).getAbsoluteFile();
        long parent = 0;
        for (File dir : ancestors(file)) {
            parent = folderRow(dir, parent);
        }
        String artist = values.containsKey("artist") ? values.getAsString("artist") : UNKNOWN_ARTIST;
        String album = values.containsKey("album") ? values.getAsString("album") : file.getParentFile().getName();
        row.put("parent", parent);
        row.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
        row.put("_display_name", file.getName());
        row.put("artist", artist);
        row.put("album", album);
        row.put("artist_id", nameId("artists", "artist", artist));
        row.put("album_id", nameId("albums", "album", album));
        // Unlike Android's provider, this fills in no date_added, size, mime type or duration;
        // only what values carries is stored.
        long id = db.insert("files", null, row);
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public String getType(Uri uri) {
        // Every URI gives null here, unlike Android's media provider, which reports a MIME type
        // for the media URIs it serves.
        return null;
    }

    /**
     * The files rows that an update or delete on uri (audio media or files) touches.
     */
    private String rowsOf(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        int match = MATCHER.match(uri);
        if (match == AUDIO || match == AUDIO_ID) {
            return where(uri, match == AUDIO_ID, "media_type = 2", selection, selectionArgs, args);
        }
        if (match == FILES || match == FILES_ID) {
            return where(uri, match == FILES_ID, null, selection, selectionArgs, args);
        }
        throw new UnsupportedOperationException("Cannot change " + uri);
    }

    private static String where(Uri uri, boolean byId, String base, String selection, String[] selectionArgs, List<String> args) {
        List<String> terms = new ArrayList<>();
        if (base != null) {
            terms.add(base);
        }
        if (byId) {
            terms.add("_id = ?");
            args.add(uri.getLastPathSegment());
        }
        if (selection != null && !selection.trim().isEmpty()) {
            terms.add("(" + selection + ")");
            if (selectionArgs != null) {
                args.addAll(Arrays.asList(selectionArgs));
            }
        }
        return terms.isEmpty() ? null : String.join(" AND ", terms);
    }

    /**
     * Brings the store up to date with the audio files under folder, as the device's media scanner
     * does: new files are added, changed ones read again (keeping their id and date added), and
     * rows of files under folder that are gone are dropped.
     *
     * @return the duration in milliseconds of each indexed file, by path
     */
    public synchronized Map<String, Long> index(File folder) {
        Map<String, Long> durations = new LinkedHashMap<>();
        File root = folder.getAbsoluteFile();
        db.beginTransaction();
        try {
            long parent = 0;
            for (File dir : ancestors(root)) {
                parent = folderRow(dir, parent);
            }
            indexFolder(root, parent, durations);
            String path = root.getPath();
            try (Cursor cursor = db.query("files", new String[]{"_data"}, "_data = ? OR _data LIKE ? ESCAPE '\\'",
                    new String[]{path, escapeLike(path) + "/%"}, null, null, null)) {
                while (cursor.moveToNext()) {
                    if (!new File(cursor.getString(0)).exists()) {
                        db.delete("files", "_data = ?", new String[]{cursor.getString(0)});
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return durations;
    }

    private static List<File> ancestors(File file) {
        List<File> ancestors = new ArrayList<>();
        for (File dir = file.getParentFile(); dir != null; dir = dir.getParentFile()) {
            ancestors.add(0, dir);
        }
        return ancestors;
    }

    private void indexFolder(File dir, long parent, Map<String, Long> durations) {
        long dirId = folderRow(dir, parent);
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                indexFolder(child, dirId, durations);
            } else if (AudioFileInfo.isAudio(child)) {
                AudioFileInfo info = AudioFileInfo.read(child);
                if (info != null) {
                    audioRow(child, dirId, info);
                    durations.put(child.getPath(), info.durationMs);
                }
            }
        }
    }

    private long folderRow(File dir, long parent) {
        Long id = idOf(dir.getPath());
        if (id != null) {
            return id;
        }
        ContentValues values = new ContentValues();
        values.put("_data", dir.getPath());
        values.put("parent", parent);
        values.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_NONE);
        values.put("_display_name", dir.getName());
        values.put("title", dir.getName());
        values.put("date_modified", dir.lastModified() / 1000);
        return db.insert("files", null, values);
    }

    private void audioRow(File file, long parent, AudioFileInfo info) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String artist = info.artist != null ? info.artist : UNKNOWN_ARTIST;
        String album = info.album != null ? info.album : file.getParentFile().getName();
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("parent", parent);
        values.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
        values.put("_display_name", name);
        values.put("mime_type", info.mimeType);
        values.put("_size", file.length());
        values.put("date_modified", file.lastModified() / 1000);
        values.put("title", info.title != null ? info.title : dot > 0 ? name.substring(0, dot) : name);
        values.put("artist", artist);
        values.put("album", album);
        values.put("artist_id", nameId("artists", "artist", artist));
        values.put("album_id", nameId("albums", "album", album));
        values.put("track", info.track);
        if (info.year > 0) {
            values.put("year", info.year);
        }
        values.put("duration", info.durationMs);
        // Every indexed file is marked as music and none as a ringtone, alarm or notification,
        // unlike Android's scanner, which sets these flags from the folder the file is in.
        values.put("is_music", 1);
        Long id = idOf(file.getPath());
        if (id != null) {
            db.update("files", values, "_id = ?", new String[]{String.valueOf(id)});
        } else {
            // date_added comes from the file's modification time, whereas Android records when the
            // file entered the store.
            values.put("date_added", file.lastModified() / 1000);
            db.insert("files", null, values);
        }
    }

    private Long idOf(String path) {
        try (Cursor cursor = db.query("files", new String[]{"_id"}, "_data = ?", new String[]{path}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : null;
        }
    }

    private long nameId(String table, String column, String name) {
        try (Cursor cursor = db.query(table, new String[]{"_id"}, column + " = ?", new String[]{name}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(column, name);
        return db.insert(table, null, values);
    }

    private static String escapeLike(String text) {
        return text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }
}
