/*
 * Reads and writes play statistics for songs in the table owned by a PlayCountDbHelper. The
 * constructor copies the helper's table name, sort order and limit and loads the ids of hidden
 * artists and albums. getSongs joins the album, artist and folder clauses into one WHERE string,
 * queries with that sort and limit, and turns each row into a Song carrying its play count and
 * last play time, deleting rows whose file is gone. insertSong adds a full row, and
 * updatePlayCount rewrites only COUNT and TIME for a SONG_ID.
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

public class PlayCountTable {

    public String tableName = "";
    public SQLiteDatabase database;
    public PlayCountDbHelper helper;
    public String orderBy = "";
    public String[] columns = {"SONG_ID", "TITLE", "ARTIST", "ALBULM",
            "TRACK_NUMBER", "ALBUM_ID", "GENRE", "SONG_PATH", "YEAR", "LYRICS", "ARTIST_ID", "DURATION","COUNT","TIME"};
    public String whereClause;
    public String limit;
    public HideArtistDbHelper artistHideStore;
    public ArrayList<Long> hiddenArtistIds = new ArrayList<>();
    public ArrayList<Long> hiddenAlbumIds = new ArrayList<>();
    public HideAlbumDbHelper albumHideStore;
    public BlockFolderDao folderManager;
    public BlockFolderDbHelper folderDatabase;



    /**
     * orderBy and limit are copied by value here, so a later sortByTime, sortByCount or resetLimit
     * on the helper does not change this object's queries.
     */
    public PlayCountTable(PlayCountDbHelper helper) {
        this.helper = helper;
        this.tableName = helper.getTableName();
        this.orderBy = helper.getOrderBy();
        this.limit = helper.getLimit();
        artistHideStore = new HideArtistDbHelper(MainApplication.getAppContext());
        albumHideStore = new HideAlbumDbHelper(MainApplication.getAppContext());
        folderDatabase = new BlockFolderDbHelper(MainApplication.getAppContext());
        folderManager = new BlockFolderDao(folderDatabase);
        // The hidden artist and album ids are read once, so hides added after construction do not
        // appear in this instance's filter clauses.
        for(int i=0; i<artistHideStore.getAllHides().size(); i++){
            hiddenArtistIds.add(artistHideStore.getAllHides().get(i).getId());
        }
        for(int i=0; i<albumHideStore.getAllHiddenFiles().size(); i++){
            hiddenAlbumIds.add(albumHideStore.getAllHiddenFiles().get(i).getId());
        }
    }

    /**
     * Deletes by SONG_PATH rather than SONG_ID, so every row stored with that path goes, and
     * returns the number of rows removed, 0 when none matched.
     */
    public long deleteSong(Song song) {
        database = helper.getWritableDatabase();
        return database.delete(tableName, "SONG_PATH = ?", new String[]{song.getPath()});
    }

    /**
     * Builds an AND chain that excludes each hidden album id; ids 5 and 7 give "ALBUM_ID != 5 AND
     * ALBUM_ID != 7", and no ids give an empty string, which tells the later clauses to start
     * without AND.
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
                // The first artist term drops its leading AND only when no album clause precedes
                // it, because getSongs joins the three clauses directly; album id 5 and artist id
                // 3 join to "ALBUM_ID != 5 AND ARTIST_ID != 3".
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
    public String folderFilterClause(){
        String clause = "";
        if(folderManager.getFolders().size()>0){
            // Backslashes in the path are doubled before % and _ get their escaping backslash,
            // because the reverse order would double the backslashes just added; "/m/my_dir"
            // becomes "/m/my\_dir", so its underscore matches only itself and not any single
            // character.
            for(int j=0; j<folderManager.getFolders().size(); j++){
                // single quotes in a folder path are doubled so the SQL literal stays intact
                String folderPath = String.valueOf(folderManager.getFolders().get(j).getPath()).replace("'", "''").replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
                // A folder term starts bare only when both the album and artist clauses are empty;
                // ESCAPE '\' makes the backslash the LIKE escape character, since SQLite's LIKE
                // has none by default.
                if(j==0 && albumFilterClause().isEmpty() && artistFilterClause().isEmpty()) {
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
     * Returns the filtered, sorted and limited songs whose files still exist, stores the combined
     * WHERE string in whereClause for countSongs to reuse, and closes the helper's database before
     * returning.
     */
    public ArrayList<Song> getSongs() {
        ArrayList<Song> songs = new ArrayList<Song>();
        database = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            whereClause = albumFilterClause()+artistFilterClause()+folderFilterClause();
            // An empty whereClause, as when nothing is hidden or blocked, and a null orderBy or
            // limit each leave that part out of the SQL; a limit of " 30" yields at most 30 rows.
            cursor = database.query(true, tableName, columns, whereClause,
                    null, null, null, orderBy, limit);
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
                        String albumId = cursor.getString(cursor.getColumnIndex("ALBUM_ID"));
                        String genre = cursor.getString(cursor.getColumnIndex("GENRE"));
                        String songPath = cursor.getString(cursor.getColumnIndex("SONG_PATH"));
                        String year = cursor.getString(cursor.getColumnIndex("YEAR"));
                        String lyrics = cursor.getString(cursor.getColumnIndex("LYRICS"));
                        String artistId = cursor.getString(cursor.getColumnIndex("ARTIST_ID"));
                        String duration = cursor.getString(cursor.getColumnIndex("DURATION"));
                        int countPlayed = cursor.getInt(cursor
                                .getColumnIndex("COUNT"));
                        long timeLastPlay = cursor.getLong(cursor
                                .getColumnIndex("TIME"));
                        // ALBUM_ID and ARTIST_ID are TEXT columns in this table, so they come back
                        // as strings and are parsed; a null or non-numeric value makes
                        // Long.parseLong throw NumberFormatException, which leaves the method
                        // through the finally block.
                        long albumIds = Long.parseLong(albumId);
                        long artistIds = Long.parseLong(artistId);
                        Song song = new Song(songId, title, artist, album, trackNumber, albumIds,
                                genre, songPath, false, year, lyrics, "size", artistIds, duration);
                        // The play count and last play time are not constructor arguments, so they
                        // are set afterwards; TIME is a TEXT column read with getLong, so a
                        // numeric string such as "12345" comes back as 12345.
                        song.setCountPlayed(countPlayed);
                        song.setTimeLastPlay(timeLastPlay);
                        // rows whose file no longer exists are removed from the table
                        File f = new File(songPath);
                        if (f.exists()) {
                            songs.add(song);
                        } else {
                            deleteSong(song);
                        }
                    }
                }
                // The helper is closed on the normal path, so the next call reopens the database
                // through getReadableDatabase or getWritableDatabase.
                cursor.close();
                helper.close();
            }


        } finally {
            // Closes the cursor when row mapping throws before the close inside the try block is
            // reached.
            if (cursor != null) {
                cursor.close();
            }
        }
        return songs;
    }


    /**
     * Uses the same row mapping and pruning of missing files as getSongs, but the query has no
     * WHERE, ORDER BY or LIMIT, so hidden albums, hidden artists and blocked folders are included
     * and the sort and limit copied from the helper are ignored.
     */
    public ArrayList<Song> getAllSongs() {
        ArrayList<Song> songs = new ArrayList<Song>();
        database = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.query(true, tableName, columns, null,
                    null, null, null, null, null);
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
                        String albumId = cursor.getString(cursor.getColumnIndex("ALBUM_ID"));
                        String genre = cursor.getString(cursor.getColumnIndex("GENRE"));
                        String songPath = cursor.getString(cursor.getColumnIndex("SONG_PATH"));
                        String year = cursor.getString(cursor.getColumnIndex("YEAR"));
                        String lyrics = cursor.getString(cursor.getColumnIndex("LYRICS"));
                        String artistId = cursor.getString(cursor.getColumnIndex("ARTIST_ID"));
                        String duration = cursor.getString(cursor.getColumnIndex("DURATION"));
                        int countPlayed = cursor.getInt(cursor
                                .getColumnIndex("COUNT"));
                        long timeLastPlay = cursor.getLong(cursor
                                .getColumnIndex("TIME"));
                        long albumIds = Long.parseLong(albumId);
                        long artistIds = Long.parseLong(artistId);
                        Song song = new Song(songId, title, artist, album, trackNumber, albumIds,
                                genre, songPath, false, year, lyrics, "size", artistIds, duration);
                        song.setCountPlayed(countPlayed);
                        song.setTimeLastPlay(timeLastPlay);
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
     * Counts rows matching the whereClause left by the last getSongs call, or all rows while
     * whereClause is still null; the fixed " 30" limit caps the result at 30, and rows are counted
     * even if their files are gone.
     */
    public int countSongs() {
        Cursor cursor = null;
        database = helper.getReadableDatabase();
        cursor = database.query(true, tableName, columns, whereClause,
                null, null, null, orderBy, " 30");
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


    /**
     * Writes every column, including the current play count and last play time; SONG_ID is the
     * primary key, so inserting an id already present fails and insert returns -1.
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
        values.put("COUNT", song.getCountPlayed());
        values.put("TIME", song.getTimeLastPlay());
        return database.insert(tableName, null, values);
    }

    /**
     * Only COUNT and TIME change, matched by SONG_ID; the return value is the number of rows
     * updated, 0 when the song has no row yet.
     */
    public int updatePlayCount(Song song) {
        database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("COUNT", song.getCountPlayed());
        values.put("TIME", song.getTimeLastPlay());
        return database.update(tableName, values, "SONG_ID = ?",
                new String[] { String.valueOf(song.getId()) });


    }
}
