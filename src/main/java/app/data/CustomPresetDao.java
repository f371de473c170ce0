/*
 * Reads and writes presets, each a name with five integer slider values, in the TABLE_MAME table
 * through PresetDbHelper. Names act as keys: insertPreset refuses a name that is already stored,
 * and update and delete match rows by CL_NAME. Every read goes through getAllPresets, which closes
 * the helper afterwards, so each write method opens the database again with getWritableDatabase.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calmedor.musicsplayer.model.CustomPreset;

import java.util.ArrayList;

public class CustomPresetDao {
    public PresetDbHelper helper;
    /**
     * Reassigned by each method to the database it has just opened.
     */
    public SQLiteDatabase database;

    public CustomPresetDao(PresetDbHelper helper) {
        this.helper = helper;
    }

    public long insertDefaultPreset() {
        // A preset named Custom with every slider at zero. Like any insert, it returns -1 if a
        // preset with that name already exists.
        CustomPreset preset = new CustomPreset("Custom", 0, 0, 0, 0, 0);
        return insertPreset(preset);
    }

    public long deleteDefaultPreset() {
        database = helper.getWritableDatabase();
        // Returns the number of rows removed, which is 0 when no Custom row exists.
        return database.delete("TABLE_MAME", "CL_NAME = ?", new String[]{"Custom"});
    }

    public long deletePreset(String name) {
        database = helper.getWritableDatabase();
        return database.delete("TABLE_MAME", "CL_NAME = ?", new String[]{name});
    }

    public ArrayList<String> getPresetNames() {
        // The names come in the order the rows were returned by getAllPresets.
        ArrayList<CustomPreset> allPresets = getAllPresets();
        ArrayList<String> names = new ArrayList<>();

        for (int i = 0; i < allPresets.size(); i++) {
            names.add(allPresets.get(i).getName());
        }

        return names;
    }

    @SuppressLint("Range")
    public ArrayList<CustomPreset> getAllPresets() {
        ArrayList<CustomPreset> allPreset = new ArrayList<>();
        database = helper.getReadableDatabase();

        Cursor cursor = null;
        try {
            // The query has no ORDER BY, so row order is whatever SQLite returns.
            cursor = database.rawQuery("SELECT * FROM TABLE_MAME", null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(cursor.getColumnIndex("CL_NAME"));
                        int slider0 = cursor.getInt(cursor.getColumnIndex("CL_SLIDER0"));
                        int slider1 = cursor.getInt(cursor.getColumnIndex("CL_SLIDER1"));
                        int slider2 = cursor.getInt(cursor.getColumnIndex("CL_SLIDER2"));
                        int slider3 = cursor.getInt(cursor.getColumnIndex("CL_SLIDER3"));
                        int slider4 = cursor.getInt(cursor.getColumnIndex("CL_SLIDER4"));
                        allPreset.add(new CustomPreset(name, slider0, slider1, slider2, slider3, slider4));
                    }
                }
                // The helper is closed once the rows are read, so later calls reopen the database.
                cursor.close();
                helper.close();
            }
        } finally {
            // Closes the cursor when reading throws before the close above is reached.
            if (cursor != null) {
                cursor.close();
            }
        }

        return allPreset;
    }

    // Names of the presets stored after the first ten, without the last one
    public ArrayList<String> getCustomPresetNames() {
        ArrayList<CustomPreset> allPresets = getAllPresets();
        ArrayList<String> names = new ArrayList<>();

        // For example, with 13 presets the loop reads indexes 10 and 11; with 11 or fewer presets
        // the list comes back empty.
        if (allPresets.size() > 10) {
            for (int i = 10; i < allPresets.size() - 1; i++) {
                names.add(allPresets.get(i).getName());
            }
        }

        return names;
    }

    public long insertPreset(CustomPreset customPreset) {
        ArrayList<String> names = getPresetNames();
        String customName = customPreset.getName();
        long insertedId;

        // A duplicate name gives -1 without writing anything; database.insert also returns -1 when
        // it fails, so callers see the same value in both cases.
        if (names.contains(customName)) {
            insertedId = -1;
        } else {
            database = helper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("CL_NAME", customPreset.name);
            values.put("CL_SLIDER0", customPreset.slider0);
            values.put("CL_SLIDER1", customPreset.slider1);
            values.put("CL_SLIDER2", customPreset.slider2);
            values.put("CL_SLIDER3", customPreset.slider3);
            values.put("CL_SLIDER4", customPreset.slider4);

            // On success this returns the new row ID.
            insertedId = database.insert("TABLE_MAME", null, values);
        }

        return insertedId;
    }

    public long updatePreset(CustomPreset customPreset) {
        database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("CL_NAME", customPreset.name);
        values.put("CL_SLIDER0", customPreset.slider0);
        values.put("CL_SLIDER1", customPreset.slider1);
        values.put("CL_SLIDER2", customPreset.slider2);
        values.put("CL_SLIDER3", customPreset.slider3);
        values.put("CL_SLIDER4", customPreset.slider4);

        // Matches by name, so this cannot rename a preset. Returns the number of rows updated,
        // which is 0 if no such name exists.
        return database.update("TABLE_MAME", values, "CL_NAME = ?", new String[]{customPreset.name});
    }
}
