/*
 * Carries one frame's keyframe bounds, end values and progress to a value callback; update
 * overwrites every field and returns this same object, so one instance can be filled again for
 * each frame.
 */
package app.animation.keyframe;

/** What a value callback is told of the frame being computed. */
public class FrameInfo<T> {
    public float startFrame;
    public float endFrame;
    public T startValue;
    public T endValue;
    public float linearKeyframeProgress;
    public float interpolatedKeyframeProgress;
    public float overallProgress;

    /**
     * startValue and endValue are kept as the given references, not copies, so later changes to
     * those objects show here.
     */
    public FrameInfo<T> update(float startFrame, float endFrame, T startValue, T endValue,
                               float linearKeyframeProgress, float interpolatedKeyframeProgress,
                               float overallProgress) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startValue = startValue;
        this.endValue = endValue;
        this.linearKeyframeProgress = linearKeyframeProgress;
        this.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        this.overallProgress = overallProgress;
        return this;
    }
}
