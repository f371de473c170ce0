/*
 * Draws a song's loudness as bars centred on the view's middle line, spread evenly over the width,
 * and colours each bar by whether its time falls inside the selection. setLevels and setSelection
 * each store their values and invalidate, so they may be called in either order. Nothing is drawn
 * until there is at least one level and a positive duration.
 */
package com.calmedor.musicsplayer.ringtone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calmedor.musicsplayer.R;

/**
 * The ringtone editor's waveform: one bar a level across the song's length, the bars of the part
 * to keep (from start to end) in another colour.
 */
public class WaveformView extends View {
    private final Paint kept = new Paint();
    private final Paint dropped = new Paint();
    private float[] levels = new float[0];
    private long durationMs;
    private long startMs;
    private long endMs;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        kept.setColor(ContextCompat.getColor(context, R.color.waveform_kept));
        dropped.setColor(ContextCompat.getColor(context, R.color.waveform_dropped));
    }

    public void setLevels(float[] levels, long durationMs) {
        this.levels = levels;
        this.durationMs = durationMs;
        invalidate();
    }

    public void setSelection(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (levels.length == 0 || durationMs <= 0) {
            return;
        }
        // Each bar gets an equal slice of the width: 200 levels on 400 px give 2 px slices. Slices
        // of 3 px or more leave a 1 px gap on the right, and narrower ones touch.
        float width = (float) getWidth() / levels.length;
        float gap = width >= 3 ? 1 : 0;
        float middle = getHeight() / 2f;
        for (int i = 0; i < levels.length; i++) {
            // This is the time at the bar's left edge, multiplied before dividing so the long
            // division keeps its precision: 60000 ms over 200 levels puts bar 50 at 15000 ms. The
            // bar is kept when that time is at or after startMs and before endMs.
            long time = durationMs * i / levels.length;
            // A level of 1 spans the full height. The 1 px floor keeps silent stretches visible as
            // a 2 px line.
            float half = Math.max(1, levels[i] * middle);
            canvas.drawRect(i * width, middle - half, (i + 1) * width - gap, middle + half,
                    time >= startMs && time < endMs ? kept : dropped);
        }
    }
}
