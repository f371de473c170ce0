/*
 * Draws a filled circle in the current color with a PlayPauseDrawable painted on top, and animates
 * that drawable when the requested state changes. The constructor reads styled attributes and
 * builds the drawable with them. onSizeChanged stores the size, sizes the drawable and sets a
 * circular clip. onDraw then paints the circle and the drawable. setPlaying compares the requested
 * state with the drawable's and, only when they differ, playAnimation runs the drawable's animator
 * inside an AnimatorSet, keeping the view disabled while it plays.
 */
package com.calmedor.musicsplayer.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Property;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.ui.ids.Styleables;
import app.ui.ids.drawable.PlayPauseDrawable;

import com.calmedor.musicsplayer.R;

public final class PlayPauseView extends FrameLayout {
    public AnimatorSet animatorSet;

    public int color;
    public int viewWidth;
    public int viewHeight;
    public int iconColor;

    public float cornerRadius;
    public float strokeWidth;
    public float padding;

    public final PlayPauseDrawable playPauseDrawable;
    public final Paint paint = new Paint();
    /**
     * Static, so one duration in milliseconds is shared by every instance and read each time an
     * animation is built.
     */
    public static long animationDuration = 400L;

    static {
        // the color property is created but never kept
        new colorProperty();
    }

    private int getColor() { return color; }

    /**
     * Called through colorProperty; invalidating makes onDraw repaint the circle with the new
     * color.
     */
    private void setColor(int color) {
        this.color = color;
        // redraw the view
        invalidate();
    }

    public final void playAnimation() {
        // if an animation is in progress, stop it
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        // create animterSet
        animatorSet = new AnimatorSet();

        //Create the animator for the drawable
        Animator animator = playPauseDrawable.createAnimator();

        // add the view-animator to the set and play it
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(animationDuration);
        animatorSet.play(animator);
        // Disabling the view at start and enabling it at end makes the view ignore touches while
        // the icon is moving.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorSet.start();
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.PlayPauseView, 0, 0);

        try {
            // Both colors fall back to colorPrimary and the three dimensions fall back to 0 when
            // the attribute is absent; recycle in finally releases the array even if a read
            // throws.
            color = a.getColor(R.styleable.PlayPauseView_color, getResources().getColor(R.color.colorPrimary));
            iconColor = a.getColor(R.styleable.PlayPauseView_iconColor, ContextCompat.getColor(context, R.color.colorPrimary));
            cornerRadius = a.getDimension(R.styleable.PlayPauseView_cornerRadius, 0f);
            strokeWidth = a.getDimension(R.styleable.PlayPauseView_strokeWidth, 0f);
            padding = a.getDimension(R.styleable.PlayPauseView_padding, 0f);
        } finally {
           a.recycle();
        }

        // settings for draw
        setWillNotDraw(false);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // The drawable is created after the attributes are read because it takes the corner
        // radius, stroke width, padding and icon color; setting this view as callback lets the
        // drawable's invalidations reach verifyDrawable.
        this.playPauseDrawable = new PlayPauseDrawable(context, cornerRadius, strokeWidth, padding, iconColor);
        this.playPauseDrawable.setCallback(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw the background part
        paint.setColor(color);
        // The circle fits the shorter side and is centered: a 120 by 80 view gives radius 40 at
        // (60, 40); the drawable is drawn afterwards so it sits on top.
        float radius = (float) Math.min(viewWidth, viewHeight) / 2F;
        canvas.drawCircle((float) viewWidth / 2F, (float) viewHeight / 2F, radius, paint);
        playPauseDrawable.draw(canvas);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldW, int oldH) {
        super.onSizeChanged(width, height, oldW, oldH);
        // The drawable covers the whole view, and the stored size is what onDraw uses for the
        // circle.
        this.playPauseDrawable.setBounds(0, 0, width, height);
        this.viewWidth = width;
        this.viewHeight = height;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With the oval outline and clipping, anything drawn outside the circle is cut off on
            // Lollipop and later.
            this.setOutlineProvider(new CircleOutlineProvider());
            this.setClipToOutline(true);
        }
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Accepting its own drawable lets invalidateSelf and scheduled animation frames from the
        // drawable redraw this view.
        return who == this.playPauseDrawable || super.verifyDrawable(who);
    }

    public final void setPlaying(boolean playing) {
        // Calling this again with the same value starts no animation.
        if (playing != playPauseDrawable.isPlaying()) {
            this.playAnimation();
        }
    }

    /**
     * Exposes the color through getColor and setColor under the name "color" with an int type, so
     * setting it also triggers a redraw.
     */
    private static final class colorProperty extends Property<PlayPauseView, Integer> {
        @Override
        public Integer get(PlayPauseView v) {
            return v.getColor();
        }

        @Override
        public void set(PlayPauseView v, Integer value) {
            v.setColor(value);
        }


        colorProperty() {
            super(Integer.TYPE, "color");
        }
    }



}
