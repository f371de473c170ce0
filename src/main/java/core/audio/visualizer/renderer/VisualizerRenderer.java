package core.audio.visualizer.renderer;

import android.graphics.Canvas;

/** Draws one visualizer style for VisualizerMiniView, which forwards its size and settings here. */
public interface VisualizerRenderer {
    int getColorSet();

    void draw(Canvas canvas);

    void updateSize(int width, int height, int density);

    void setAlpha(int alpha);

    void setBarSize(int barSize);

    void setColorSet(int colorSet);

    void setStick(boolean isStick);

    void setMicSensitivity(int index);

    void setUseMic(boolean isUseMic);
}
