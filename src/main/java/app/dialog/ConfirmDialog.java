/*
 * Builds a yes/no confirmation dialog whose content pops in with a scale animation, but does not
 * show it. create wires the two buttons to YesClickListener and NoClickListener, which close the
 * dialog and then run the given action. A tap on the constraint_out_screen view closes the dialog
 * through OutsideClickListener without running either action. Callers receive the Dialog and must
 * call show themselves.
 */
package app.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import app.ui.ids.ResourceIds;

import com.calmedor.musicsplayer.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialog {

    /**
     * The class holds no state, so this single shared instance serves every caller.
     */
    public static final ConfirmDialog INSTANCE = new ConfirmDialog();

    /**
     * Scales the view from half to full size on both axes over 250 ms, moving fast at first and
     * then easing out.
     */
    public final void animateScale(View view) {
        ObjectAnimator scaleUp = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f));
        scaleUp.setInterpolator(new LinearOutSlowInInterpolator());
        scaleUp.setDuration(250);
        scaleUp.start();
    }

    public final Dialog create(Context context, String title, String optionYes, String optionNo, Function0<Unit> onClickYes, Function0<Unit> onClickNo) {
        // Each argument is checked up front, and a null one fails at once with an exception naming
        // that parameter.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(optionYes, "optionYes");
        Intrinsics.checkNotNullParameter(optionNo, "optionNo");
        Intrinsics.checkNotNullParameter(onClickYes, "onClickYes");
        Intrinsics.checkNotNullParameter(onClickNo, "onClickNo");

        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_out_screen, null);

        // The animation starts here, before the caller shows the dialog.
        animateScale(view.findViewById(ResourceIds.dialogContent));
        ((AppCompatTextView) view.findViewById(ResourceIds.titleLabel)).setText(title);
        ((TextView) view.findViewById(ResourceIds.yesButton)).setText(optionYes);
        ((TextView) view.findViewById(ResourceIds.noButton)).setText(optionNo);

        view.findViewById(ResourceIds.noButton).setOnClickListener(new NoClickListener(dialog, onClickNo));
        view.findViewById(ResourceIds.yesButton).setOnClickListener(new YesClickListener(dialog, onClickYes));
        view.findViewById(ResourceIds.constraint_out_screen).setOnClickListener(new OutsideClickListener(dialog));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Being cancelable, the back button also closes the dialog, and it runs neither onClickYes
        // nor onClickNo.
        dialog.setCancelable(true);


        Window window = dialog.getWindow();

        // A transparent window background means only the inflated layout is drawn.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        dialog.setContentView(view);
        return dialog;
    }
}
