/*
 * Builds the artist list from MediaStore with the same filters as AlbumLoader: hidden albums,
 * hidden artists, blocked folders and the minimum duration. The constructor reads the hidden and
 * pinned ids once. loadInBackground runs only when READ_EXTERNAL_STORAGE is granted. It builds the
 * song selection, then joins matching songs by artist name against the artist table, so an artist
 * survives only with at least one song that passes every filter. Pinned and unpinned lists go to
 * the ArtistCallback, and only the unpinned list is returned.
 */
package app.scan;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.CursorJoiner;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.blockfolder.BlockFolderDao;
import app.blockfolder.BlockFolderDbHelper;
import app.callback.ArtistCallback;
import app.data.HideAlbumDbHelper;
import app.data.HideArtistDbHelper;
import app.data.PinArtistDbHelper;
import app.events.AppConstants;
import app.events.AppPreferences;
import app.loader.CachedLoader;

import com.calmedor.musicsplayer.model.Artist;

import java.util.ArrayList;
import java.util.List;

public class ArtistLoader extends CachedLoader<List<Artist>> {

    public Context context;
    public  String baseSelection = "is_music != 0";
    public BlockFolderDao folderRepository;
    public BlockFolderDbHelper folderSource;
    public HideAlbumDbHelper albumHides;
    public HideArtistDbHelper artistHides;
    public PinArtistDbHelper pinnedArtists;
    /**
     * Filled once in the constructor, so hides or pins stored later are seen only by a new
     * ArtistLoader.
     */
    public ArrayList<Long> hiddenAlbumIds = new ArrayList();
    public  ArrayList<Long> hiddenArtistIds = new ArrayList();
    public  ArrayList<Long> pinnedArtistIds = new ArrayList();
    public ArtistCallback listener;

    public ArtistLoader(Context context, ArtistCallback artistCallback) {
        super(context);
        listener =artistCallback;
        this.context = context;
        artistHides = new HideArtistDbHelper(getContext());
        albumHides = new HideAlbumDbHelper(getContext());
        folderSource = new BlockFolderDbHelper(getContext());
        folderRepository = new BlockFolderDao(folderSource);

        for (int i = 0; i < albumHides.getAllHiddenFiles().size(); i++) {
            hiddenAlbumIds.add(albumHides.getAllHiddenFiles().get(i).getId());
        }
        for (int i = 0; i < artistHides.getAllHides().size(); i++) {
            hiddenArtistIds.add(artistHides.getAllHides().get(i).getId());
        }
        pinnedArtists = new PinArtistDbHelper(getContext());

        for (int i = 0; i < pinnedArtists.getAllPins().size(); i++) {

            pinnedArtistIds.add(pinnedArtists.getAllPins().get(i).getId());
        }

        // Logs the pinned artist count at error level each time a loader is constructed.
        Log.e("ArtistLoader","ArtistLoader:"+pinnedArtistIds.size());
    }


    /**
     * Joins "album_id != id" terms with " AND " and no outer AND. It is empty when nothing is
     * hidden; for example, [3] gives "album_id != 3".
     */
    public String buildAlbumExclusion(){
        String where="";
        if(hiddenAlbumIds.size()>0){
            for (int i = 0; i < hiddenAlbumIds.size(); i++) {
                if(i< hiddenAlbumIds.size()-1)
                    where+= "album_id != "+hiddenAlbumIds.get(i)+" AND " ;
                else where+= "album_id != "+hiddenAlbumIds.get(i);

            }

        }

        return where;
    }


