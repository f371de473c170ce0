package app.callback;

import com.calmedor.musicsplayer.model.Artist;

import java.util.ArrayList;

public interface ArtistCallback {
     void  onArtistsRefresh();
     /**
      * ArtistLoader passes the pinned artists first, then the unpinned remainder.
      */
     void onArtistsLoaded(ArrayList<Artist> array, ArrayList<Artist> arraylist);
     void onArtistMenuAction(Artist artist, String s1);
}
