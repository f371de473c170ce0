/*
 * Lists the music files under one folder path from MediaStore, sorted by title_key, and hands them
 * to a SongsLoadedCallback as Song objects. Unlike the other loaders, it applies no hidden,
 * blocked-folder or duration filter; the only conditions are the music flag and the path prefix.
 * loadInBackground queries only when READ_EXTERNAL_STORAGE is granted, and otherwise returns null
 * without calling the callback.
 */
package app.scan;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import app.callback.SongsLoadedCallback;
import app.loader.CachedLoader;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Song;

import java.util.ArrayList;
import java.util.List;

public class FolderSongLoader extends CachedLoader<List<Song>> {
    public Context context;
    public String folderPath;
    public SongsLoadedCallback callback;
    /**
     * Only these columns are fetched, so every index read below must be among them, or
     * getColumnIndex returns -1.
     */
    public String[] projection ={
            MediaStore.Audio.Media._ID


            ,MediaStore.Audio.Media.TITLE

            ,MediaStore.Audio.Media.ARTIST
            ,MediaStore.Audio.Media.ALBUM
            ,MediaStore.Audio.Media.ALBUM_ID
            ,MediaStore.Audio.Media.ARTIST_ID
            ,MediaStore.Audio.Media.TRACK
            ,MediaStore.Audio.Media.SIZE

            ,MediaStore.Audio.Media.DATA
            ,MediaStore.Audio.Media.DURATION

            ,MediaStore.Audio.Media.YEAR
            ,MediaStore.Audio.Media.DATE_ADDED
            ,MediaStore.Audio.Media.COMPOSER
        };
    public FolderSongLoader(Context activity, String folderPath, SongsLoadedCallback callback) {
        super(activity);
        context =activity;
        this.folderPath = folderPath;
        this.callback = callback;
    }

    @Override
    public ArrayList <Song> loadInBackground() {

        // Single quotes in folderPath are doubled for the SQL literal, and the pattern ends in a
        // bare %, so any _data starting with the path matches, including files in subfolders. For
        // example, "/m/Rock" gives "_data LIKE '/m/Rock%'". A null folderPath becomes the text
        // "null".
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0"  +" AND "+ MediaStore.Audio.Media.DATA+" LIKE '"+String.valueOf(folderPath).replace("'", "''")+"%'";
        ArrayList <Song> songs= new ArrayList<>();
        if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){


            Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, null, "title_key");
            // moveToFirst is false on an empty result, so the do-while runs only with at least one
            // row. No rows give an empty list, which still reaches the callback.
            if (cursor != null && cursor.moveToFirst()) {

                // Indexes are looked up once, before the loop, because they are the same for every
                // row.
                final int idIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                final int titleIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);

                final int durationIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
                final int artistIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                final int albumIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
                final int albumIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                final int trackIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TRACK);
                final int dataIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                final int sizeIndex = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE);
                final int yearIndex = cursor.getColumnIndex(MediaStore.Audio.Media.YEAR);
                final int artistIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID);
                final int dateAddedIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED);

                do {

                    final long id = cursor.getLong(idIndex);
                    final String title = cursor.getString(titleIndex);
                    final String artist = cursor.getString(artistIndex);
                    final String album = cursor.getString(albumIndex);
                    final long albumId = cursor.getLong(albumIdIndex);
                    final int trackNum = cursor.getInt(trackIndex);
                    final String path = cursor.getString(dataIndex);
                    final String year = cursor.getString(yearIndex);
                    final long artistId = cursor.getLong(artistIdIndex);
                    final String size = cursor.getString(sizeIndex);
                    final String duration = cursor.getString(durationIndex);






                    Song song =new Song();
                    song.setAlbum(album);
                    song.setPath(path);
                    // A null artist is replaced with the R.string.unknow text, while album and
                    // title are kept as returned.
                    song.setArtist(artist==null?context.getString(R.string.unknow):artist);
                    song.setId(id);
                    song.setAlbumId(albumId);
                    song.setTrackNumber(trackNum);
                    song.setTitle(title);
                    // Year, size and duration are stored as the raw column strings.
                    song.setYear(year);
                    song.setArtistId(artistId);
                    song.setSize(size);
                    song.setDuration(duration);
                    song.setDateAdded(cursor.getString(dateAddedIndex));
                    songs.add(song);

                } while (cursor.moveToNext());


            }
            if (cursor != null) {
                cursor.close();
            }

            // The callback is called inside loadInBackground, before the list is returned.
            callback.onSongsLoaded(songs);
            return songs;

        }
        return  null;
    }
}
