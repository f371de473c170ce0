/*
 * Wraps a single Song so it can be passed around as one event object.
 */
package app.event;

import com.calmedor.musicsplayer.model.Song;

public class SongEvent {
    public Song song;

    public SongEvent(Song song) {
        this.song = song;
    }
}
