/*
 * Creates the LYRICS table in the LYRICS_DB database, one row per song path holding the song name,
 * lyric text and an integer type. onUpgrade does nothing, so stored rows survive version changes.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LyricsDbHelper extends SQLiteOpenHelper {

    public LyricsDbHelper(Context context) {
        super(context, "LYRICS_DB", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS LYRICS(PATH_SONG NVARCHAR PRIMARY KEY NOT NULL,NAME_SONG NVARCHAR,LYRIC_SONG NVARCHAR,TYPE_LYRIC INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
