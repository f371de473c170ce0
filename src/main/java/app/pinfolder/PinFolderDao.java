/*
 * Stores and reads the pinned-folder list in the PIN_FOLDER table, keyed by folder path, in the
 * same way the blocked-folder store does. Each method reopens a database from the shared helper
 * into the public db field. The read methods close the helper after reading their cursor, and the
 * next call reopens it.
 */
package app.pinfolder;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calmedor.musicsplayer.model.Folder;

import java.util.ArrayList;

public class PinFolderDao {

    public SQLiteDatabase db;

    public PinFolderDbHelper helper;

    public PinFolderDao(PinFolderDbHelper helper) {
        this.helper = helper;
    }

    public long removeFolder(Folder folder) {
        db = helper.getWritableDatabase();

        // Returns the number of rows removed, which is 0 when the path was not pinned.
        return db.delete("PIN_FOLDER", "FOLDER_PATH = ?", new String[]{folder.getPath()});
    }

    public ArrayList<Folder> getFolders() {
        ArrayList<Folder> folders = new ArrayList<>();

        db = helper.getReadableDatabase();

        Cursor cursor = null;

        try {
            cursor = db.rawQuery("SELECT * FROM PIN_FOLDER", null);

            if (cursor != null) {
                if(cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(cursor.getColumnIndex("FOLDER_NAME"));
                        String path = cursor.getString(cursor.getColumnIndex("FOLDER_PATH"));
                        int id = cursor.getInt(cursor.getColumnIndex("FOLDER_ID"));

                        // The second Folder argument is always 0, and the stored FOLDER_ID fills
                        // the last argument.
                        folders.add(new Folder(name, 0, path,id));
                    }
                }
                cursor.close();
                helper.close();
            }
        } finally {
            // If the query or a row read throws, this is the only close, and the helper is left
            // open.
            if (cursor != null)
                cursor.close();
        }

        return folders;
    }

    public boolean addFolder(Folder folder) {
        db = helper.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("FOLDER_PATH", folder.getPath());
        values.put("FOLDER_NAME", folder.getName());
        // FOLDER_ID receives the parent id, which getFolders passes back as the last Folder
        // argument.
        values.put("FOLDER_ID", folder.getParentId());

        // The insert result is ignored, so true is returned even when a row with the same
        // primary-key path already exists and nothing is added.
        db.insert("PIN_FOLDER", null, values);

        return true;
    }

    public boolean containsFolder(Folder folder) {
        db = helper.getReadableDatabase();

        Cursor cursor;

        cursor = db.query("PIN_FOLDER", null, "FOLDER_PATH = ?", new String[]{folder.getPath()}, null, null, null);

        boolean contains = false;

        try {
            // The query already matches on path, so finding any row sets contains to true; with no
            // rows it stays false.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex("FOLDER_PATH"));
                    if(path.equals(folder.getPath()))
                        contains = true;
                }
            }
            cursor.close();
            helper.close();
        } finally {
            cursor.close();
        }

        return contains;
    }
}
