/*
 * Places a home-screen shortcut that opens PlaylistActivity for one playlist, and offers a
 * process-wide double-tap check. createShortcut builds the launch intent and picks a label. Below
 * Android O it then uses the legacy launcher broadcast; from O onward it uses a ShortcutManager
 * pin request and shows a toast when the shortcut is already pinned or the request throws.
 * isDoubleClick and the two static fields form shared state: each call reads lastClickTime and
 * then overwrites it.
 */
package app.events;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.activity.PlaylistActivity;

import java.util.List;

import ui.toast.styled.StyledToast;

public class ShortcutUtil {

    public static long lastClickTime;
    /**
     * In milliseconds; isDoubleClick treats a gap up to and including this value as a double
     * click.
     */
    public static long doubleClickInterval = 800;

    public static void createShortcut(Context context,  String playlistId,  String playlistName) {
        Intent shortcutIntent = new Intent(context, PlaylistActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        // Together these flags start PlaylistActivity in a fresh task, clearing whatever task the
        // app had open.
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (playlistId != null) {
            // The extras carry the name as passed in; the renaming below changes only the
            // shortcut's label and ID, not this extra.
            shortcutIntent.putExtra("playlist_id", playlistId);
            shortcutIntent.putExtra("playlist_name", playlistName);

            // Rename default playlists
            if (playlistId.equals("DEFAULT_FAVORITE"))
                playlistName = context.getString(R.string.favorite_song);
            else if (playlistId.equals(AppConstants.recentlyAddedKey))
                playlistName = context.getString(R.string.recently_added);
            else if (playlistId.equals(AppConstants.lastPlayedKey))
                playlistName = context.getString(R.string.last_played);
            else if (playlistId.equals(AppConstants.mostPlayedKey))
                playlistName = context.getString(R.string.most_played);

        }
        else {
            // With no playlist ID no extras are added, so PlaylistActivity receives the bare
            // intent under this fixed label.
            playlistName = "Mp3 player";
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent addShortcutIntent = new Intent();
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, playlistName);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, R.mipmap.logo_folder));
            addShortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            // Asks launchers that honour this extra not to add a second copy of an existing
            // shortcut.
            addShortcutIntent.putExtra("duplicate", false);
            context.sendBroadcast(addShortcutIntent);
        } else {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            // If the launcher on an O or later device cannot pin shortcuts, the method ends
            // without any message.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // The label doubles as the shortcut ID, so two playlists with the same name map to
                // one shortcut, and the loop below treats the second as already pinned.
                ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, playlistName);
                builder.setIntent(shortcutIntent);
                builder.setIcon(Icon.createWithResource(context, R.mipmap.logo_folder));
                builder.setShortLabel(playlistName);

                ShortcutInfo shortcutInfo = builder.build();
                boolean pinned = false;

                List<ShortcutInfo> shortcuts =  shortcutManager.getPinnedShortcuts();
                for (ShortcutInfo shortcut : shortcuts)
                    if (TextUtils.equals(shortcut.getId(), playlistName)) {
                        pinned = true;
                        StyledToast.make(context,
                                context.getString(R.string.create_shortcut_already) + " " + playlistName).show();
                        break;
                    }

                if (!pinned) {
                    try {
                        // With a null callback, no result of the pin request is reported back to
                        // the app.
                        shortcutManager.requestPinShortcut(shortcutInfo, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        StyledToast.make(context, context.getString(R.string.create_shortcut_fail)).show();
                    }
                }

            }
        }
    }

    public static boolean isDoubleClick() {
        boolean clicked;
        // Example: a previous call at 10,000 ms and this one at 10,500 ms give a gap of 500, not
        // over 800, so the result is true; at 11,000 ms the gap is 1,000 and the result is false.
        // On the first call lastClickTime is 0, so the result is false once more than 800 ms have
        // passed since boot.
        if (SystemClock.elapsedRealtime() - lastClickTime > doubleClickInterval)
            clicked = false;
        else
            clicked = true;
        // Updated on every call, including double clicks, so taps 500 ms apart keep returning true
        // after the first; the field is shared by all callers.
        lastClickTime = SystemClock.elapsedRealtime();
        Log.e("HNV23323", "isDoubleClick: " + clicked);
        return clicked;
    }

}
