/*
 * Image view that passes one measure spec for both dimensions to the normal ImageView measuring.
 */
package com.calmedor.musicsplayer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;

        // The raw spec integers, mode bits included, are compared, and the numerically larger one
        // is passed as both the width and height spec.
        if(heightMeasureSpec > widthMeasureSpec)
            width = height = heightMeasureSpec;
        else
            width = height = widthMeasureSpec;
        super.onMeasure(width, height);

    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
