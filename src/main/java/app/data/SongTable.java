/*
 * Reads and writes a plain song table through a SongDbHelper, using the helper's table name and
 * TITLE ordering. The constructor loads the hidden artist and album ids once. getSongs joins the
 * album, artist and folder clauses into one WHERE string and maps each row to a Song, deleting
 * rows whose file is gone. getFavorites reads every row of the DEFAULT_FAVORITE table in the same
 * database, while insertSong and clearTable write to it.
 */
package app.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.blockfolder.BlockFolderDao;
import app.blockfolder.BlockFolderDbHelper;

import com.calmedor.musicsplayer.MainApplication;
import com.calmedor.musicsplayer.model.Song;

import java.io.File;
import java.util.ArrayList;

public class SongTable {

    public String tableName = "";
    public SQLiteDatabase database;
    public SongDbHelper helper;
    public String orderBy = "";
    public String[] columns = {"SONG_ID", "TITLE", "ARTIST", "ALBULM",
            "TRACK_NUMBER", "ALBUM_ID", "GENRE", "SONG_PATH", "YEAR", "LYRICS", "ARTIST_ID", "DURATION"};
    public String whereClause;
    public HideArtistDbHelper artistHideStore;
    public ArrayList<Long> hiddenArtistIds = new ArrayList<>();
    public ArrayList<Long> hiddenAlbumIds = new ArrayList<>();
    public HideAlbumDbHelper albumHideStore;
    public BlockFolderDao folderManager;
    public BlockFolderDbHelper folderDatabase;




    /**
     * Only the table name and sort order are taken from the helper; there is no limit, so getSongs
     * returns every matching row.
     */
    public SongTable(SongDbHelper helper) {
        this.helper = helper;
        this.tableName = helper.getTableName();
        this.orderBy = helper.getOrderBy();
        artistHideStore = new HideArtistDbHelper(MainApplication.getAppContext());
        albumHideStore = new HideAlbumDbHelper(MainApplication.getAppContext());
        folderDatabase = new BlockFolderDbHelper(MainApplication.getAppContext());
        folderManager = new BlockFolderDao(folderDatabase);
        // The hidden id lists are filled once here, so hides added later do not affect this
        // instance's clauses.
        for(int i=0; i<artistHideStore.getAllHides().size(); i++){
            hiddenArtistIds.add(artistHideStore.getAllHides().get(i).getId());
        }
        for(int i=0; i<albumHideStore.getAllHiddenFiles().size(); i++){
            hiddenAlbumIds.add(albumHideStore.getAllHiddenFiles().get(i).getId());
        }
    }

    /**
     * Deletes every row of the table named by the argument, which may differ from this object's
     * own table; the name is placed into the SQL text unquoted.
     */
    public void clearTable(String tableName){
        database = helper.getWritableDatabase();
        database.execSQL("delete from "+ tableName);
    }

    /**
     * Removes rows by path, so every row with the song's SONG_PATH goes, and returns how many were
     * deleted.
     */
    public long deleteSong(Song song) {
        database = helper.getWritableDatabase();
        return database.delete(tableName, "SONG_PATH = ?", new String[]{song.getPath()});
    }

    /**
     * Returns "ALBUM_ID != a AND ALBUM_ID != b" for hidden ids a and b, or an empty string when
     * none are hidden, which lets the later clauses start without AND.
     */
    public String albumFilterClause(){
        String clause = "";
        if(hiddenAlbumIds.size()>0){
            for(int j=0; j<hiddenAlbumIds.size(); j++){
                if(j==0){
                    clause = clause.concat("ALBUM_ID != " + String.valueOf(hiddenAlbumIds.get(j)));
                }
                else{
                    clause = clause.concat(" AND ALBUM_ID != " + String.valueOf(hiddenAlbumIds.get(j)));
                }
            }
        }
        return clause;
    }

    public String artistFilterClause(){
        String clause = "";
        if(hiddenArtistIds.size()>0){
            for(int j=0; j<hiddenArtistIds.size(); j++){
                // The leading AND is left off only for the first artist when the album clause is
                // empty, so the three clauses join into one valid chain; artist ids 3 and 4 with
                // no hidden albums give "ARTIST_ID != 3 AND ARTIST_ID != 4".
                if(j==0 && albumFilterClause().isEmpty()){
                    clause = clause.concat("ARTIST_ID != " + String.valueOf(hiddenArtistIds.get(j)));
                }
                else{
                    clause = clause.concat(" AND ARTIST_ID != " + String.valueOf(hiddenArtistIds.get(j)));
                }
            }
        }
        return clause;
    }
    /**
     * Excludes every song stored beneath a blocked folder. The "/%" suffix keeps a folder such as
     * /music/a from also matching /music/ab. For /music/a the clause is "SONG_PATH NOT LIKE
     * '/music/a/%' ESCAPE '\'".
     */
    public String folderFilterClause(){
        String clause = "";
        if(folderManager.getFolders().size()>0){
            // Backslashes are doubled before % and _ are escaped, so the backslashes added for %
            // and _ are not doubled themselves; a path "/m/50%" becomes "/m/50\%" and its percent
            // sign matches literally.
            for(int j=0; j<folderManager.getFolders().size(); j++){
                // single quotes in a folder path are doubled so the SQL literal stays intact
                String folderPath = String.valueOf(folderManager.getFolders().get(j).getPath()).replace("'", "''").replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
                // The bare form is used only for the first folder and only when neither the artist
                // nor the album clause produced any text.
                if(j==0 && artistFilterClause().isEmpty() && albumFilterClause().isEmpty()){
                    clause = clause.concat("SONG_PATH NOT LIKE '" + folderPath + "/%' ESCAPE '\\'");
                }
                else{
                    clause = clause.concat(" AND SONG_PATH NOT LIKE '" + folderPath + "/%' ESCAPE '\\'");
                }
            }
        }
        return clause;
    }

