/*
 * Opens the FAVORITE database at schema version 2 and defines FAVORITE_TABLE. A fresh install and
 * an upgrade from version 1 both end with the INDEX_POSITION column, because onCreate adds it with
 * the same ALTER TABLE statement that onUpgrade runs.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class FavoriteDbHelper extends SQLiteOpenHelper {

    public FavoriteDbHelper(Context context) {
        super(context, "FAVORITE", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createFavoriteTable = "CREATE TABLE IF NOT EXISTS FAVORITE_TABLE"
                + "("
                + "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "FAVORITE_ID TEXT, "
                + "FAVORITE_NAME NVARCHAR"
                + ")";

        db.execSQL(createFavoriteTable);

        // Runs after CREATE so that a new database has the same columns as an upgraded one.
        String queryAddIndexColumn = "ALTER TABLE FAVORITE_TABLE ADD COLUMN INDEX_POSITION INTEGER";
        db.execSQL(queryAddIndexColumn);

        Log.e("DBG4410", "onCreate: ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("DBG4410", "onUpgrade: " + oldVersion);
        // Only databases at version 1 lack the column; version 2 needs no change.
        if (oldVersion < 2) {
            String queryAddIndexColumn = "ALTER TABLE FAVORITE_TABLE ADD COLUMN INDEX_POSITION INTEGER";
            db.execSQL(queryAddIndexColumn);
        }

    }
}
