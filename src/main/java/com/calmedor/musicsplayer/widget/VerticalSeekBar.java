package com.calmedor.musicsplayer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar drawn and dragged bottom (0) to top (max). The bar lays itself out as a horizontal one
 * of the view's height and draws turned a quarter left. Progress set by a drag reaches the listener
 * with fromUser true; setProgress from code (or an animator on "progress") reports false.
 */
public class VerticalSeekBar extends AppCompatSeekBar {
    private OnSeekBarChangeListener listener;
    private boolean dragging;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90f);
        canvas.translate(-getHeight(), 0f);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The base class places the thumb along getWidth(); lay it out again along the height.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
        super.setOnSeekBarChangeListener(l == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(seekBar, progress, fromUser || dragging);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(seekBar);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                setPressed(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                trackTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    trackTouch(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        trackTouch(event);
                    }
                    dragging = false;
                    setPressed(false);
                    if (listener != null) {
                        listener.onStopTrackingTouch(this);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** The paddings on the left and right of the turned bar lie at its bottom and top. */
    private void trackTouch(MotionEvent event) {
        int available = getHeight() - getPaddingLeft() - getPaddingRight();
        float fromBottom = getHeight() - event.getY() - getPaddingLeft();
        float scale = available <= 0 ? 0f : Math.max(0f, Math.min(1f, fromBottom / available));
        setProgress(Math.round(scale * getMax()));
    }
}
