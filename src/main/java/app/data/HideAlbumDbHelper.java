/*
 * Keeps a list of hidden files in the HIDE_ALBUM table of the HIDE_ALBUM_MANAGER database, with
 * rows keyed by HIDE_ID. Adding and removing open the writable database and close it afterwards.
 * getAllHiddenFiles reads every row back into HideFile objects by column position. A schema
 * upgrade drops the table along with every stored row.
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

public class HideAlbumDbHelper extends SQLiteOpenHelper {

    // Logcat tag
    public String tag = "MyDatabaseHelper";

    public String tableName = "HIDE_ALBUM";

    public HideAlbumDbHelper(Context context) {
        super(context, "HIDE_ALBUM_MANAGER", null, 1);
    }

    // Adding a hidden file
    public void addHiddenFile(HideFile album) {

        Log.i(tag, "MyDatabaseHelper.addInstaDetail ... " );

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // HIDE_ID is the primary key, so a repeated ID is not stored a second time.
        values.put("HIDE_ID",album.getId());
        // The file name goes to HIDE_ARTIST and the path to HIDE_ALBUM; getAllHiddenFiles reads
        // them back in that pairing.
        values.put("HIDE_ARTIST", album.getFileName());
        values.put("HIDE_ALBUM", album.getFilePath());


        // Inserting Row
        db.insert(tableName, null, values);
        db.close(); // Closing database connection
    }

    public void removeHiddenFile(HideFile album) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes by ID only; the name and path are not compared.
        db.delete(tableName, "HIDE_ID = ?", new String[]{String.valueOf(album.getId())});
        db.close();
    }


    // Get all hidden files
    public ArrayList<HideFile> getAllHiddenFiles() {
        Log.i(tag, "MyDatabaseHelper.getAllInstaDetails ... " );

        ArrayList<HideFile> wordList = new ArrayList<HideFile>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + tableName;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HideFile song = new HideFile();
                // Columns are read by position, following the CREATE statement: 0 is HIDE_ID, read
                // as text and parsed, 1 is HIDE_ALBUM (the path) and 2 is HIDE_ARTIST (the name).
                song.setId(Long.parseLong(cursor.getString(0)));
                song.setFilePath(cursor.getString(1));
                song.setFileName(cursor.getString(2));

                wordList.add(song);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return wordList;
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(tag, "MyDatabaseHelper.onCreate ... " );
        db.execSQL("CREATE TABLE " + tableName + "(HIDE_ID INTEGER PRIMARY KEY,HIDE_ALBUM TEXT,HIDE_ARTIST TEXT)");
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(tag, "MyDatabaseHelper.onUpgrade ... " );
        // Every stored hidden file is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
        onCreate(db);
    }

}
