package com.calmedor.musicsplayer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings that wraps around: the selected item sits in the middle, two more
 * show above and below. A drag turns the wheel; on release it settles on the nearest item and
 * reports it.
 */
public class PickerView extends View {
    private static final int VISIBLE_ROWS = 5;

    public interface ValueListener {
        void onSelect(String item);
    }

    private final List<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected;
    /** How far the wheel is dragged from the selected item, in pixels (down is positive). */
    private float offset;
    private float lastY;
    private ValueListener listener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> items) {
        data.clear();
        data.addAll(items);
        selected = 0;
        offset = 0f;
        invalidate();
    }

    public void setSelected(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            offset = 0f;
            invalidate();
        }
    }

    public void setOnSelectListener(ValueListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return getHeight() / (float) VISIBLE_ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            float y = centerY + i * row + offset;
            // 1 in the middle, falling to 0 two and a half rows away.
            float nearness = Math.max(0f, 1f - Math.abs(y - centerY) / (row * (VISIBLE_ROWS / 2f)));
            paint.setTextSize(row * (0.4f + 0.3f * nearness));
            paint.setColor(nearness > 0.8f ? Color.parseColor("#13A3C2") : Color.DKGRAY);
            paint.setAlpha((int) (80 + 175 * nearness));
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(data.get(wrap(selected + i)), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    private int wrap(int index) {
        int n = data.size();
        return ((index % n) + n) % n;
    }

    private void dragTo(float y) {
        offset += y - lastY;
        lastY = y;
        // A row dragged down brings the item above into the middle, and so on.
        float row = rowHeight();
        while (row > 0f && offset > row / 2f) {
            offset -= row;
            selected = wrap(selected - 1);
        }
        while (row > 0f && offset < -row / 2f) {
            offset += row;
            selected = wrap(selected + 1);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                dragTo(event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragTo(event.getY());
                offset = 0f;
                invalidate();
                if (listener != null) {
                    listener.onSelect(data.get(selected));
                }
                break;
            default:
                break;
        }
        return true;
    }
}
