/*
 * Click handler that cancels and then dismisses its dialog without running any other action.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class OutsideClickListener implements View.OnClickListener {

    public final Dialog dialog;

    @Override
    public final void onClick(View it) {
        dialog.cancel();
        dialog.dismiss();
    }

    public OutsideClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
