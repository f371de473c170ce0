package app.data;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Rows of the LYRICS table, one per song path. Saving a lyric again for the same path replaces the
 * stored one.
 */
public class LyricDao {

    public SQLiteDatabase db;

    public LyricsDbHelper helper;

    public LyricDao(LyricsDbHelper helper) {
        this.helper = helper;
    }

    /**
     * Returns the row id, or -1 when the insert fails.
     */
    public long insertLyric(Lyric lyric) {
        db = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("PATH_SONG", lyric.path);
        values.put("NAME_SONG", lyric.name);
        values.put("LYRIC_SONG", lyric.lyric);
        values.put("TYPE_LYRIC", lyric.type);

        return db.insertWithOnConflict("LYRICS", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<Lyric> getAllLyrics() {
        return query(null, null);
    }

    /**
     * Returns null when no lyric is stored for the path.
     */
    public Lyric getLyricByPath(String path) {
        ArrayList<Lyric> lyrics = query("PATH_SONG = ?", new String[]{path});
        return lyrics.isEmpty() ? null : lyrics.get(0);
    }

    @SuppressLint("Range")
    private ArrayList<Lyric> query(String selection, String[] selectionArgs) {
        ArrayList<Lyric> lyrics = new ArrayList<>();
        db = helper.getReadableDatabase();

        Cursor cursor = db.query("LYRICS", null, selection, selectionArgs, null, null, null);
        try {
            while (cursor.moveToNext()) {
                lyrics.add(new Lyric(cursor.getString(cursor.getColumnIndex("PATH_SONG")),
                        cursor.getString(cursor.getColumnIndex("NAME_SONG")),
                        cursor.getString(cursor.getColumnIndex("LYRIC_SONG")),
                        cursor.getInt(cursor.getColumnIndex("TYPE_LYRIC"))));
            }
        } finally {
            cursor.close();
        }
        return lyrics;
    }
}
