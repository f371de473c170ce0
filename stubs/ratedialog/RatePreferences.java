/*
 * Stand-in for the rate-dialog library's store (no registry here serves the library): whether the
 * user chose to rate the app, and when the dialog was last shown, in its own preferences file.
 * RateDialog writes them; the app reads them to decide whether to offer the dialog.
 */
package ratedialog;

import android.content.Context;
import android.content.SharedPreferences;

public class RatePreferences {
    /** boolean: the user chose to rate the app. */
    public static final String KEY_RATED = "rated";
    /** long: when the dialog was last shown, in System.currentTimeMillis() time; 0 if never. */
    public static final String KEY_LAST_SHOWN = "last_shown";

    private final SharedPreferences preferences;

    private RatePreferences(Context context) {
        preferences = context.getSharedPreferences("rate_dialog", Context.MODE_PRIVATE);
    }

    public static RatePreferences getInstance(Context context) {
        return new RatePreferences(context);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
