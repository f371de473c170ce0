/*
 * Stores playlists, called favorites, in FAVORITE_TABLE through FavoriteDbHelper. Each row has an
 * auto-increment ID, a FAVORITE_ID key, a display name and an INDEX_POSITION used for ordering.
 * The position counter lives in AppPreferences: inserts call incrementPlaylistId and store the
 * getPlaylistId value, which also forms user playlist keys. Reads go through getAllFavorites or
 * getUserFavorites, both sorted by INDEX_POSITION and both closing the helper afterwards, so
 * writes reopen it. Rename, delete and reorder find rows by the numeric ID.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.events.AppPreferences;
import app.events.AppConstants;

import com.calmedor.musicsplayer.model.Favorite;

import java.util.ArrayList;

public class FavoriteDao {

    public FavoriteDbHelper helper;
    /**
     * Replaced by each method with the database it opens.
     */
    public SQLiteDatabase database;
    public Context context;

    public FavoriteDao(Context context, FavoriteDbHelper helper) {
        this.helper = helper;
        this.context = context;
    }

    @SuppressLint("Range")
    public ArrayList<Favorite> getAllFavorites() {
        ArrayList<Favorite> allFavorites = new ArrayList<>();
        database = helper.getReadableDatabase();

        Cursor cursor = null;
        try {
            // Sorted by INDEX_POSITION, so the values written by updateFavoritePosition decide the
            // list order.
            cursor = database.rawQuery("SELECT * FROM FAVORITE_TABLE ORDER BY INDEX_POSITION", null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(cursor.getColumnIndex("FAVORITE_NAME"));
                        String id = cursor.getString(cursor.getColumnIndex("FAVORITE_ID"));
                        // ID is the auto-increment row key that deleteFavorite, renameFavorite and
                        // updateFavoritePosition match on.
                        int number = cursor.getInt(cursor.getColumnIndex("ID"));
                        int indexNumber = cursor.getInt(cursor.getColumnIndex("INDEX_POSITION"));

                        allFavorites.add(new Favorite(number, id, name, indexNumber));
                    }
                }
                // The helper is closed after reading; every write method here reopens it with
                // getWritableDatabase.
                cursor.close();
                helper.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return allFavorites;
    }

    /**
     * The keys come in the same INDEX_POSITION order as getAllFavorites.
     */
    public ArrayList<String> getFavoriteIds() {
        ArrayList<Favorite> allFavorites = getAllFavorites();
        ArrayList<String> ids = new ArrayList<>();

        for (int i = 0; i < allFavorites.size(); i++) {
            ids.add(allFavorites.get(i).favoriteId);
        }

        return ids;
    }

    // Same as getAllFavorites, without the built-in playlists
    @SuppressLint("Range")
    public ArrayList<Favorite> getUserFavorites() {
        ArrayList<Favorite> allFavorites = new ArrayList<>();
        database = helper.getReadableDatabase();

        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM FAVORITE_TABLE ORDER BY INDEX_POSITION", null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(cursor.getColumnIndex("FAVORITE_NAME"));
                        String id = cursor.getString(cursor.getColumnIndex("FAVORITE_ID"));
                        int number = cursor.getInt(cursor.getColumnIndex("ID"));
                        int indexNumber = cursor.getInt(cursor.getColumnIndex("INDEX_POSITION"));

                        // Rows whose FAVORITE_ID is one of the three AppConstants keys are
                        // skipped.
                        if (!id.equals(AppConstants.recentlyAddedKey) && !id.equals(AppConstants.lastPlayedKey) && !id.equals(AppConstants.mostPlayedKey)) {
                            allFavorites.add(new Favorite(number, id, name, indexNumber));
                        }
                    }
                }
                cursor.close();
                helper.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return allFavorites;
    }

    public ArrayList<String> getFavoriteNames() {
        ArrayList<Favorite> allFavorites = getAllFavorites();
        ArrayList<String> names = new ArrayList<>();

        for (int i = 0; i < allFavorites.size(); i++) {
            names.add(allFavorites.get(i).name);
        }

        return names;
    }

    /**
     * Inserts the three built-in playlists in one go unless the name list already holds id; the id
     * is only checked and is not stored.
     */
    public void insertDefaultFavorites(String id) {

        ArrayList<String> names = getFavoriteNames();

        if (!names.contains(id)) {

            // Recently Added
            AppPreferences.getInstance(context).incrementPlaylistId();
            // Each built-in row stores the counter as read just after its own incrementPlaylistId
            // call, in the order Recently Added, Last Played, Most Played.
            database = helper.getWritableDatabase();

            ContentValues values = new ContentValues();
            // The name and the key are both the constant, which is how getUserFavorites recognises
            // these rows.
            values.put("FAVORITE_NAME", AppConstants.recentlyAddedKey);
            values.put("FAVORITE_ID", AppConstants.recentlyAddedKey);
            values.put("INDEX_POSITION", AppPreferences.getInstance(context).getPlaylistId());

            database.insert("FAVORITE_TABLE", null, values);

            // Last Played
            AppPreferences.getInstance(context).incrementPlaylistId();
            database = helper.getWritableDatabase();

            values = new ContentValues();
            values.put("FAVORITE_NAME", AppConstants.lastPlayedKey);
            values.put("FAVORITE_ID", AppConstants.lastPlayedKey);
            values.put("INDEX_POSITION", AppPreferences.getInstance(context).getPlaylistId());

            database.insert("FAVORITE_TABLE", null, values);

            // Most Played
            AppPreferences.getInstance(context).incrementPlaylistId();
            database = helper.getWritableDatabase();

            values = new ContentValues();
            values.put("FAVORITE_NAME", AppConstants.mostPlayedKey);
            values.put("FAVORITE_ID", AppConstants.mostPlayedKey);
            values.put("INDEX_POSITION", AppPreferences.getInstance(context).getPlaylistId());

            database.insert("FAVORITE_TABLE", null, values);
        }
    }

    public long insertFavorite(String name) {
        // The key is built from the counter before incrementPlaylistId runs, while INDEX_POSITION
        // below is read after it.
        String favoriteId = "MP3_" + AppPreferences.getInstance(context).getPlaylistId();

        // The counter advances even when the name turns out to be a duplicate and nothing is
        // written.
        AppPreferences.getInstance(context).incrementPlaylistId();
        long insertedId;

        ArrayList<String> names = getFavoriteNames();

        // A duplicate name returns -1 without writing.
        if (names.contains(name)) {
            insertedId = -1;
        } else {
            // DEFAULT_FAVORITE is stored with that literal as its key instead of an MP3_ key.
            if (name.equals("DEFAULT_FAVORITE")) {
                database = helper.getWritableDatabase();

                ContentValues values = new ContentValues();
                values.put("FAVORITE_NAME", "DEFAULT_FAVORITE");
                values.put("FAVORITE_ID", "DEFAULT_FAVORITE");
                values.put("INDEX_POSITION", AppPreferences.getInstance(context).getPlaylistId());

                insertedId = database.insert("FAVORITE_TABLE", null, values);
            } else {
                database = helper.getWritableDatabase();

                ContentValues values = new ContentValues();
                values.put("FAVORITE_NAME", name);
                values.put("FAVORITE_ID", favoriteId);
                values.put("INDEX_POSITION", AppPreferences.getInstance(context).getPlaylistId());

                insertedId = database.insert("FAVORITE_TABLE", null, values);
            }
        }
        return insertedId;
    }

    public long deleteFavorite(int id) {
        database = helper.getWritableDatabase();
        // Returns the number of rows deleted, which is 0 if no row has this ID.
        return database.delete("FAVORITE_TABLE", "ID = ?", new String[]{String.valueOf(id)});
    }

    public long renameFavorite(int id, String name) {
        database = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("FAVORITE_NAME", name);

        // Only the name changes; FAVORITE_ID and INDEX_POSITION keep their values. The count of
        // updated rows is logged and returned.
        long ret = database.update("FAVORITE_TABLE", values, "ID = ?", new String[]{String.valueOf(id)});

        Log.e("Result", ret + "");

        return ret;
    }

    public long updateFavoritePosition(Favorite favorite) {

        database = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Sets the sort key used by the ORDER BY in the read queries; the row is found by
        // favorite.id, the numeric row ID.
        values.put("INDEX_POSITION", favorite.index);

        long ret = database.update("FAVORITE_TABLE", values, "ID = ?", new String[]{String.valueOf(favorite.id)});

        Log.e("Result", ret + "");

        return ret;
    }

}
