/*
 * Adapts the playlist callback for a folders query screen: adding a song opens the add-to-playlist
 * dialog through the fragment's playlist helper, passing false, while the create, delete and
 * update callbacks do nothing.
 */
package app.dialog.song;

import app.dialog.PlaylistCallback;

import com.calmedor.musicsplayer.fragment.FoldersQueryFragment;
import com.calmedor.musicsplayer.model.Favorite;
import com.calmedor.musicsplayer.model.Song;

public class FoldersQueryCallbackImpl implements PlaylistCallback {

    public final FoldersQueryFragment fragment;

    public FoldersQueryCallbackImpl(FoldersQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void addSong(Song song) {
        FoldersQueryFragment.getPlaylistHelper(fragment).showAddToPlaylistDialog(song, false);
    }

    @Override
    public void createPlaylist(Favorite playlist) {
    }

    @Override
    public void deletePlaylist(int id) {
    }

    @Override
    public void updatePlaylist(int id, Favorite playlist) {
    }

}
