/*
 * Serves as the base for the app's activities. It subscribes one observer to the event ids a
 * subclass returns from getEventIds, from onCreate until onDestroy, and forwards each event to
 * onEvent. It also binds ButterKnife fields whenever a layout is set.
 */
package com.calmedor.musicsplayer.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import app.events.EventCenter;

public abstract class BaseActivity extends AppCompatActivity {

    public EventCenter.Observer eventListener = new EventCenter.Observer() {
        @Override
        public void onEvent(int eventId, Object... args) {
            BaseActivity.this.onEvent(eventId, args);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getEventIds is called here and again in onDestroy, so it must return the same ids both
        // times for every registration to be undone.
        if(getEventIds() != null){
            for (int eventId : getEventIds()) {
                EventCenter.register(eventListener, eventId);
            }
        }
    }

    @Override
    public void onDestroy() {

        if(getEventIds() != null){
            for (int eventId : getEventIds()) {
                EventCenter.unregister(eventListener, eventId);
            }
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Binding runs after the layout is inflated, so the annotated fields are set once
        // setContentView returns.
        ButterKnife.bind(this);
    }

    /**
     * Returning null means the activity subscribes to no events.
     */
    public int[] getEventIds(){
        return null;
    }

    public void onEvent(int eventId, Object... eventArguments){

    }
}
