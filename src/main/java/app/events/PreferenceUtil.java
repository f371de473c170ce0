/*
 * Thin static wrappers over the app's default SharedPreferences, looked up again from
 * MainApplication.getAppContext() on each call, so every method works on one shared preference
 * file. Readers return a supplied fallback when the key is absent, and getString2, getBoolean2 and
 * getInt2 fix that fallback to "", false or 0. Writes and removals commit with apply(), and
 * listener registration attaches to the same file, so registered listeners see changes made
 * through these writers.
 */
package app.events;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calmedor.musicsplayer.MainApplication;

public class PreferenceUtil {

    // region GENERAL

    public static String getString2(String key) {
        return getStringOrDefault(key, "");
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        // A key stored under a different type, such as an int read here as a string, makes
        // SharedPreferences throw ClassCastException instead of returning the default.
        return PreferenceManager.getDefaultSharedPreferences(MainApplication.
                getAppContext()).getString(key, defaultValue);
    }

    public static boolean getBoolean2(String key) {
        return getBooleanOrDefault(key, false);
    }

    public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext()).
                getBoolean(key, defaultValue);
    }

    public static int getInt2(String key) {
        return getIntOrDefault(key, 0);
    }

    public static int getIntOrDefault(String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext()).
                getInt(key, defaultValue);
    }

    public static long getLongOrDefault(String key, long defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(MainApplication.
                getAppContext()).getLong(key, defaultValue);
    }

    public static void putString2(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read straight after this call already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext()).
                edit().putString(key, value).apply();
    }

    public static void putBoolean2(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext()).
                edit().putBoolean(key, value).apply();
    }

    public static void putInt2(String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext()).
                edit().putInt(key, value).apply();
    }

    public static void putLong2(String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext()).
                edit().putLong(key, value).apply();
    }

    public static void removePreference(String key) {
        PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext()).
                edit().remove(key).apply();
    }

    public static void registerPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener
                                                          listener) {
        // SharedPreferences keeps only a weak reference to registered listeners, so the caller
        // must hold its own reference for callbacks to keep arriving, and should pair each
        // registration with unregisterPreferenceListener.
        PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext())
                .registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unregisterPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener
                                                            listener) {
        PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext())
                .unregisterOnSharedPreferenceChangeListener(listener);
    }

    // endregion GENERAL

}
