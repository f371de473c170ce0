package app.animation.internal.base;

/** An animation from keyframes of type K to values of type A. */
public abstract class BaseAnimation<K, A> {
}
