package app.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

// Loader that keeps its last result and delivers it again when started
public abstract class CachedLoader<T> extends AsyncTaskLoader<T> {

    public T value;

    public CachedLoader(Context context) {
        super(context);
    }

    @Override
    public void onCanceled(T data) {
        super.onCanceled(data);
        releaseResource(data);
    }

    @Override
    public void deliverResult(T data) {
        if (isReset() && data != null) {
            releaseResource(data);
            return;
        }

        // The old value is released only after the new one is stored and delivered, so a value is
        // never released while it is still current.
        T oldValue = value;
        value = data;

        if (isStarted()) {
            super.deliverResult(data);
        }

        if (oldValue != null && oldValue != data) {
            releaseResource(oldValue);
        }
    }

    @Override
    public void onReset() {
        super.onReset();

        onStopLoading();

        if (value != null) {
            releaseResource(value);
            value = null;
        }
    }

    @Override
    public void onStartLoading() {
        if (value != null) {
            deliverResult(value);
        }
        // Any cached value is delivered first. forceLoad() still runs when nothing is cached.
        if (takeContentChanged() || value == null) {
            forceLoad();
        }
    }

    @Override
    public void onStopLoading() {
        cancelLoad();
    }

    /**
     * Runs the load now, on the calling thread; the subclass hands the result to its callback.
     */
    public void load() {
        loadInBackground();
    }

    /**
     * Does nothing here. Subclasses override it to free data the loader no longer holds.
     */
    public void releaseResource(T data) {
    }

}
