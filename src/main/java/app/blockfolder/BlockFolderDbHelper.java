/*
 * Opens the BLOCK_FOLDER_DB SQLite database and creates its single BLOCK_FOLDER table the first
 * time it is opened. The folder path is the primary key, so each path is stored at most once.
 */
package app.blockfolder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BlockFolderDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "BLOCK_FOLDER_DB";

    private static final int DATABASE_VERSION = 1;

    public BlockFolderDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS BLOCK_FOLDER(" +
                "FOLDER_PATH NVARCHAR PRIMARY KEY NOT NULL," +
                "FOLDER_NAME NVARCHAR," +
                "FOLDER_ID INTEGER)");
    }

    /**
     * At version 1 this hook is empty, so raising DATABASE_VERSION would leave the table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
