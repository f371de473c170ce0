/*
 * Supplies drawable resource IDs for placeholder artwork from two fixed pools, 11 album thumbnails
 * and 19 song thumbnails. Callers get either a random pick or one cycled by list position, so
 * neighbouring rows show different images.
 */
package app.events;

import com.calmedor.musicsplayer.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ThumbnailPicker {
    public static ArrayList<Integer> albumThumbs = new ArrayList<Integer>(Arrays.asList(
            R.drawable.ic_thumb_album2, R.drawable.ic_thumb_album3, R.drawable.ic_thumb_album4,
            R.drawable.ic_thumb_album5, R.drawable.ic_thumb_album6, R.drawable.ic_thumb_album7,
            R.drawable.ic_thumb_album8, R.drawable.ic_thumb_album9, R.drawable.ic_thumb_album10,
            R.drawable.ic_thumb_album11, R.drawable.ic_thumb_album12));

    public static ArrayList<Integer> songThumbs = new ArrayList<Integer>(Arrays.asList(
            R.drawable.ic_thumb_song1, R.drawable.ic_thumb_song2, R.drawable.ic_thumb_song3,
            R.drawable.ic_thumb_song4, R.drawable.ic_thumb_song5, R.drawable.ic_thumb_song6,
            R.drawable.ic_thumb_song7, R.drawable.ic_thumb_song8, R.drawable.ic_thumb_song9,
            R.drawable.ic_thumb_song10, R.drawable.ic_thumb_song11, R.drawable.ic_thumb_song12,
            R.drawable.ic_thumb_song13, R.drawable.ic_thumb_song14, R.drawable.ic_thumb_song15,
            R.drawable.ic_thumb_song16, R.drawable.ic_thumb_song17, R.drawable.ic_thumb_song18,
            R.drawable.ic_thumb_song19));

    public static int randomAlbumThumb() {
        // Math.random() lies in [0, 1), so the cast truncates to an index from 0 to size - 1; with
        // 11 album thumbnails, 0.95 gives index 10.
        int random = (int) (Math.random() * albumThumbs.size());
        return albumThumbs.get(random);
    }

    /**
     * The fixed thumbnail for a row that has no art of its own: the first song thumbnail.
     */
    public static int getDefaultThumb() {
        return songThumbs.get(0);
    }

    public static int randomSongThumb() {
        int random = (int) (Math.random() * songThumbs.size());
        return songThumbs.get(random);
    }

    public static int getSongThumb(int position) {
        int listSize = songThumbs.size();
        // A negative position also passes this test and makes get throw IndexOutOfBoundsException.
        if (position < listSize) {
            return songThumbs.get(position);
        } else {
            // Equivalent to position % listSize: position 45 with 19 thumbnails gives mul 2 and
            // index 45 - 38 = 7.
            int mul = position / listSize;
            return songThumbs.get(position - (listSize*mul));
        }
    }
}
