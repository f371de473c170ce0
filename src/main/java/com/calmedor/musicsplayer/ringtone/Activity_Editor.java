package com.calmedor.musicsplayer.ringtone;

import android.content.ContentValues;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.service.PlayerService;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import app.events.ToastUtil;
import common.util.TimeFormatter;

/**
 * The ringtone editor, started with the song under "song_share". It shows the song's waveform and
 * the start and end of the part to keep, as two markers on the song's length and as times in
 * seconds (either sets the other), plays that part, and saves it under the typed file name in the
 * ringtones folder: the cut joins the media store as a ringtone and becomes the default ringtone.
 * Only MP3 and WAV files can be cut. The callers have checked that the app may write settings.
 */
public class Activity_Editor extends AppCompatActivity {
    static final int LEVELS = 200;

    Song song;
    /** The song's file as read for cutting; null when its format can't be cut. */
    SoundFile sound;
    long durationMs;
    long startMs;
    long endMs;
    /** The preview of the part, while it plays. */
    MediaPlayer player;
    final Handler handler = new Handler(Looper.getMainLooper());

    WaveformView waveform;
    SeekBar startMarker;
    SeekBar endMarker;
    EditText startText;
    EditText endText;
    EditText fileName;
    Button play;

    /** Stops the preview at the end of the part. */
    final Runnable previewEnd = new Runnable() {
        @Override
        public void run() {
            if (player == null) {
                return;
            }
            if (player.getCurrentPosition() >= endMs) {
                stopPreview();
            } else {
                handler.postDelayed(this, 50);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        song = getIntent().getParcelableExtra("song_share");
        waveform = findViewById(R.id.waveform);
        startMarker = findViewById(R.id.startmarker);
        endMarker = findViewById(R.id.endmarker);
        startText = findViewById(R.id.starttext);
        endText = findViewById(R.id.endtext);
        fileName = findViewById(R.id.et_file_name);
        play = findViewById(R.id.play);

        try {
            sound = SoundFile.read(new File(song.getPath()));
            if (sound != null) {
                waveform.setLevels(sound.levels(LEVELS), sound.durationMs);
            }
        } catch (IOException e) {
            sound = null;
        }
        durationMs = sound != null ? sound.durationMs : parseLong(song.getDuration());
        ((TextView) findViewById(R.id.info)).setText(getString(R.string.ringtone_song_info, song.getTitle(),
                song.getArtist(), TimeFormatter.format(durationMs)));

        startMarker.setMax((int) durationMs);
        endMarker.setMax((int) durationMs);
        startMarker.setOnSeekBarChangeListener(new MarkerListener(true));
        endMarker.setOnSeekBarChangeListener(new MarkerListener(false));
        startText.addTextChangedListener(new TimeWatcher(true));
        endText.addTextChangedListener(new TimeWatcher(false));
        setTime(true, 0, false);
        setTime(false, durationMs, false);

        play.setOnClickListener(v -> {
            if (player != null) {
                stopPreview();
            } else {
                startPreview();
            }
        });
        findViewById(R.id.save).setOnClickListener(v -> save());
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPreview();
    }

    /** Sets the start (or end) to ms, within the song, on its marker and, unless typed, its text. */
    void setTime(boolean start, long ms, boolean typed) {
        ms = Math.max(0, Math.min(durationMs, ms));
        if (start) {
            startMs = ms;
        } else {
            endMs = ms;
        }
        (start ? startMarker : endMarker).setProgress((int) ms);
        if (!typed) {
            (start ? startText : endText).setText(String.format(Locale.US, "%.2f", ms / 1000.0));
        }
        waveform.setSelection(startMs, endMs);
    }

    void startPreview() {
        if (PlayerService.playing) {
            PlayerService.pause();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(song.getPath());
            player.prepare();
        } catch (IOException | RuntimeException e) {
            player.release();
            player = null;
            ToastUtil.showErrorToastResource(this, R.string.msg_ringtone_cannot_play);
            return;
        }
        player.setOnCompletionListener(mp -> stopPreview());
        player.seekTo((int) startMs);
        player.start();
        play.setText(R.string.ringtone_stop);
        handler.post(previewEnd);
    }

    void stopPreview() {
        handler.removeCallbacks(previewEnd);
        if (player != null) {
            player.release();
            player = null;
        }
        play.setText(R.string.ringtone_play);
    }

    /**
     * Writes the part to the ringtones folder under the typed name (the song's extension added),
     * adds it to the media store as a ringtone and makes it the default ringtone.
     */
    void save() {
        String name = fileName.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtil.showErrorToastResource(this, R.string.msg_ringtone_name_empty);
            return;
        }
        if (endMs <= startMs) {
            ToastUtil.showErrorToastResource(this, R.string.msg_ringtone_end_before_start);
            return;
        }
        if (sound == null) {
            ToastUtil.showErrorToastResource(this, R.string.msg_ringtone_format_unsupported);
            return;
        }
        stopPreview();
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
        File out = new File(folder, name + (sound.wav ? ".wav" : ".mp3"));
        long cutMs;
        try {
            folder.mkdirs();
            cutMs = sound.cut(startMs, endMs, out);
        } catch (IOException e) {
            ToastUtil.showErrorToastResource(this, R.string.msg_ringtone_not_saved);
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, out.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, name);
        values.put(MediaStore.MediaColumns.SIZE, out.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, sound.wav ? "audio/x-wav" : "audio/mpeg");
        values.put(MediaStore.Audio.AudioColumns.ARTIST, song.getArtist());
        values.put(MediaStore.Audio.AudioColumns.DURATION, cutMs);
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
        values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.AudioColumns.IS_ALARM, false);
        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
        Uri media = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // a file saved again under the same name replaces its row
        getContentResolver().delete(media, MediaStore.MediaColumns.DATA + " = ?", new String[]{out.getAbsolutePath()});
        Uri ringtone = getContentResolver().insert(media, values);
        if (ringtone == null) {
            ToastUtil.showErrorToastResource(this, R.string.msg_ringtone_not_saved);
            return;
        }
        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, ringtone);
        ToastUtil.showToastResource(this, R.string.msg_change_ringtone_successful);
        finish();
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private class MarkerListener implements SeekBar.OnSeekBarChangeListener {
        final boolean start;

        MarkerListener(boolean start) {
            this.start = start;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                setTime(start, progress, false);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /** Moves the marker to a typed time in seconds; text that is no number is let be. */
    private class TimeWatcher implements TextWatcher {
        final boolean start;

        TimeWatcher(boolean start) {
            this.start = start;
        }

        @Override
        public void afterTextChanged(Editable text) {
            try {
                long ms = Math.round(Double.parseDouble(text.toString().trim().replace(',', '.')) * 1000);
                if (ms != (start ? startMs : endMs)) {
                    setTime(start, ms, true);
                }
            } catch (NumberFormatException e) {
                // not a time (yet)
            }
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int count, int after) {
        }
    }
}
