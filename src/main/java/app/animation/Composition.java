package app.animation;

/** The frame range of an animation, which keyframes measure their progress against. */
public class Composition {
    public final float startFrame;
    public final float endFrame;

    public Composition(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getDurationFrames() {
        return endFrame - startFrame;
    }
}
