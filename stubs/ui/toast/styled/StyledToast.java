/*
 * Replacement for a styled-toast library that no registry serves: a plain Toast whose text sits on
 * a coloured background, one colour a kind (grey default, red error, orange warning, green
 * success), with a small mark before the text when an icon is asked for. The toast is returned
 * unshown.
 */
package ui.toast.styled;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class StyledToast {
    private static final int DEFAULT = Color.rgb(0x42, 0x42, 0x42);
    private static final int ERROR = Color.rgb(0xC6, 0x28, 0x28);
    private static final int WARNING = Color.rgb(0xEF, 0x6C, 0x00);
    private static final int SUCCESS = Color.rgb(0x2E, 0x7D, 0x32);

    /** The short form: an error-styled toast with its icon. */
    public static Toast make(Context context, CharSequence text) {
        return makeError(context, text, Toast.LENGTH_SHORT, true);
    }

    public static Toast makeDefault(Context context, CharSequence text, int duration, boolean withIcon) {
        return styled(context, text, duration, withIcon, DEFAULT, "i");
    }

    public static Toast makeError(Context context, CharSequence text, int duration, boolean withIcon) {
        return styled(context, text, duration, withIcon, ERROR, "!");
    }

    public static Toast makeWarning(Context context, CharSequence text, int duration, boolean withIcon) {
        return styled(context, text, duration, withIcon, WARNING, "!");
    }

    public static Toast makeSuccess(Context context, CharSequence text, int duration, boolean withIcon) {
        return styled(context, text, duration, withIcon, SUCCESS, "\u2713");
    }

    @SuppressWarnings("deprecation")
    private static Toast styled(Context context, CharSequence text, int duration, boolean withIcon,
                                int color, String icon) {
        Toast toast = Toast.makeText(context, text, duration);
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(color);
        view.setTextColor(Color.WHITE);
        view.setText(withIcon ? icon + "  " + text : text);
        toast.setView(view);
        return toast;
    }
}
