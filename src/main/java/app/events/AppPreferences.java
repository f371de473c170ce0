/*
 * Wraps the app's default SharedPreferences with typed getters and setters, some bound to fixed
 * keys and others taking the key from the caller. getInstance lazily builds one shared instance
 * from the application context. Each setter opens an editor, writes one value and calls apply.
 */
package app.events;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

/*
 *
 * classe para gerenciar dados
 *
 */
public class AppPreferences {

    /**
     * Set by getInstance on its first call and reused afterwards; the public constructor can still
     * create extra instances over the same preferences.
     */
    public static AppPreferences instance;

    public SharedPreferences prefs;

    public AppPreferences(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final int getBbSlider() {
        return this.prefs.getInt("BBSLIDER", 0);
    }

    public final boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    public final int getPlaylistId() {
        return this.prefs.getInt("PREF_ID_PLAYLIST", 0);
    }

    /**
     * The stored primitive long is autoboxed, so the returned Long is never null.
     */
    public final Long getLong(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }

    public final int getSpinnerPosition() {
        return this.prefs.getInt("SPINER_POSITION", 0);
    }

    public final String getString(String key) {
        return this.prefs.getString(key, "");
    }

    public final int getVirSlider() {
        return this.prefs.getInt("VIRSLIDER", 0);
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so the shared instance does
            // not hold on to an activity.
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        Editor editor = this.prefs.edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        editor.apply();
    }

    public void putLong(String key, long value) {
        Editor editor = this.prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        Editor editor = this.prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }


    public void setBbSlider(int value) {
        Editor editor = this.prefs.edit();
        editor.putInt("BBSLIDER", value);
        editor.apply();
    }

    public void incrementPlaylistId() {
        // Read then write: a stored 4 becomes 5, and a missing key counts as 0, so the first call
        // stores 1.
        int id = getPlaylistId() + 1;

        Editor editor = this.prefs.edit();
        editor.putInt("PREF_ID_PLAYLIST", id);
        editor.apply();
    }

    public void setSpinnerPosition(int position) {
        Editor editor = this.prefs.edit();
        editor.putInt("SPINER_POSITION", position);
        editor.apply();
    }

    public void setVirSlider(int value) {
        Editor editor = this.prefs.edit();
        editor.putInt("VIRSLIDER", value);
        editor.apply();
    }
}
