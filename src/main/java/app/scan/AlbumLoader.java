/*
 * Builds the album list from MediaStore. It leaves out albums and artists stored as hidden, songs
 * in blocked folders and songs no longer than the minimum duration. The constructor reads the
 * hidden album ids, hidden artist ids and pinned album ids once. loadInBackground then combines
 * them with the blocked folders and the duration setting into one song selection. Matching songs
 * are joined by album name against the album table, so an album survives only if at least one of
 * its songs passed every filter. Results go to the AlbumCallback as pinned and unpinned lists, and
 * only the unpinned list is returned.
 */
package app.scan;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorJoiner;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.blockfolder.BlockFolderDao;
import app.blockfolder.BlockFolderDbHelper;
import app.callback.AlbumCallback;
import app.data.HideAlbumDbHelper;
import app.data.HideArtistDbHelper;
import app.data.PinAlbumDbHelper;
import app.events.AlbumArtUris;
import app.events.AppConstants;
import app.events.AppPreferences;
import app.loader.CachedLoader;

import com.calmedor.musicsplayer.model.Album;

import java.util.ArrayList;

public class AlbumLoader extends CachedLoader<ArrayList<Album>> {
    public Context context;
    /**
     * Requires songs flagged as music; every branch of loadInBackground puts this first in the
     * song selection.
     */
    public String baseSelection = "is_music != 0";
    public AlbumCallback listener;
    public BlockFolderDao folderRepository;
    public BlockFolderDbHelper folderSource;
    public HideAlbumDbHelper albumHides;
    public HideArtistDbHelper artistHides;
    public  PinAlbumDbHelper pinnedAlbums;
    /**
     * These three id lists are filled once in the constructor, so hides or pins stored later are
     * seen only by a new AlbumLoader.
     */
    public  ArrayList<Long> hiddenAlbumIds = new ArrayList();
    public  ArrayList<Long> hiddenArtistIds = new ArrayList();
    public  ArrayList<Long> pinnedAlbumIds = new ArrayList();

