package app.dialog;

import a.o.a.a.c_2;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.ids.ResourceIds;

import com.calmedor.musicsplayer.R;

import f.o;
import f.v.b.a_2;
import f.v.c.q;

/**
 * Builds yes/no dialogs. It holds no state, so the single INSTANCE can be shared.
 */
public final class ConfirmDialog {

    public static final ConfirmDialog INSTANCE = new ConfirmDialog();

    /**
     * Scales the view from half size to full size over 250 ms. It starts during create, so if show
     * is delayed longer than that, the dialog appears already at full size.
     */
    public final void animateScale(View view) {
        ObjectAnimator scaleUp = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f));
        scaleUp.setInterpolator(new c_2());
        scaleUp.setDuration(250);
        scaleUp.start();
    }

    /**
     * All six arguments are checked before any view is built. Each button closes the dialog first
     * and then runs its action.
     */
    public final Dialog create(Context context, String title, String optionYes, String optionNo, a_2<o> onClickYes, a_2<o> onClickNo) {
        q.c(context, "context");
        q.c(title, "title");
        q.c(optionYes, "optionYes");
        q.c(optionNo, "optionNo");
        q.c(onClickYes, "onClickYes");
        q.c(onClickNo, "onClickNo");

        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_out_screen, null);

        animateScale(view.findViewById(ResourceIds.dialogContent));
        ((AppCompatTextView) view.findViewById(ResourceIds.titleLabel)).setText(title);
        ((TextView) view.findViewById(ResourceIds.yesButton)).setText(optionYes);
        ((TextView) view.findViewById(ResourceIds.noButton)).setText(optionNo);

        view.findViewById(ResourceIds.noButton).setOnClickListener(new NoClickListener(dialog, onClickNo));
        view.findViewById(ResourceIds.yesButton).setOnClickListener(new YesClickListener(dialog, onClickYes));
        // A tap on the outer layout closes the dialog without running either action.
        view.findViewById(ResourceIds.constraint_out_screen).setOnClickListener(new OutsideClickListener(dialog));

        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);


        Window window = dialog.getWindow();

        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        dialog.setContentView(view);
        return dialog;
    }
}
