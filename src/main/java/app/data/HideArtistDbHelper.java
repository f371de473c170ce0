/*
 * Stores hidden entries in a single-table SQLite database, one row per HideFile keyed by its id.
 * addHide and removeHide each open a writable connection, write or delete one row, and then close
 * it. getAllHides reads every row back into new HideFile objects. It reads columns by position, so
 * it depends on the column order that onCreate declares.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.calmedor.musicsplayer.model.HideFile;

import java.util.ArrayList;

public class HideArtistDbHelper extends SQLiteOpenHelper {
    public String logTag;
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "HIDE_ARTIST_MANAGER";
    public String tableName;

    public HideArtistDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        logTag = "MyDatabaseHelper";
        tableName = "HIDE_ARTIST";
    }


    /**
     * Writes the file name into HIDE_ARTIST and the path into HIDE_ALBUM, and getAllHides maps
     * them back the same way. HIDE_ID is the primary key, so an id that is already stored makes
     * insert fail. The old row is kept, and no exception reaches the caller.
     */
    public void addHide(HideFile hide) {
        Log.i(logTag, "MyDatabaseHelper.addInstaDetail ... " );

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("HIDE_ID", hide.getId());
        values.put("HIDE_ARTIST", hide.getFileName());
        values.put("HIDE_ALBUM", hide.getFilePath());

        // Inserting Row
        db.insert(tableName, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Matches on the id alone, so the name and path in the argument play no part. An id with no
     * stored row deletes nothing.
     */
    public void removeHide(HideFile hide) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(tableName, "HIDE_ID = ?", new String[] { String.valueOf(hide.getId()) });
        db.close(); // Closing database connection
    }


    public ArrayList<HideFile> getAllHides() {
        Log.i(logTag, "MyDatabaseHelper.getAllInstaDetails ... " );

        ArrayList<HideFile> hideLists = new ArrayList<HideFile>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + tableName;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HideFile hide = new HideFile();
                // By the onCreate order, column 0 is HIDE_ID, 1 is HIDE_ALBUM (the stored path)
                // and 2 is HIDE_ARTIST (the stored name). Each row's id is stored as an integer,
                // so it parses back as a long.
                hide.setId(Long.parseLong(cursor.getString(0)));
                hide.setFilePath(cursor.getString(1));
                hide.setFileName(cursor.getString(2));
                // Adding to list
                hideLists.add(hide);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return hideLists;
    }

    /* Initializing the table */

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(logTag, "MyDatabaseHelper.onCreate ... " );
        db.execSQL("CREATE TABLE "+ tableName  + "(" +
                "HIDE_ID" + " INTEGER PRIMARY KEY," +
                "HIDE_ALBUM" + " TEXT," +
                "HIDE_ARTIST" + " TEXT" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(logTag, "MyDatabaseHelper.onUpgrade ... " );
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
        // Create tables again
        onCreate(db);
    }

}
