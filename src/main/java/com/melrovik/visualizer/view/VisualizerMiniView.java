/*
 * Draws an audio visualizer by handing each frame to a bar renderer and scaling it with the screen
 * density. While isAnimating is true, each draw calls invalidate to schedule the next one. Each
 * setter passes its value to the renderer and, only if animation has stopped, restarts it for five
 * more frames so the change becomes visible.
 */
package com.melrovik.visualizer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import core.audio.visualizer.renderer.BarVisualizerRenderer;
import core.audio.visualizer.renderer.VisualizerRenderer;

public class VisualizerMiniView extends View {
    public Context context = null;

    public VisualizerRenderer renderer;
    public int frameCountdown = 0;
    public boolean isAnimating = true;

    /**
     * Whole-number density: the cast truncates, so 2.75 becomes 2 and 1.5 becomes 1.
     */
    public int density = 1;

    public VisualizerMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.renderer = new BarVisualizerRenderer(context, 1);
        density = (int) this.context.getResources().getDisplayMetrics().density;
    }

    public int getCustomColorSet() {
        return this.renderer.getColorSet();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.renderer.draw(canvas);
        // After a settings change, keep redrawing for a few frames, then stop.
        if (frameCountdown > 0) {
            frameCountdown--;
            if (frameCountdown == 0) {
                isAnimating = false;
            }
        }
        if (isAnimating) {
            invalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The renderer gets the new size and truncated density before the next draw uses them.
        this.renderer.updateSize(w, h, this.density);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setAlpha(int alpha) {
        this.renderer.setAlpha(alpha);
        // The countdown is only set here when animation has stopped, so a running loop keeps going
        // unchanged.
        if (!this.isAnimating) {
            this.isAnimating = true;
            this.frameCountdown = 5;
        }
    }

    public void setBarSize(int barSize) {
        this.renderer.setBarSize(barSize);
        if (!this.isAnimating) {
            this.isAnimating = true;
            this.frameCountdown = 5;
        }
    }

    public void setColorSet(int colorSet) {
        this.renderer.setColorSet(colorSet);
        if (!this.isAnimating) {
            this.isAnimating = true;
            this.frameCountdown = 5;
        }
    }

    public void setStick(boolean isStick) {
        this.renderer.setStick(isStick);
        if (!this.isAnimating) {
            this.isAnimating = true;
            this.frameCountdown = 5;
        }
    }

    public void setMICSensitivity(int index) {
        this.renderer.setMicSensitivity(index);
        if (!this.isAnimating) {
            this.isAnimating = true;
            this.frameCountdown = 5;
        }
    }

    public void setUseMic(boolean isUseMic) {
        this.renderer.setUseMic(isUseMic);
        if (!this.isAnimating) {
            this.isAnimating = true;
            this.frameCountdown = 5;
        }
    }
}
