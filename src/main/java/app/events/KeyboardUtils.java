package app.events;

import android.app.Activity;
import android.content.Context;
import android.content.UriPermission;
import android.os.Environment;
import android.view.inputmethod.InputMethodManager;

import com.calmedor.musicsplayer.MainApplication;

import java.io.File;

/**
 * Hides the soft keyboard, and tells whether a folder on the SD card may be written.
 */
public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        InputMethodManager manager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /** Whether dir is on a removable volume. */
    public static boolean isOnSdCard(File dir) {
        try {
            return Environment.isExternalStorageRemovable(dir);
        } catch (IllegalArgumentException notOnAnyVolume) {
            return false;
        }
    }

    /**
     * 0: not on the SD card, or writable as it is; 1: on the SD card, with the folder tree the
     * user granted (kept under "micro_sd_uri"); 2: on the SD card without that grant.
     */
    public static int getSdCardAccess(File dir) {
        if (!isOnSdCard(dir) || dir.canWrite()) {
            return 0;
        }
        String granted = PreferenceUtil.getString2("micro_sd_uri");
        for (UriPermission permission : MainApplication.getAppContext().getContentResolver()
                .getPersistedUriPermissions()) {
            if (permission.isWritePermission() && permission.getUri().toString().equals(granted)) {
                return 1;
            }
        }
        return 2;
    }
}
