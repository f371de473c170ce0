package testing;

import android.util.SparseArray;

import app.events.AppPreferences;
import app.events.EventCenter;
import app.events.ShortcutUtil;

import com.calmedor.musicsplayer.service.PlayerService;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Puts back the process-wide state that outlives a Robolectric test: the player's queue and modes,
 * both event buses with their subscribers, the settings singleton bound to an older application and the last tap of the double-tap guard.
 */
public final class AppState {
    private AppState() {
    }

    public static void reset() throws ReflectiveOperationException {
        PlayerService.queue = new ArrayList<>();
        PlayerService.currentIndex = -1;
        PlayerService.currentSong = null;
        PlayerService.player = null;
        PlayerService.prepared = PlayerService.playing = PlayerService.started = false;
        PlayerService.shuffle = false;
        PlayerService.repeatMode = PlayerService.REPEAT_OFF;
        PlayerService.progressUpdating = true;
        PlayerService.equalizer = null;
        PlayerService.bassBoost = null;
        PlayerService.virtualizer = null;
        EventCenter.observers = new SparseArray<>();
        EventCenter.pendingAdds = new SparseArray<>();
        EventCenter.pendingRemovals = new SparseArray<>();
        EventCenter.dispatchDepth = 0;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        AppPreferences.instance = null;
        ShortcutUtil.lastClickTime = 0;
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }
}
