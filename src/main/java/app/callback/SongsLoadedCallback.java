/*
 * Lets a loader hand over the list of songs it queried.
 */
package app.callback;

import com.calmedor.musicsplayer.model.Song;

import java.util.ArrayList;

public interface SongsLoadedCallback {
     void  onSongsLoaded(ArrayList<Song> mList);
}
