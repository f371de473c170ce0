/*
 * Opens the SQLite database PLAYLISTSONGPLAY_DB and holds the CREATE statement for its one table
 * of played songs, which adds COUNT and TIME to the song fields. The sort order and limit are
 * plain strings set by sortByTime, sortByCount and resetLimit, and PlayCountTable copies them in
 * its constructor, so they must be set before that object is built.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class PlayCountDbHelper extends SQLiteOpenHelper {

    public String tableName = "PLAYLISTSONGPLAY";
    public String orderBy =null;
    public String limit = null;
    public String createSql;


    public PlayCountDbHelper(Context context) {

        super(context, "PLAYLISTSONGPLAY_DB", null, 1);
        // createSql is run only by onCreate, which SQLiteOpenHelper calls when the database file
        // is first created, so the string must exist before any database access.
        buildCreateSql();
    }

    public void sortByTime(){
        orderBy = "TIME"+" DESC ";
    }

    public void sortByCount(){
        orderBy = "COUNT"+" DESC ";
    }

    public String getLimit() {
        return limit;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getTableName() {
        return tableName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("ONCREATE",createSql);
        db.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    public void buildCreateSql(){

        createSql = "CREATE TABLE IF NOT EXISTS " + this.tableName
                + "(SONG_ID INTEGER PRIMARY KEY,"
                + "TITLE TEXT,SONG_PATH TEXT  NOT NULL,"
                + "ARTIST TEXT,ALBULM TEXT,"
                + "TRACK_NUMBER INTEGER,"
                + "ALBUM_ID TEXT,"
                + "GENRE TEXT,"
                + "YEAR TEXT,"
                + "LYRICS TEXT,"
                + "ARTIST_ID TEXT,"
                + "DURATION TEXT,"
                + "COUNT INTEGER,"
                + "TIME TEXT"
                + ")";
    }

    public void resetLimit() {
        // The string is passed straight to the query as its LIMIT, giving at most 30 rows; until
        // this is called the limit stays null and no LIMIT is applied.
        this.limit = " 30";
    }
}
