/*
 * Lets a listener receive artist lists split into pinned and unpinned, a refresh signal and
 * per-artist menu actions.
 */
package app.callback;

import com.calmedor.musicsplayer.model.Artist;

import java.util.ArrayList;

public interface ArtistCallback {
     void  onArtistsRefresh();
     void onArtistsLoaded(ArrayList<Artist> pinnedArtists, ArrayList<Artist> artists);
     void onArtistMenuAction(Artist artist, String action);
}
