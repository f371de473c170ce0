/*
 * Launch screen that records the first-open time and moves straight on to MainActivity with no
 * transition animation, finishing itself.
 */
package com.calmedor.musicsplayer.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.events.AppPreferences;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        Long timeFirstOpenApp = appPreferences.getLong("time_first_open_app", 0L);
        // Written only while the stored value is still 0, so later launches keep the first
        // timestamp.
        if (timeFirstOpenApp == 0L) {
            appPreferences.putLong("time_first_open_app", System.currentTimeMillis());
        }

        openMainActivity();
    }

    public final void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }
}
