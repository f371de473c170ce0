package app.dialog.song;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.events.EventCenter;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import org.greenrobot.eventbus.EventBus;

/**
 * Events from getListenedEvents are registered when the view is created and unregistered in
 * onDestroyView, so it must return the same ids both times. The fragment registers with EventBus
 * when attached, and EventBus throws for a class without an @Subscribe method (org.greenrobot's),
 * so every subclass carries one.
 */
public abstract class BaseFragment extends Fragment {

    public Unbinder unbinder;

    public EventCenter.Observer eventListener = new EventCenter.Observer() {
        @Override
        public void onEvent(int eventId, Object... args) {
            BaseFragment.this.onEvent(eventId, args);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    public abstract int getLayoutId();

    public void onEvent(int what, Object... obj) {

    }

    /**
     * Null means the fragment listens to no events.
     */
    public int[] getListenedEvents() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, view);
            return view;
        } finally {
            // This runs in finally, so events are registered even when inflation or binding
            // throws.
            if (getListenedEvents() != null) {
                for (int eventId : getListenedEvents()) {
                    EventCenter.register(eventListener, eventId);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (getListenedEvents() != null) {
            for (int eventId : getListenedEvents()) {
                EventCenter.unregister(eventListener, eventId);
            }
        }

        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
