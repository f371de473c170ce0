package app.loader;

import android.content.Context;

import a.q.b.a_2;

// Loader that keeps its last result and delivers it again when started
public abstract class CachedLoader<T> extends a_2<T> {

    public T value;

    public CachedLoader(Context context) {
        super(context);
    }

    @Override
    public void F(T data) {
        super.F(data);
        releaseResource(data);
    }

    @Override
    public void f(T data) {
        if (k() && data != null) {
            releaseResource(data);
        }

        // The old value is released only after the new one is stored and delivered, so a value is
        // never released while it is still current.
        T oldValue = value;
        value = data;

        if (l()) {
            super.f(data);
        }

        if (oldValue != null) {
            releaseResource(oldValue);
        }
    }

    @Override
    public void q() {
        super.q();

        s();

        if (value != null) {
            releaseResource(value);
            value = null;
        }
    }

    @Override
    public void r() {
        if (value != null) {
            f(value);
        }
        // Any cached value is delivered first. h() still runs when nothing is cached.
        if (x() || value == null) {
            h();
        }
    }

    @Override
    public void s() {
        b();
    }

    /**
     * Does nothing here. Subclasses override it to free data the loader no longer holds.
     */
    public void releaseResource(T data) {
    }

}
