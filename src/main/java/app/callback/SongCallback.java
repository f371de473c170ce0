/*
 * Single-method listener notified with the Song that was selected.
 */
package app.callback;

import com.calmedor.musicsplayer.model.Song;

public interface SongCallback {
    void onSongSelected(Song song);
}
