package host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calmedor.musicsplayer.activity.ListSongActivityTest;
import com.calmedor.musicsplayer.activity.MainActivity;
import com.calmedor.musicsplayer.fragment.SongsFragment;

import mediastore.MediaStoreHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.stream.Stream;

/**
 * Starts the app under Robolectric, its host here, the way a launcher does (not part of the test
 * suite; run it by name, see the README): the folder of audio files given as -Dmusic=... is copied
 * into the Music folder of the device's storage, which the media-store stand-in indexes, the host
 * grants the storage permission, the launcher's intent opens SplashActivity, which is followed to
 * MainActivity, and each screen opened is written as a PNG to the folder given as -Dscreens=...
 * (target/screens by default), which is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        String folder = System.getProperty("music");
        if (folder == null || !new File(folder).isDirectory()) {
            throw new IllegalArgumentException("-Dmusic=<folder of audio files> is needed, got " + folder);
        }
        File screens = new File(System.getProperty("screens", "target/screens")).getAbsoluteFile();
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreHost.install(deviceMusic(new File(folder).getAbsoluteFile().toPath()));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ListSongActivityTest.bindPlayerService(app);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        shoot(splash, new File(screens, "1-splash.png"));
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        SongsFragment songs = (SongsFragment) main.pagerAdapter.instantiateItem(main.mViewPager, 0);
        for (long end = System.currentTimeMillis() + 5000;
             songs.adapter.isEmpty() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        shoot(main, new File(screens, "2-main.png"));
        System.out.println("StartApp: " + songs.adapter.getItemCount() + " songs listed; screens written to " + screens);
    }

    /**
     * Gives the device a storage laid out like a phone's, its external storage at a folder ending
     * in storage/emulated/0, and copies the music into its Music folder, which is returned: the app
     * may rename, cut and delete files there, and the user's own files stay untouched.
     */
    static File deviceMusic(Path music) throws IOException {
        Path storage = RuntimeEnvironment.getTempDirectory().create("device").resolve("storage/emulated/0");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        Path copy = storage.resolve("Music");
        try (Stream<Path> files = Files.walk(music)) {
            for (Path from : (Iterable<Path>) files::iterator) {
                Path to = copy.resolve(music.relativize(from).toString());
                if (Files.isDirectory(from)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(from, to, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        return copy.toFile();
    }

    /**
     * Draws the screen as it is once its animations end: the host draws no frames of its own, so
     * the animations that a first drawing starts (rows sliding in) are ended before the second.
     */
    static void shoot(Activity activity, File png) throws IOException {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        endAnimations(decor);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
