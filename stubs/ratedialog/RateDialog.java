/*
 * Stand-in for the rate-dialog library that the app offers on leaving (no registry here serves
 * it): a dialog asking the user to rate the app. "Rate now" remembers that the user rated and opens
 * the app's store page (market://details?id=<package>, or the store's web page when no store app
 * takes it); "Later" only closes. Showing it records the time in RatePreferences. The close listener
 * runs however the dialog closes.
 */
package ratedialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RateDialog {
    public interface OnCloseListener {
        void onClose();
    }

    private final Context context;
    private final OnCloseListener listener;

    public RateDialog(Context context, OnCloseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        RatePreferences preferences = RatePreferences.getInstance(context);
        preferences.putLong(RatePreferences.KEY_LAST_SHOWN, System.currentTimeMillis());
        new AlertDialog.Builder(context)
                .setTitle("Enjoying the app?")
                .setMessage("Please take a moment to rate it in the store.")
                .setPositiveButton("Rate now", (dialog, which) -> {
                    preferences.putBoolean(RatePreferences.KEY_RATED, true);
                    openStore();
                })
                .setNegativeButton("Later", null)
                .setOnDismissListener(dialog -> listener.onClose())
                .show();
    }

    private void openStore() {
        for (String page : new String[]{"market://details?id=", "https://play.google.com/store/apps/details?id="}) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page + context.getPackageName())));
                return;
            } catch (ActivityNotFoundException e) {
                // no app for this page: try the next
            }
        }
    }
}
