/*
 * Listener for song clicks, receiving the list and index, and for menu clicks with a View.
 */
package app.callback;

import android.view.View;

import com.calmedor.musicsplayer.model.Song;

import java.util.ArrayList;

public interface SongListCallback {

    void onSongsClicked(ArrayList<Song> arr, int pos);
    void onSongMenuClicked(Song s, int pos, View view);
}