    public AlbumLoader(Context context, AlbumCallback albumCallback) {
        super(context);
        this.context = context;
        listener = albumCallback;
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
        pinnedAlbums = new PinAlbumDbHelper(getContext());

        for (int i = 0; i < pinnedAlbums.getAllPins().size(); i++) {

            pinnedAlbumIds.add(pinnedAlbums.getAllPins().get(i).getId());
        }
    }
    /**
     * Joins one "album_id != id" term per hidden album with " AND ", with no AND at either end, so
     * the caller adds those. For example, ids [3, 7] give "album_id != 3 AND album_id != 7", and
     * no ids give an empty string.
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
     * Same shape as buildAlbumExclusion for the artist_id column; for example, ids [5] give
     * "artist_id != 5".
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
    public ArrayList<Album> loadInBackground() {

        ArrayList<Album> albums = new ArrayList<>();
        ArrayList<Album> pinnedList = new ArrayList<>();

        // The duration clause has no leading AND, and each folder clause starts with " AND ", so
        // this concatenation is already valid. The branches below prepend the base selection and
        // any non-empty exclusions, for example "is_music != 0 AND album_id != 3 AND duration >
        // 30000 AND _data NOT LIKE '/m/x/%' ESCAPE '\'".
        String where=buildDurationSelection()+buildFolderExclusion();
        // The branches decide where the AND joiners go, because neither exclusion carries its own
        // AND and either may be empty. With nothing hidden, the last branch leaves "is_music != 0
        // AND duration > 30000" plus any folder clauses.
        if(!buildAlbumExclusion().isEmpty()&&!buildArtistExclusion().isEmpty()){

            where= baseSelection+" AND "+buildAlbumExclusion()+" AND "+buildArtistExclusion()+" AND "+where;
        }else {

            if (!buildAlbumExclusion().isEmpty()){
                where= baseSelection+" AND "+buildAlbumExclusion()+" AND "+where;
            }else if (!buildArtistExclusion().isEmpty()){
                where= baseSelection+" AND "+buildArtistExclusion()+" AND "+where;

            }else where=baseSelection+" AND "+where;

        }

            // Songs are sorted by album name ascending because CursorJoiner needs both cursors
            // sorted ascending on the join column.
            Cursor cursorSongs = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    where,
                    null,
                    MediaStore.Audio.Media.ALBUM+" ASC");



        // The album table is filtered only by hidden album ids, matched against its _id. Hidden
        // artists, blocked folders and duration act through the song cursor in the join.
        Cursor cursorAlbums = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                null, buildAlbumRowIdExclusion(), null, MediaStore.Audio.Albums.ALBUM+" ASC");

            // If either cursor is null or empty, no join runs and the listener still receives two
            // empty lists.
            if (cursorSongs != null && cursorSongs.getCount() > 0
                    && cursorAlbums != null && cursorAlbums.getCount() > 0) {
                // only albums that still have at least one matching song are kept
                final CursorJoiner joiner = new CursorJoiner(
                        cursorAlbums, new String[]{MediaStore.Audio.AlbumColumns.ALBUM},
                        cursorSongs, new String[]{MediaStore.Audio.AlbumColumns.ALBUM});

                for (CursorJoiner.Result joinerResult : joiner) {
                    // LEFT is an album row with no matching song, and RIGHT is a song with no
                    // album row of that name; neither produces an Album.
                    if (joinerResult != CursorJoiner.Result.BOTH) {
                        continue;
                    }

                    // On BOTH, cursorAlbums sits on the matched album row, so every field is read
                    // from the album table, not from the song.
                    final int albumNameIndex = cursorAlbums.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM);
                    final int albumIdIndex = cursorAlbums.getColumnIndex(MediaStore.Audio.Albums._ID);
                    final int artistNameIndex = cursorAlbums.getColumnIndex(MediaStore.Audio.AlbumColumns.ARTIST);
                    final int numSongsIndex = cursorAlbums.getColumnIndex(MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS);
                    final int yearIndex = cursorAlbums.getColumnIndex(MediaStore.Audio.Albums.FIRST_YEAR);

                    final String albumName = cursorAlbums.getString(albumNameIndex);
                    final long albumId = cursorAlbums.getLong(albumIdIndex);
                    final String artistName = cursorAlbums.getString(artistNameIndex);
                    final int numSongs = cursorAlbums.getInt(numSongsIndex);
                    final int year = cursorAlbums.getInt(yearIndex);
                    final Uri albumArtUri = AlbumArtUris.getAlbumArtUri((int) albumId);
                     Album album= new Album();
                     album.setArtistName(artistName);
                     album.setTitle(albumName);
                    album.setId(albumId);
                     album.setSongCount( numSongs);
                    album.setYear(year);
                    album.setArtUri(albumArtUri);
                    // Albums with a null or empty name are dropped. The rest go to the pinned list
                    // when their id is among the pinned ids, and to the unpinned list otherwise.
                    if (!TextUtils.isEmpty(albumName)){
                        if(pinnedAlbumIds.contains(albumId)){
                            album.setPinned( true);
                            pinnedList.add(album);
                        }

                        else {
                            album.setPinned(false);
                            albums.add(album);
                        }
                    }
                }

            }
        // Both cursors are closed before the callback, whether or not the join ran.
        if (cursorSongs != null) {
            cursorSongs.close();
        }
        if (cursorAlbums != null) {
            cursorAlbums.close();
        }
        // The listener is called inside loadInBackground, before the result is returned, and is
        // the only receiver of the pinned list.
        listener.onAlbumsLoaded(pinnedList, albums);

        return albums;
    }
    /**
     * Uses the same ids as buildAlbumExclusion but for the album table, whose _id is the album id;
     * for example, [3, 7] give "_id != 3 AND _id != 7".
     */
    public String buildAlbumRowIdExclusion(){
        String where="";
        if(hiddenAlbumIds.size()>0){
            for (int i = 0; i < hiddenAlbumIds.size(); i++) {
                if(i< hiddenAlbumIds.size()-1)
                    where+= "_id != "+hiddenAlbumIds.get(i)+" AND " ;
                else where+= "_id != "+hiddenAlbumIds.get(i);

            }

        }

        return where;
    }

    /**
     * Each blocked folder adds " AND _data NOT LIKE '<path>/%' ESCAPE '\'". Single quotes are doubled
     * for the SQL literal, so "/m/Kid's" becomes '/m/Kid''s/%', and a backslash goes before each
     * \, % and _ so they match only themselves. The trailing "/%" covers files and
     * subfolders but not a sibling such as "/m/Kid's2".
     */
    public String buildFolderExclusion(){
        // Stays empty when no folders are blocked, leaving the duration clause at the end of the
        // selection.
        String where="";
        if(folderRepository.getFolders().size()>0){
            for (int i = 0; i < folderRepository.getFolders().size(); i++) {

                where+= " AND "+MediaStore.Audio.Media.DATA+" NOT LIKE '"+String.valueOf(folderRepository.getFolders().get(i).getPath()).replace("'", "''").replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")+"/%' ESCAPE '\\'" ;

            }

        }

        return where;
    }
    /**
     * The stored value (default AppConstants.TIME_SCANNER_30S) is multiplied by 1000 to compare against
     * DURATION in milliseconds: a stored 30 gives "duration > 30000".
     */
    public String buildDurationSelection() {
        return MediaStore.Audio.Media.DURATION + " > " + AppPreferences.getInstance(getContext()).getLong(AppConstants.scanKey,AppConstants.TIME_SCANNER_30S) * 1000L ;
    }
}
