/*
 * Lets a listener receive album lists split into pinned and unpinned, a refresh signal and
 * per-album menu actions.
 */
package app.callback;

import com.calmedor.musicsplayer.model.Album;

import java.util.ArrayList;

public interface AlbumCallback {
    void onAlbumsLoaded(ArrayList<Album> pinnedAlbums, ArrayList<Album> albums);

    void onAlbumsRefresh();

    void onAlbumMenuAction(Album album, String action);
}
