/*
 * Draws a ring gauge as two arcs in the same square: a grey full track, and a coloured arc whose
 * sweep is 270 degrees times progress. Progress changes only through setProgress, which clamps it
 * to 0..1, redraws and calls the Kotlin callback, whether the call comes from code or from
 * onTouchEvent. setInteractive turns touch handling on or off and greys the progress colour while
 * off.
 */
package com.calmedor.musicsplayer.widget.gaugeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A round knob: an arc of 270 degrees, open at the bottom, filled clockwise from its left end by the
 * progress (0..1). While interactive, a touch or drag sets the progress from the angle around the
 * centre. Each change of progress, by touch or by setProgress, calls back with the step
 * round(progress * 10), 0..10.
 */
public class GaugeSeekBar extends View {
    /**
     * Canvas angles run clockwise from 3 o'clock, so 135 is lower left, and a 270-degree sweep
     * ends at 45, lower right.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP = 270f;
    private static final int STEPS = 10;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private float progress;
    private boolean interactive = true;
    private Function1<Integer, Unit> progressChangedCallback;

    public GaugeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 6 dp in pixels. progressPaint copies every setting of trackPaint and then
        // changes only its colour.
        float stroke = 6f * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.parseColor("#13A3C2"));
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
        if (progressChangedCallback != null) {
            // Called even when the step is unchanged. For example, 0.34 reports 3 and 0.36 reports
            // 4.
            progressChangedCallback.invoke(Math.round(this.progress * STEPS));
        }
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
        progressPaint.setColor(interactive ? Color.parseColor("#13A3C2") : Color.GRAY);
        invalidate();
    }

    public void setProgressChangedCallback(Function1<Integer, Unit> callback) {
        this.progressChangedCallback = callback;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke is inset so the stroke stays inside a square whose side is the smaller
        // padded dimension, centred in the padded area.
        float inset = trackPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        arc.set(cx - size / 2f + inset, cy - size / 2f + inset, cx + size / 2f - inset, cy + size / 2f - inset);
        canvas.drawArc(arc, START_ANGLE, SWEEP, false, trackPaint);
        canvas.drawArc(arc, START_ANGLE, SWEEP * progress, false, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!interactive) {
            return false;
        }
        int action = event.getActionMasked();
        // Keeps a scrolling parent from taking over the drag.
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // ACTION_CANCEL and other actions leave the progress unchanged.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Screen angles run clockwise from 3 o'clock; the arc starts at START_ANGLE.
            double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
            // Adding 720 keeps the dividend positive before the modulo. A touch straight above the
            // centre gives atan2 -90, and (-90 - 135 + 720) % 360 = 135, so progress is 0.5.
            float fromStart = (float) ((angle - START_ANGLE + 720d) % 360d);
            if (fromStart > SWEEP) {
                // In the gap at the bottom: the nearer end.
                fromStart = fromStart > SWEEP + (360f - SWEEP) / 2f ? 0f : SWEEP;
            }
            setProgress(fromStart / SWEEP);
        }
        return true;
    }
}
