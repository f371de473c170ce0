/*
 * Radio button whose text, compound drawables and button are tinted from one two-state color list,
 * depending on whether it is checked.
 */
package com.calmedor.musicsplayer.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.calmedor.musicsplayer.R;

public final class MyCompatRadioButton extends AppCompatRadioButton {
    public MyCompatRadioButton(Context context) {
        super(context);
    }

    /**
     * Only buttonColor and a color resource are read: unchecked states get buttonColor, checked
     * states get R.color.radioButton_selected, and the same list is applied to all three tints.
     */
    public final void setColors(int buttonColor, int iconColor, int backgroundColor) {
        // The unchecked entry comes first because a ColorStateList picks the first state set that
        // matches.
        int[][] states = {new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};
        Context context = getContext();
        int[] colors = {buttonColor, context.getResources().getColor(R.color.radioButton_selected)};
        ColorStateList rippleColorStateList = new ColorStateList(states, colors);
        setTextColor(rippleColorStateList);
        setCompoundDrawableTintList(rippleColorStateList);
        setSupportButtonTintList(rippleColorStateList);
    }

    public MyCompatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCompatRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
