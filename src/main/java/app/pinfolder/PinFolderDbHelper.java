/*
 * Opens the PIN_FOLDER_DB SQLite database and creates the PIN_FOLDER table on first use. The path
 * is the primary key, so a folder can be pinned at most once.
 */
package app.pinfolder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PinFolderDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "PIN_FOLDER_DB";

    private static final int DATABASE_VERSION = 1;

    public PinFolderDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS PIN_FOLDER(" +
                "FOLDER_PATH NVARCHAR PRIMARY KEY NOT NULL," +
                "FOLDER_NAME NVARCHAR," +
                "FOLDER_ID INTEGER)");
    }

    /**
     * This hook is empty, so raising the version would not change the schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