    /**
     * Same shape for artist_id; for example, [5, 8] give "artist_id != 5 AND artist_id != 8".
     */
    public String buildArtistExclusion(){
        String where="";
        if(hiddenArtistIds.size()>0){
            for (int i = 0; i < hiddenArtistIds.size(); i++) {
                if(i< hiddenArtistIds.size()-1)
                    where+= "artist_id != "+hiddenArtistIds.get(i)+" AND " ;
                else where+= "artist_id != "+hiddenArtistIds.get(i) ;

            }

        }

        return where;
    }
    @Override
    public ArrayList<Artist> loadInBackground() {


        // Without the permission nothing is queried, the listener is not called and null is
        // returned.
        if(ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED){
            // The duration clause has no leading AND and folder clauses each start with " AND ".
            // The result looks like "is_music != 0 AND artist_id != 5 AND duration > 30000 AND
            // _data NOT LIKE '/m/x/%' ESCAPE '\'".
            String where=buildDurationSelection()+buildFolderExclusion();
            // Each exclusion may be empty, so the branches place the joiners. With both present,
            // all four parts are chained; with neither, only "is_music != 0 AND " is put in front.
            if(!buildAlbumExclusion().isEmpty()&&!buildArtistExclusion().isEmpty()){

                where= baseSelection+" AND "+buildAlbumExclusion()+" AND "+buildArtistExclusion()+" AND "+where;
            }else {

                if (!buildAlbumExclusion().isEmpty()){
                    where= baseSelection+" AND "+buildAlbumExclusion()+" AND "+where;
                }else if (!buildArtistExclusion().isEmpty()){
                    where= baseSelection+" AND "+buildArtistExclusion()+" AND "+where;

                }else where=baseSelection+" AND "+where;

            }

            // Sorted by artist ascending to match the artist cursor's order, as CursorJoiner
            // requires.
            Cursor cursorSongs = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    where,
                    null,
                    MediaStore.Audio.Media.ARTIST+" ASC");


            // The artist table is filtered only by hidden artist ids against _id. Hidden albums,
            // blocked folders and duration act through the song cursor.
            Cursor cursorArtists = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                    null, buildArtistRowIdExclusion(), null, MediaStore.Audio.Artists.ARTIST+" ASC");
            ArrayList<Artist> artists = new ArrayList<>();
            ArrayList<Artist> pinnedArtistsList = new ArrayList<>();
            // A null or empty cursor skips the join, so the listener gets two empty lists.
            if (cursorSongs != null && cursorSongs.getCount() > 0
                    && cursorArtists != null && cursorArtists.getCount() > 0){
                // only artists that still have at least one matching song are kept
                final CursorJoiner joiner = new CursorJoiner(
                        cursorArtists, new String[]{MediaStore.Audio.AlbumColumns.ARTIST},
                        cursorSongs, new String[]{MediaStore.Audio.AlbumColumns.ARTIST});
                for (CursorJoiner.Result joinerResult : joiner) {
                    // LEFT is an artist with no matching song, and RIGHT is a song whose artist
                    // name has no artist row. Only BOTH builds an Artist, read from the artist
                    // row.
                    if (joinerResult != CursorJoiner.Result.BOTH) {
                        continue;
                    }
                    final int artistIdIndex = cursorArtists.getColumnIndex(MediaStore.Audio.Artists._ID);
                    final int artistNameIndex = cursorArtists.getColumnIndex(MediaStore.Audio.ArtistColumns.ARTIST);
                    final int albumNumIndex = cursorArtists.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS);
                    final int songNumIndex = cursorArtists.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_TRACKS);

                    final long artistId = cursorArtists.getLong(artistIdIndex);
                    final String artistName = cursorArtists.getString(artistNameIndex);
                    final int albumNum = cursorArtists.getInt(albumNumIndex);
                    final int songNum = cursorArtists.getInt(songNumIndex);
                    // Artists with a null or empty name are dropped. The pinned ids decide which
                    // list an artist joins and the pinned flag passed to Artist.
                    if (!TextUtils.isEmpty(artistName)) {
                        if(pinnedArtistIds.contains(artistId)){
                            pinnedArtistsList.add(new Artist(artistId
                                    , artistName, albumNum, songNum,true));}
                        else
                            artists.add(new Artist(artistId
                                    , artistName, albumNum, songNum,false));
                    }
                }
            }
            if (cursorSongs != null) {
                cursorSongs.close();
            }
            if (cursorArtists != null) {
                cursorArtists.close();
            }
            // Called inside loadInBackground before returning, and is the only receiver of the
            // pinned list.
            listener.onArtistsLoaded(pinnedArtistsList, artists);
            return artists;
        }
        return null;
    }

    /**
     * Matches hidden artist ids against the artist table's _id; for example, [5] gives "_id != 5".
     */
    public String buildArtistRowIdExclusion(){
        String where="";
        if(hiddenArtistIds.size()>0){
            for (int i = 0; i < hiddenArtistIds.size(); i++) {
                if(i< hiddenArtistIds.size()-1)
                    where+= "_id != "+hiddenArtistIds.get(i)+" AND " ;
                else where+= "_id != "+hiddenArtistIds.get(i);

            }

        }

        return where;
    }

    /**
     * For example, a stored 30 gives "duration > 30000". The value is read from preferences on
     * every call.
     */
    public String buildDurationSelection() {
        return MediaStore.Audio.Media.DURATION + " > " + AppPreferences.getInstance(getContext()).getLong(AppConstants.scanKey,AppConstants.TIME_SCANNER_30S) * 1000L ;
    }
    /**
     * Each blocked path adds " AND _data NOT LIKE '<path>/%' ESCAPE '\'", with quotes doubled and
     * \, % and _ escaped, so only that folder and its subfolders are excluded.
     */
    public String buildFolderExclusion(){
        String where="";
        if(folderRepository.getFolders().size()>0){
            for (int i = 0; i < folderRepository.getFolders().size(); i++) {

                where+= " AND "+MediaStore.Audio.Media.DATA+" NOT LIKE '"+String.valueOf(folderRepository.getFolders().get(i).getPath()).replace("'", "''").replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")+"/%' ESCAPE '\\'" ;

            }

        }

        return where;
    }
}
