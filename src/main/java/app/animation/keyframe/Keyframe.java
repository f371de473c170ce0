/*
 * Describes one animation segment: start and end values, a start frame with an optional end frame,
 * and an interpolator whose absence marks a hold. Frame positions are turned lazily into 0-1
 * progress of the owning composition and cached, and containsFrame tests a progress against that
 * span. A keyframe built from one value has no composition and so spans 0 to 1. The cached getters
 * unbox the generic values once as float or int.
 */
package app.animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import app.animation.Composition;

/**
 * Keyframe of an animation. Keyframes can have a value at
 * an arbitrary point in a 0-1 animation timeline as well as have an interpolator to smoothly
 * get to the next Keyframe.
 */
public class Keyframe<T> {
	public final Composition composition;
	public final T startValue;
	public T endValue;
	public final Interpolator interpolator;
	public final float startFrame;
	public Float endFrame;

	/**
	 * Float.MIN_VALUE means not yet computed; a real result equal to it is simply recomputed on
	 * the next call.
	 */
	public float startProgress = Float.MIN_VALUE;
	public float endProgress = Float.MIN_VALUE;

	public PointF pathCp1 = null;
	public PointF pathCp2 = null;

	// Sentinel values mark a cache that has not been filled yet.
	public int cachedStartColor = 784923401;
	public int cachedEndColor = 784923401;

	public float cachedStartFloat = -3987645.8f;
	public float cachedEndFloat = -3987645.8f;

	public Keyframe(Composition composition, T startValue, T endValue,
			Interpolator interpolator, float startFrame, Float endFrame) {
		this.composition = composition;
		this.startValue = startValue;
		this.endValue = endValue;
		this.interpolator = interpolator;
		this.startFrame = startFrame;
		this.endFrame = endFrame;
	}

	/**
	 * Keyframe where startValue == endValue.
	 */
	public Keyframe(T value) {
		this.composition = null;
		this.startValue = value;
		this.endValue = value;
		this.interpolator = null;
		this.startFrame = Float.MIN_VALUE;
		this.endFrame = Float.MAX_VALUE;
	}

	public boolean containsFrame(float frame) {
		// The argument is compared with progress values, not frame numbers; the span includes its
		// start and excludes its end, so at a shared boundary only the later keyframe matches.
		return frame >= getStartProgress() && frame < getEndProgress();
	}

	/**
	 * startTime 的 frame进度
	 */
	public float getStartProgress() {
		if (composition == null) {
			return 0f;
		}
		else if (startProgress == Float.MIN_VALUE) {
			// Example: composition start frame 10 and duration 100 frames with startFrame 35 gives
			// (35 - 10) / 100 = 0.25.
			startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
		}
		return startProgress;
	}

	/**
	 * 获取结束时间相对于该合成的frame进度
	 */
	public float getEndProgress() {
		if (composition == null) {
			return 1f;
		}
		else if (endProgress == Float.MIN_VALUE) {
			if (endFrame == null) {
				// A keyframe without an end frame runs to the end of the composition.
				endProgress = 1f;
			}
			else {
				float startProgress = getStartProgress();
				// Continuing the example, endFrame 85 adds (85 - 35) / 100 = 0.5, so endProgress
				// is 0.75.
				float frameDuration = endFrame - startFrame;
				float progressDuration = frameDuration / composition.getDurationFrames();
				endProgress = startProgress + progressDuration;
			}
		}
		return endProgress;
	}

	public boolean isHold() {
		return interpolator == null;
	}

	public float getCachedStartFloat() {
		if (cachedStartFloat == -3987645.8f) {
			// Throws ClassCastException if the value is not a Float, and NullPointerException if
			// it is null.
			cachedStartFloat = (Float) startValue;
		}
		return cachedStartFloat;
	}

	public int getCachedStartInt() {
		if (cachedStartColor == 784923401) {
			cachedStartColor = (Integer) startValue;
		}
		return cachedStartColor;
	}

	public float getCachedEndFloat() {
		if (cachedEndFloat == -3987645.8f) {
			// Once filled, this keeps returning the first number read even if endValue is later
			// reassigned.
			cachedEndFloat = (Float) endValue;
		}
		return cachedEndFloat;
	}

	public int getCachedEndInt() {
		if (cachedEndColor == 784923401) {
			cachedEndColor = (Integer) endValue;
		}
		return cachedEndColor;
	}

	@Override
	public String toString() {
		return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue +
		       ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" +
		       interpolator + '}';
	}
}
