/*
 * Click handler for the confirming button: it cancels and dismisses the dialog, firing any cancel
 * listener, then runs the given action after the dialog has closed.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class YesClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Function0<Unit> action;

    @Override
    public final void onClick(View v) {
        dialog.cancel();
        dialog.dismiss();
        action.invoke();
    }

    public YesClickListener(Dialog dialog, Function0<Unit> action) {
        this.dialog = dialog;
        this.action = action;
    }
}
