/*
 * Stores and reads the blocked-folder list in the BLOCK_FOLDER table, where each row is keyed by
 * the folder path. Each method first reopens a database from the shared helper into the public db
 * field. getFolders and containsFolder close the helper once their cursor is read, so the next
 * call reopens it through the helper.
 */
package app.blockfolder;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calmedor.musicsplayer.model.Folder;

import java.util.ArrayList;

public class BlockFolderDao {

    public SQLiteDatabase db;

    public BlockFolderDbHelper helper;

    public BlockFolderDao(BlockFolderDbHelper helper) {
        this.helper = helper;
    }

    // Returns the number of rows deleted for the last folder in the list.
    public long removeFolders(ArrayList<Folder> folderlist) {
        db = helper.getWritableDatabase();
        long x = 0L;
        // Deletes one row per folder, matched by path; an empty list deletes nothing and returns
        // 0.
        for (int i = 0; i < folderlist.size(); i++) {
            Folder folder = folderlist.get(i);
            x = db.delete("BLOCK_FOLDER", "FOLDER_PATH = ?", new String[]{folder.getPath()});
        }
        return x;
    }

    public ArrayList<Folder> getFolders() {
        ArrayList<Folder> folders = new ArrayList<>();

        db = helper.getReadableDatabase();

        Cursor cursor = null;

        try {
            cursor = db.rawQuery("SELECT * FROM BLOCK_FOLDER", null);

            if (cursor != null) {
                if(cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(cursor.getColumnIndex("FOLDER_NAME"));
                        String path = cursor.getString(cursor.getColumnIndex("FOLDER_PATH"));
                        int id = cursor.getInt(cursor.getColumnIndex("FOLDER_ID"));

                        // The second Folder argument is always 0 here, and the stored FOLDER_ID
                        // becomes the last argument.
                        folders.add(new Folder(name, 0, path,id));
                    }
                }
                cursor.close();
                helper.close();
            }
        } finally {
            // On the normal path this closes an already closed cursor again; if the query or a
            // read throws, it is the only close, and the helper stays open.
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
        // FOLDER_ID holds the folder's parent id, which getFolders passes back as the last Folder
        // argument.
        values.put("FOLDER_ID", folder.getParentId());

        // The insert result is not checked, so this returns true even when no row is added;
        // because FOLDER_PATH is the primary key, a second row with the same path is not added.
        db.insert("BLOCK_FOLDER", null, values);

        return true;
    }

    public boolean containsFolder(Folder folder) {
        db = helper.getReadableDatabase();

        Cursor cursor;

        cursor = db.query("BLOCK_FOLDER", null, "FOLDER_PATH = ?", new String[]{folder.getPath()}, null, null, null);

        boolean contains = false;

        try {
            // The query already filters on path, so the equals check only confirms a match; a path
            // not in the table leaves contains false.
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
