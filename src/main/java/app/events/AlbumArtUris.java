package app.events;

import android.content.ContentUris;
import android.net.Uri;

/**
 * Where the media store serves an album's cover art.
 */
public final class AlbumArtUris {
    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

    private AlbumArtUris() {
    }

    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(ALBUM_ART, albumId);
    }
}
