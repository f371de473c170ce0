package com.calmedor.musicsplayer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** A SeekBar whose maximum may also be given as a long, such as a song's length in milliseconds. */
public class CustomProgressBar extends AppCompatSeekBar {
    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(long max) {
        setMax((int) Math.min(max, Integer.MAX_VALUE));
    }
}
