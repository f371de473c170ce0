/*
 * Sets up the process on start: the application prepares three ad helpers, publishes itself, a
 * main-thread Handler and a shared Gson through static fields, then opens the preset database and
 * writes the built-in presets through the DAO. The static accessors only work after onCreate has
 * run, because those fields stay null until then.
 */
package com.calmedor.musicsplayer;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.data.CustomPresetDao;
import app.data.PresetDbHelper;
import app.events.AdManager;
import app.events.MenuAdHelper;
import app.events.TabAdHelper;

import com.google.gson.Gson;
import com.calmedor.musicsplayer.model.CustomPreset;

public class MainApplication extends Application {
    /**
     * Assigned in onCreate and read by getAppContext and getAppContentResolver, so calling
     * getAppContentResolver before that throws a NullPointerException.
     */
    public static Context appContext;
    public static Handler mainHandler;
    public PresetDbHelper presetDbHelper;
    public CustomPresetDao presetDao;
    public static Gson gson;
    public static Context getAppContext() {
        return appContext;
    }

    public static Gson getGson() {
        return gson;
    }

    public static ContentResolver getAppContentResolver() {
        return appContext.getContentResolver();
    }

    /**
     * Queues the runnable on the main looper, so it runs later on the UI thread even when called
     * from that thread.
     */
    public static void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }


    /**
     * Writes eleven presets through the given DAO, with names from string resources except the
     * last. onCreate calls this on every application start.
     */
    public void loadDefaultPresets(Context context, CustomPresetDao presetList) {
        // Built-in equalizer presets plus an empty custom one
        presetList.insertPreset(new CustomPreset(context.getString(R.string.ef_normal),300,0,0,0,300));
        presetList.insertPreset(new CustomPreset(context.getString(R.string.ef_classical),500,300,-200,400,400));
        presetList.insertPreset(new CustomPreset(context.getString(R.string.ef_dance),600,0,200,-200,100));
        presetList.insertPreset(new CustomPreset(context.getString(R.string.ef_flat),0,0,0,0,0));
        presetList.insertPreset(new CustomPreset(context.getString(R.string.ef_folk),200,0,0,200,-100));
        presetList.insertPreset(new CustomPreset(context.getString(R.string.ef_heavy_metal),400,100,900,300,0));
        presetList.insertPreset(new CustomPreset(context.getString(R.string.ef_hiphop),500,300,0,100,300));
        presetList.insertPreset(new CustomPreset(context.getString(R.string.ef_jazz),400,200,-200,200,500));
        presetList.insertPreset(new CustomPreset(context.getString(R.string.ef_pop),-100,200,500,100,-200));
        presetList.insertPreset(new CustomPreset(context.getString(R.string.ef_rock),500,300,-100,300,500));
        presetList.insertPreset(new CustomPreset("Custom",0,0,0,0,0));
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // These three calls run before appContext, mainHandler and gson are assigned, so those
        // statics are still null while they execute.
        AdManager.getInstance().setupInterstitial(this);
        MenuAdHelper.getInstance().setupInterstitial(this);
        TabAdHelper.getInstance().setupInterstitial(this);
        appContext = this;
        mainHandler = new Handler(Looper.getMainLooper());
        gson = new Gson();
        // The helper is built first because the preset DAO takes it in its constructor.
        presetDbHelper = new PresetDbHelper(this);
        presetDao = new CustomPresetDao(presetDbHelper);
        loadDefaultPresets(this, presetDao);

    }
}
