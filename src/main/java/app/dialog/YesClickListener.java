package app.dialog;

import android.app.Dialog;
import android.view.View;

import f.o;
import f.v.b.a_2;

/**
 * Closes the dialog and then runs the "yes" action. The action therefore runs after the dialog is
 * gone and can open another one.
 */
public final class YesClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final a_2<o> action;

    @Override
    public final void onClick(View v) {
        dialog.cancel();
        dialog.dismiss();
        action.b();
    }

    public YesClickListener(Dialog dialog, a_2<o> action) {
        this.dialog = dialog;
        this.action = action;
    }
}