    /**
     * Returns every matching song in TITLE order, deletes rows whose file is missing, and closes
     * the helper's database on the normal path before returning.
     */
    public ArrayList<Song> getSongs() {
        ArrayList<Song> songs = new ArrayList<Song>();
        database = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // The combined string is stored in whereClause; with nothing hidden or blocked it is
            // empty and the query returns every row.
            whereClause = albumFilterClause()+artistFilterClause()+folderFilterClause();
            cursor = database.query(true, tableName, columns, whereClause,
                    null, null, null, orderBy, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        int songId = cursor.getInt(cursor
                                .getColumnIndex("SONG_ID"));
                        String title = cursor.getString(cursor.getColumnIndex("TITLE"));
                        String artist = cursor.getString(cursor
                                .getColumnIndex("ARTIST"));
                        String album = cursor.getString(cursor.getColumnIndex("ALBULM"));
                        int trackNumber = cursor.getInt(cursor
                                .getColumnIndex("TRACK_NUMBER"));
                        // ALBUM_ID and ARTIST_ID are INTEGER columns in this table, so they are
                        // read directly with getInt and no string parsing is needed.
                        int albumId = cursor.getInt(cursor.getColumnIndex("ALBUM_ID"));
                        String genre = cursor.getString(cursor.getColumnIndex("GENRE"));
                        String songPath = cursor.getString(cursor.getColumnIndex("SONG_PATH"));
                        String year = cursor.getString(cursor.getColumnIndex("YEAR"));
                        String lyrics = cursor.getString(cursor.getColumnIndex("LYRICS"));
                        int artistId = cursor.getInt(cursor.getColumnIndex("ARTIST_ID"));
                        String duration = cursor.getString(cursor.getColumnIndex("DURATION"));
                        Song song = new Song(songId, title, artist, album, trackNumber, albumId,
                                genre, songPath, false, year, lyrics, "size", artistId, duration);
                        // rows whose file no longer exists are removed from the table
                        File f = new File(songPath);
                        if (f.exists()) {
                            songs.add(song);
                        } else {
                            deleteSong(song);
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
        return songs;
    }


    /**
     * Loads songs from the DEFAULT_FAVORITE table rather than from tableName, without the hide and
     * block filters and in the order SQLite returns them; each row is mapped as in getSongs.
     */
    public ArrayList<Song> getFavorites() {
        ArrayList<Song> songs = new ArrayList<Song>();
        database = helper.getReadableDatabase();
        Cursor cursor = null;

        try {
            whereClause = albumFilterClause()+artistFilterClause()+folderFilterClause();
             // The table is named directly, so it must exist in the database opened by this
             // helper, or rawQuery throws an SQLiteException.
             cursor = database.rawQuery("SELECT * FROM " + "DEFAULT_FAVORITE", null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        int songId = cursor.getInt(cursor
                                .getColumnIndex("SONG_ID"));
                        String title = cursor.getString(cursor.getColumnIndex("TITLE"));
                        String artist = cursor.getString(cursor
                                .getColumnIndex("ARTIST"));
                        String album = cursor.getString(cursor.getColumnIndex("ALBULM"));
                        int trackNumber = cursor.getInt(cursor
                                .getColumnIndex("TRACK_NUMBER"));
                        int albumId = cursor.getInt(cursor.getColumnIndex("ALBUM_ID"));
                        String genre = cursor.getString(cursor.getColumnIndex("GENRE"));
                        String songPath = cursor.getString(cursor.getColumnIndex("SONG_PATH"));
                        String year = cursor.getString(cursor.getColumnIndex("YEAR"));
                        String lyrics = cursor.getString(cursor.getColumnIndex("LYRICS"));
                        int artistId = cursor.getInt(cursor.getColumnIndex("ARTIST_ID"));
                        String duration = cursor.getString(cursor.getColumnIndex("DURATION"));
                        Song song = new Song(songId, title, artist, album, trackNumber, albumId,
                                genre, songPath, false, year, lyrics, "size", artistId, duration);
                        File f = new File(songPath);
                        if (f.exists()) {
                            songs.add(song);
                        } else {
                            deleteSong(song);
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
        return songs;
    }


    /**
     * Writes the twelve song columns; SONG_ID is the primary key, so an id already in the table
     * makes insert fail and return -1 instead of replacing the row.
     */
    public long insertSong(Song song) {
        database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("TITLE", song.getTitle());
        values.put("SONG_ID", song.getId());
        values.put("SONG_PATH", song.getPath());
        values.put("ARTIST", song.getArtist());
        values.put("ALBULM", song.getAlbum());
        values.put("TRACK_NUMBER", song.getTrackNumber());
        values.put("ALBUM_ID", song.getAlbumId());
        values.put("GENRE", song.getGenre());
        values.put("YEAR", song.getYear());
        values.put("LYRICS", song.getLyrics());
        values.put("ARTIST_ID", song.getArtistId());
        values.put("DURATION", song.getDuration());
        return database.insert(tableName, null, values);
    }

}
