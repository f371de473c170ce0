/*
 * Loads the full song list from MediaStore, filtered by hidden artists, hidden albums, blocked
 * folders and a minimum duration. A caller can add extra conditions, a last-seven-days filter and
 * a sort order. Hidden ids are read once in the constructor, and the duration filter once when
 * fields are initialised. The setters and addSelection change fields that the next
 * loadInBackground reads. The query runs only when READ_EXTERNAL_STORAGE is granted; results go to
 * the SongsLoadedCallback and are also returned.
 */
package app.scan;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import app.blockfolder.BlockFolderDao;
import app.blockfolder.BlockFolderDbHelper;
import app.callback.SongsLoadedCallback;
import app.data.HideAlbumDbHelper;
import app.data.HideArtistDbHelper;
import app.events.AppConstants;
import app.events.AppPreferences;
import app.loader.CachedLoader;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Song;

import java.util.ArrayList;

public class SongListLoader extends CachedLoader<ArrayList <Song>>{

   /**
    * null leaves the order to the content provider; setSortOrder replaces it.
    */
   public  String sortOrder = null;
    /**
     * Bound to any ? placeholders that addSelection put into selection.
     */
    public  String[] selectionArgs = null;
 public SongsLoadedCallback callback;
    public Context context;
    /**
     * Both hidden id lists are filled once in the constructor from the hide tables.
     */
    public  ArrayList<Long> hiddenArtistIds = new ArrayList();
    public ArrayList<Long> hiddenAlbumIds = new ArrayList();

    public BlockFolderDao folderRepository;
    public BlockFolderDbHelper folderSource;
    public HideAlbumDbHelper albumHides;
    public HideArtistDbHelper artistHides;
    public SongListLoader(
            SongsLoadedCallback callBack, Context cont) {
        super(cont);
        this.context =cont;
        callback = callBack;
        artistHides = new HideArtistDbHelper(getContext());
        albumHides = new HideAlbumDbHelper(getContext());
        folderSource = new BlockFolderDbHelper(getContext());
        folderRepository = new BlockFolderDao(folderSource);

        for (int i = 0; i < artistHides.getAllHides().size(); i++) {
            hiddenArtistIds.add(artistHides.getAllHides().get(i).getId());
        }
        for (int i = 0; i < albumHides.getAllHiddenFiles().size(); i++) {
            hiddenAlbumIds.add(albumHides.getAllHiddenFiles().get(i).getId());
        }
    }


    public String[] projection ={
            MediaStore.Audio.Media._ID


            ,MediaStore.Audio.Media.TITLE

            ,MediaStore.Audio.Media.ARTIST
            ,MediaStore.Audio.Media.ALBUM
            ,MediaStore.Audio.Media.ALBUM_ID
            ,MediaStore.Audio.Media.ARTIST_ID
            ,MediaStore.Audio.Media.TRACK
            ,MediaStore.Audio.Media.DATA
            ,MediaStore.Audio.Media.DURATION
            ,MediaStore.Audio.Media.SIZE
            ,MediaStore.Audio.Media.DATE_MODIFIED
            ,MediaStore.Audio.Media.DATE_ADDED
            ,MediaStore.Audio.Media.COMPOSER
        };

    /**
     * Base condition. addSelection appends to it and nothing resets it, so each call adds to what
     * earlier calls put there.
     */
    public  String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
     public  String dateFilter = "";
    /**
     * Field initialisers run after super(cont), so getContext() already works here. The preference
     * is read once at construction, and setMinDuration replaces the result.
     */
    public   String durationFilter = buildDurationFilter();
    /**
     * Unlike AlbumLoader, each term carries its own leading " AND ", so the result appends
     * straight onto the selection. For example, [3, 7] give " AND album_id != 3 AND album_id !=
     * 7", and none give an empty string.
     */
    public String buildAlbumExclusion(){
        String where="";
        if(hiddenAlbumIds.size()>0){
            for (int i = 0; i < hiddenAlbumIds.size(); i++) {

                where+= " AND album_id != "+hiddenAlbumIds.get(i) ;

            }

        }

        return where;
    }


