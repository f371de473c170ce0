/*
 * Host callbacks the playlist dialogs fire after adding a song or creating, renaming or deleting a
 * playlist.
 */
package app.dialog;

import com.calmedor.musicsplayer.model.Favorite;
import com.calmedor.musicsplayer.model.Song;

public interface PlaylistCallback {
    void addSong(Song song);

    void deletePlaylist(int position);

    void updatePlaylist(int position, Favorite favorite);

    void createPlaylist(Favorite fav);
}
