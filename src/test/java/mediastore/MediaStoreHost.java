package mediastore;

import android.Manifest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Map;

/**
 * The host's part of the media store: registers the stand-in provider with Robolectric on
 * authority "media", lets the app read storage, indexes a music folder and tells
 * ShadowMediaPlayer the duration of each indexed file (for a data source set by path).
 */
public final class MediaStoreHost {
    private MediaStoreHost() {
    }

    public static MediaStoreProvider install(File musicFolder) {
        MediaStoreProvider provider = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        scan(provider, musicFolder);
        return provider;
    }

    /**
     * Indexes musicFolder again, after files were added, changed or removed.
     */
    public static void scan(MediaStoreProvider provider, File musicFolder) {
        for (Map.Entry<String, Long> file : provider.index(musicFolder).entrySet()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getKey()),
                    new ShadowMediaPlayer.MediaInfo(file.getValue().intValue(), 0));
        }
    }
}
