package com.calmedor.musicsplayer.activity;

import android.os.Bundle;

import com.calmedor.musicsplayer.R;

/**
 * The headphone tutorial from the drawer: a page of tips for listening with headphones. Back
 * closes it.
 */
public class TotuorialActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_totuorial);
    }
}
