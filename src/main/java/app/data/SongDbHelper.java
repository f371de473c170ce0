/*
 * Opens an SQLite database whose file name and table name are both the given name and holds the
 * CREATE statement for a song table without play statistics; SongTable reads its table name and
 * default TITLE sort.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SongDbHelper  extends SQLiteOpenHelper {
    public String tableName = "";
    public String orderBy = "";

    public String createSql;


    public SongDbHelper(Context context, String name) {

        super(context, name, null, 1);
        this.tableName= name;
        this.orderBy= "TITLE";
        // setTableName stores the name and builds createSql, which onCreate runs only when the
        // database file is first created, so renaming later adds no table to an existing file.
        setTableName(name);
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getTableName() {
        return this.tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
        this.createSql= "CREATE TABLE IF NOT EXISTS " + this.tableName
                + "(SONG_ID INTEGER PRIMARY KEY,"
                + "TITLE TEXT,SONG_PATH TEXT  NOT NULL,"
                + "ARTIST TEXT,ALBULM TEXT,"
                + "TRACK_NUMBER INTEGER,"
                + "ALBUM_ID INTEGER,"
                + "GENRE TEXT,"
                + "YEAR TEXT,"
                + "LYRICS TEXT,"
                + "ARTIST_ID INTEGER,"
                + "DURATION TEXT"
                + ")";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("ONCREATE",this.createSql);
        db.execSQL(this.createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
