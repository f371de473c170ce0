/*
 * Stores pinned entries as PinFile rows in the PIN_ARTIST_MANAGER database, keyed by id. addPin
 * and removePin each open a writable connection, change one row and then close it. getAllPins
 * returns every row as a new PinFile, reading columns by position in the order onCreate declares.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.calmedor.musicsplayer.model.PinFile;

import java.util.ArrayList;

public class PinArtistDbHelper extends SQLiteOpenHelper {
    public String logTag;
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "PIN_ARTIST_MANAGER";
    public String tableName;

    public PinArtistDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        logTag = "MyDatabaseHelper";
        // This table shares its name with the one in PinAlbumDbHelper, but it sits in a separate
        // database file, so the two sets of pins never mix.
        tableName = "PINSONGS";
    }


    /**
     * The path goes to PIN_ALBUM and the name to PIN_ARTIST, matching how getAllPins reads them. A
     * duplicate PIN_ID breaks the primary key, so insert fails and the row already stored stays
     * unchanged.
     */
    public void addPin(PinFile pin) {
        Log.i(logTag, "MyDatabaseHelper.addInstaDetail ... " + pin.getId());

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("PIN_ID", pin.getId());
        values.put("PIN_ALBUM", pin.getFilePath());
        values.put("PIN_ARTIST", pin.getFileName());

        // Inserting Row
        db.insert(tableName, null, values);
        db.close(); // Closing database connection
    }

    public ArrayList<PinFile> getAllPins() {
        Log.i(logTag, "MyDatabaseHelper.getAllInstaDetails ... ");

        ArrayList<PinFile> pins = new ArrayList<PinFile>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + tableName;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                PinFile pin = new PinFile();
                // Positions follow onCreate: 0 is PIN_ID, 1 is PIN_ALBUM (the path) and 2 is
                // PIN_ARTIST (the name).
                pin.setId(Long.parseLong(cursor.getString(0)));
                pin.setFilePath(cursor.getString(1));
                pin.setFileName(cursor.getString(2));

                // Adding to list
                pins.add(pin);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return pins;
    }

    /**
     * Only the id selects the row to delete; an id that is not stored leaves the table unchanged.
     */
    public void removePin(PinFile pin) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(tableName, "PIN_ID = ?", new String[] { String.valueOf(pin.getId()) });
        db.close(); // Closing database connection
    }

    /* Initializing the table */

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(logTag, "MyDatabaseHelper.onCreate ... " );
        db.execSQL("CREATE TABLE "+ tableName  + "(" +
                "PIN_ID" + " INTEGER PRIMARY KEY," +
                "PIN_ALBUM" + " TEXT," +
                "PIN_ARTIST" + " TEXT" + ")");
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
