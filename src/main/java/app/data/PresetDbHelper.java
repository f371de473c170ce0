package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the equalizer presets: TABLE_MAME, one row per preset in the order they were saved, found by name, with the five
 * band levels. CustomPresetDao reads and writes it.
 */
public class PresetDbHelper extends SQLiteOpenHelper {

    public PresetDbHelper(Context context) {
        super(context, "PRESET_DB", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS TABLE_MAME(ID INTEGER PRIMARY KEY AUTOINCREMENT,CL_NAME NVARCHAR,"
                + "CL_SLIDER0 INTEGER,CL_SLIDER1 INTEGER,CL_SLIDER2 INTEGER,CL_SLIDER3 INTEGER,CL_SLIDER4 INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
