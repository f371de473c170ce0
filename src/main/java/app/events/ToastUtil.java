/*
 * Shows short toasts in two ways. Styled default, error and warning toasts are built on the
 * caller's context and shown at once. A single plain Toast is kept in currentToast and reused:
 * that path posts to the main thread through MainApplication and updates the stored toast's text
 * and duration instead of creating a new one, so rapid messages replace one another rather than
 * queueing.
 */
package app.events;

import android.content.Context;
import android.widget.Toast;

import com.calmedor.musicsplayer.MainApplication;

import ui.toast.styled.StyledToast;

public class ToastUtil {

    /**
     * Set on first use inside showToastOnUiThread and reused by every later call there.
     */
    public static Toast currentToast;

    public static Toast getToast() {
        return currentToast;
    }

    /**
     * Returns its argument so the toast can be stored and used in one expression.
     */
    public static Toast setToast(Toast toast) {
        ToastUtil.currentToast = toast;
        return toast;
    }

    public static void showToastResource(Context context, int resId) {
        // Shown directly on the calling thread, unlike the context-free overloads below, which
        // post to the main thread.
        StyledToast.makeDefault(context, context.getString(resId), Toast.LENGTH_SHORT, true).show();
    }

    public static void showToast(Context context, String text) {
        StyledToast.makeDefault(context, text, Toast.LENGTH_SHORT, true).show();
    }

    public static void showToastResource(int resId) {
        // getText keeps any styling in the resource string, which getString would drop.
        showToast(MainApplication.getAppContext().getText(resId));
    }

    public static void showToast(final CharSequence text) {
        showToastOnUiThread(text, Toast.LENGTH_SHORT);
    }

    public static void showToastOnUiThread(final CharSequence text, final int duration) {
        MainApplication.postToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ToastUtil.getToast() == null) {
                        //noinspection ResourceType
                        ToastUtil.setToast(Toast.makeText(MainApplication.getAppContext(), text, duration));
                    } else {
                        ToastUtil.getToast().setText(text);
                        ToastUtil.getToast().setDuration(duration);
                    }
                    ToastUtil.getToast().show();
                } catch (Exception e) {
                    // Any exception while making or showing the toast is printed and swallowed
                    // inside the posted runnable, so it never reaches the caller.
                    e.printStackTrace();
                }
            }
        });
    }

    public static void showErrorToastResource(Context context, int resId) {
        StyledToast.makeError(context, context.getString(resId), Toast.LENGTH_SHORT, true).show();
    }

    public static void showErrorToast(Context context, String text) {
        StyledToast.makeError(context, text, Toast.LENGTH_SHORT, true).show();
    }

    public static void showWarningToastResource(Context context, int resId) {
        StyledToast.makeWarning(context, context.getString(resId), Toast.LENGTH_SHORT, true).show();
    }

    public static void showWarningToast(Context context, String text) {
        StyledToast.makeWarning(context, text, Toast.LENGTH_SHORT, true).show();
    }

}
