/*
 * Pairs a Song with a separate path string in a single event object.
 */
package app.event;

import com.calmedor.musicsplayer.model.Song;

public class SongPathEvent {

    public Song song;
    public String path;

    public SongPathEvent(Song song, String path) {
        this.song = song;
        this.path = path;
    }
}