    /**
     * Same pattern for artist_id; for example, [5] gives " AND artist_id != 5".
     */
    public String buildArtistExclusion(){
        String where="";
        if(hiddenArtistIds.size()>0){
            for (int i = 0; i < hiddenArtistIds.size(); i++) {

                    where+= " AND artist_id != "+hiddenArtistIds.get(i) ;

            }

        }

        return where;
    }


    /**
     * Each blocked path adds a NOT LIKE '<path>/%' term, with quotes doubled and \, % and _
     * escaped, excluding that folder and its subfolders.
     */
    public String buildFolderExclusion(){
        String where="";
        if(folderRepository.getFolders().size()>0){
            for (int i = 0; i < folderRepository.getFolders().size(); i++) {

                    where+= " AND "+MediaStore.Audio.Media.DATA+" NOT LIKE '"+String.valueOf(folderRepository.getFolders().get(i).getPath()).replace("'", "''").replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")+"/%' ESCAPE '\\'";

            }

        }

        return where;
    }


    // limits the list to songs added during the last seven days
    public void setLastWeekFilter(){
        // DATE_ADDED is in seconds, so the current time is divided by 1000. The cutoff is fixed
        // when this is called, not when the load runs.
        dateFilter = " AND "+ MediaStore.Audio.Media.DATE_ADDED+">="
                +(System.currentTimeMillis()/1000 - 604800);
    }

     public String buildDurationFilter(){
        // For example, a stored 30 gives " AND duration > 30000".
        return " AND "+ MediaStore.Audio.Media.DURATION+" > "+ AppPreferences.getInstance(getContext()).getLong(AppConstants.scanKey,AppConstants.TIME_SCANNER_30S)*1000;

    }

    /**
     * toAppend needs its own leading AND, for example " AND album_id = ?", because selection ends
     * without one. args replaces any earlier arguments rather than adding to them.
     */
    public void addSelection(String toAppend, String[] args){
        selection+= toAppend ;
        selectionArgs = args;

    }

   @Override
   public   ArrayList<Song> loadInBackground() {
        // Without the permission no query runs, the callback is not called and null is returned.
        if(ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED){

          // The filters are added to a copy of the selection field, and dateFilter and
          // durationFilter are read at this point.
          String where = selection+buildArtistExclusion()+buildAlbumExclusion()+buildFolderExclusion()+durationFilter+dateFilter;
        ArrayList <Song> songs= new ArrayList<>();
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, where, selectionArgs, sortOrder);
        // No rows give an empty list, which still reaches the callback.
        if (cursor != null && cursor.moveToFirst()) {

            final int idIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
            final int titleIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);

            final int durationIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
            final int artistIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            final int albumIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
            final int albumIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
            final int trackIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TRACK);
            final int dataIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            final int dateIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED);
            final int sizeIndex = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE);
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
                final String date = cursor.getString(dateIndex);
               final long artistId = cursor.getLong(artistIdIndex);
                final String duration = cursor.getString(durationIndex);
                final String size = cursor.getString(sizeIndex);





                Song song =new Song();
                // A null album or artist is replaced with the R.string.unknow text.
                song.setAlbum(album==null?context.getString(R.string.unknow):album);
                song.setPath(path);
                song.setArtist(artist==null?context.getString(R.string.unknow):artist);
                song.setId(id);
                song.setAlbumId(albumId);
                song.setTrackNumber(trackNum);
                song.setTitle(title);
                song.setYear(date);
                song.setArtistId(artistId);
                song.setDuration(duration);
                song.setSize(size);
                song.setDateAdded(cursor.getString(dateAddedIndex));
                songs.add(song);

            } while (cursor.moveToNext());


        }
        if (cursor != null) {
            cursor.close();
        }

        // The callback runs inside loadInBackground, before the list is returned.
        callback.onSongsLoaded(songs);

            return songs;

        }
        return null;
    }
    /**
     * duration is in seconds: 45 gives " AND duration > 45000". It applies from the next
     * loadInBackground on.
     */
    public void setMinDuration(long duration){
        durationFilter = " AND "+ MediaStore.Audio.Media.DURATION+" > "+ duration*1000;
    }
    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

}
