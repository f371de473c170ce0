/*
 * Supplies a value for an animated property: computeValue records the current keyframe span and
 * progress in one FrameInfo and hands it to getValue, which here ignores it and returns the fixed
 * value.
 */
package app.animation.keyframe;

import app.animation.internal.base.BaseAnimation;

public class ValueCallback<T> {
	public final FrameInfo<T> frameInfo = new FrameInfo<>();

	public T value = null;

	public ValueCallback(T value) {
		this.value = value;
	}

	public T getValue(FrameInfo<T> frameInfo) {
		return value;
	}

	public final void setAnimation(BaseAnimation<?, ?> animation) {
	}

	public final T computeValue(float startFrame, float endFrame, T startValue, T endValue,
	                            float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
		// The same FrameInfo instance is overwritten on every call, so its contents only describe
		// the latest frame.
		frameInfo.update(startFrame, endFrame, startValue, endValue, linearKeyframeProgress,
				interpolatedKeyframeProgress, overallProgress);
		return getValue(frameInfo);
	}


}
