package app.ui.ids.drawable;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;

/**
 * The play triangle and the pause bars, each drawn as two quads that morph into one another. The
 * triangle shows while not playing; createAnimator flips the state and morphs to the other shape.
 */
public class PlayPauseDrawable extends Drawable {
    // Corners of the two quads in a unit box, clockwise from top left: two bars, then the two
    // halves of the triangle.
    private static final float[] PAUSE = {0.15f, 0f, 0.4f, 0f, 0.4f, 1f, 0.15f, 1f,
            0.6f, 0f, 0.85f, 0f, 0.85f, 1f, 0.6f, 1f};
    private static final float[] PLAY = {0.15f, 0f, 0.55f, 0.25f, 0.55f, 0.75f, 0.15f, 1f,
            0.55f, 0.25f, 0.95f, 0.5f, 0.95f, 0.5f, 0.55f, 0.75f};

    private static final Property<PlayPauseDrawable, Float> PROGRESS =
            new Property<PlayPauseDrawable, Float>(Float.class, "progress") {
                @Override
                public Float get(PlayPauseDrawable d) {
                    return d.progress;
                }

                @Override
                public void set(PlayPauseDrawable d, Float value) {
                    d.progress = value;
                    d.invalidateSelf();
                }
            };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float padding;
    /** 0 draws the play triangle, 1 the pause bars. */
    private float progress;
    private boolean playing;

    public PlayPauseDrawable(Context context, float cornerRadius, float strokeWidth, float padding, int iconColor) {
        this.padding = padding;
        paint.setColor(iconColor);
        paint.setStyle(strokeWidth > 0f ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (cornerRadius > 0f) {
            paint.setPathEffect(new CornerPathEffect(cornerRadius));
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Switches to the other state and returns the animator that morphs the icon to it. */
    public Animator createAnimator() {
        playing = !playing;
        return ObjectAnimator.ofFloat(this, PROGRESS, playing ? 1f : 0f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The icon takes half of the padded square, centred.
        float size = (Math.min(b.width(), b.height()) - 2f * padding) / 2f;
        float left = b.exactCenterX() - size / 2f;
        float top = b.exactCenterY() - size / 2f;
        path.rewind();
        for (int i = 0; i < PAUSE.length; i += 2) {
            float x = left + size * (PLAY[i] + (PAUSE[i] - PLAY[i]) * progress);
            float y = top + size * (PLAY[i + 1] + (PAUSE[i + 1] - PLAY[i + 1]) * progress);
            if (i % 8 == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            if (i % 8 == 6) {
                path.close();
            }
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
