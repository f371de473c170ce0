/*
 * Drives playback through PlayerService's static calls and binds to the service only to read the
 * favourite state. onCreate binds and at once asks for the playback state, which arrives as
 * PLAYER_STATE and fills the song, buttons and seek bar. Shuffle and repeat clicks compute the
 * next value from the last posted state, then ask for the state again. While the seek thumb is
 * held, the progress ticks are paused; releasing it seeks and resumes them.
 */
package com.calmedor.musicsplayer.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.data.SongDbHelper;
import app.data.SongTable;
import app.dialog.song.SongPopupDialog;
import app.events.AlbumArtUris;
import app.events.BannerAdHelper;
import app.events.EventCenter;
import app.events.ThumbnailPicker;
import app.events.ToastUtil;
import common.util.TimeFormatter;
import ui.animation.AlbumArtAnimatorCallback;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.service.PlayerService;

/**
 * The now playing screen: the current song, its art, position and length, and the player's
 * controls. Everything shown comes from PlayerService's events; the screen takes no extras.
 * The ad frame covers the art until imvHideAds swaps them (AlbumArtAnimatorCallback).
 */
public class PlayerActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    public TextView songName;
    public TextView songArtist;
    public ImageButton btnPlayPause;
    public ImageButton btnShuffle;
    public ImageButton btnRepeat;
    public ImageView btnFavorite;
    public SeekBar playerSeekBar;
    public TextView tvCurrentProgress;
    public TextView tvMaxProgress;
    public ImageView ivAlbumArt;
    public ImageView thumbFake;
    public FrameLayout native_ads;
    public ConstraintLayout ct_bottom;
    public ImageView imvHideAds;

    public PlayerService playerService;
    public Song currentSong;
    public SongTable favoriteDao;
    /** Repeat mode and shuffle as the service last posted them. */
    public int repeatMode = PlayerService.REPEAT_OFF;
    public boolean shuffle;

    /**
     * Until onServiceConnected runs, playerService is null. The favourite button then does
     * nothing, and showSong leaves that button's selected state as it was.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            playerService = ((PlayerService.LocalBinder) service).getService();
            playerService.refreshFavoriteState();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            playerService = null;
        }
    };

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PlayerActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // The favourites table is the song database named "DEFAULT_FAVORITE". An insertSong result
        // of -1 is taken to mean the song is already there.
        favoriteDao = new SongTable(new SongDbHelper(this, "DEFAULT_FAVORITE"));
        playerSeekBar.setOnSeekBarChangeListener(this);
        BannerAdHelper.getInstance().loadBannerAd(this, native_ads);
        imvHideAds.setOnClickListener(v -> YoYo.with(Techniques.SlideOutLeft)
                .duration(500L)
                .onEnd(new AlbumArtAnimatorCallback(this))
                .playOn(native_ads));
        // BIND_AUTO_CREATE starts the service if it is not running. The static refresh right after
        // does not wait for the binding and is answered by a PLAYER_STATE event.
        bindService(new Intent(this, PlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        PlayerService.refreshPlaybackState();
    }

    @Override
    public void onDestroy() {
        // Pairs with the bindService in onCreate; a connection left bound would keep this activity
        // alive.
        unbindService(serviceConnection);
        super.onDestroy();
    }

    public void onBtnPlayPauseClicked() {
        PlayerService.togglePlayPause();
    }

    public void onBtnPreviousClicked() {
        PlayerService.playPrevious();
    }

    public void onBtnNextClicked() {
        PlayerService.playNext();
    }

    /** The service posts no change of these two: the state is asked for again to show it. */
    public void onBtnShuffleClicked() {
        PlayerService.setShuffle(!shuffle);
        PlayerService.refreshPlaybackState();
    }

    /** Off, all, one, off again. */
    public void onBtnRepeatClicked() {
        // From REPEAT_ALL the next mode is REPEAT_ONE, and any value other than REPEAT_OFF or
        // REPEAT_ALL goes back to REPEAT_OFF. The button shows the new mode only once the refresh
        // below posts PLAYER_STATE.
        PlayerService.setRepeatMode(repeatMode == PlayerService.REPEAT_OFF ? PlayerService.REPEAT_ALL
                : repeatMode == PlayerService.REPEAT_ALL ? PlayerService.REPEAT_ONE : PlayerService.REPEAT_OFF);
        PlayerService.refreshPlaybackState();
    }

    /** Adds the current song to Favourites or takes it out, as the main screen's button does. */
    public void onBtnFavoriteClicked() {
        if (currentSong == null || playerService == null) {
            return;
        }
        // The new state is the opposite of the service's. It is posted below in both branches,
        // even when the insert fails, so every screen showing the song, this one included, sets
        // its favourite button to it.
        boolean favorite = !playerService.isFavorite();
        if (favorite) {
            if (favoriteDao.insertSong(currentSong) != -1) {
                ToastUtil.showToast(this, getString(R.string.add_to_love_song_done));
            } else {
                ToastUtil.showWarningToast(this, getString(R.string.song_exist));
            }
        } else {
            favoriteDao.deleteSong(currentSong);
            ToastUtil.showToast(this, getString(R.string.delete_love_song_done));
        }
        EventCenter.post(EventCenter.FAVORITE_CHANGED, currentSong, favorite);
    }

    /** The lyrics of the current song, with the player's controls below them. */
    public void onClickLyrics() {
        if (currentSong == null) {
            return;
        }
        Intent intent = new Intent(this, ViewLyricsActivity.class);
        intent.putExtra("song_share", currentSong);
        intent.putExtra("show_bottom", true);
        startActivity(intent);
    }

    /**
     * The song menu of the current song, as the Songs tab opens it for the playing song: rename and
     * delete hidden, lyrics with the player's controls.
     */
    public void onBtnMoreClicked() {
        if (currentSong == null) {
            return;
        }
        SongPopupDialog menu = new SongPopupDialog();
        // PlayerService.currentIndex gives the menu the song's place in the queue.
        menu.setSong(currentSong, PlayerService.currentIndex);
        menu.addHiddenAction(R.id.action_rename);
        menu.addHiddenAction(R.id.action_delete);
        menu.enableShowBottom();
        menu.showPopup(getSupportFragmentManager());
    }

    public void onBtnPlaylistClicked() {
        PlayingQueueActivity.start(this);
    }

    public void onBtnBack() {
        onBackPressed();
    }

    /** The system's music volume control. */
    public void onBtnVolumeClicked() {
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(
                AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only a drag updates the time here. When code sets the progress, showProgress writes the
        // time itself.
        if (fromUser) {
            tvCurrentProgress.setText(TimeFormatter.format(progress));
        }
    }

    /** The service's ticks stop while the thumb is held, so they don't move it under the finger. */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        PlayerService.setProgressUpdating(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to where the thumb was released, resumes the ticks, and asks for the state so the
        // time and thumb show the player's real position.
        PlayerService.seekTo(seekBar.getProgress());
        PlayerService.setProgressUpdating(true);
        PlayerService.refreshPlaybackState();
    }

    @Override
    public int[] getEventIds() {
        // Each id here has its own branch in onEvent below.
        return new int[]{EventCenter.PROGRESS_CHANGED, EventCenter.PLAYBACK_STOPPED, EventCenter.SONG_STARTED,
                EventCenter.PLAYBACK_PAUSED, EventCenter.PLAYER_STATE, EventCenter.FAVORITE_CHANGED,
                EventCenter.PLAYER_HIDDEN};
    }

    @Override
    public void onEvent(int eventId, Object... args) {
        super.onEvent(eventId, args);
        if (eventId == EventCenter.SONG_STARTED) {
            // If args[1] is false, the bar and time go back to zero before the new song shows; if
            // true, the position waits for the next PROGRESS_CHANGED or PLAYER_STATE. A selected
            // play button means playing.
            if (!(Boolean) args[1]) {
                showProgress(0);
            }
            showSong((Song) args[0]);
            btnPlayPause.setSelected(true);
        } else if (eventId == EventCenter.PROGRESS_CHANGED) {
            showProgress((Integer) args[0]);
        } else if (eventId == EventCenter.PLAYBACK_PAUSED) {
            btnPlayPause.setSelected(false);
        } else if (eventId == EventCenter.PLAYBACK_STOPPED) {
            btnPlayPause.setSelected(false);
            showProgress(0);
        } else if (eventId == EventCenter.PLAYER_HIDDEN) {
            finish();
        } else if (eventId == EventCenter.FAVORITE_CHANGED) {
            // Paths are compared, so a change posted for the same file from another screen also
            // updates this button, while changes for other songs are ignored.
            if (currentSong != null && currentSong.getPath().equals(((Song) args[0]).getPath())) {
                btnFavorite.setSelected((Boolean) args[1]);
            }
        } else if (eventId == EventCenter.PLAYER_STATE) {
            // [queue or null, song, playing, shuffle, repeat mode, position, index]
            shuffle = (Boolean) args[3];
            repeatMode = (Integer) args[4];
            btnShuffle.setSelected(shuffle);
            btnRepeat.setImageLevel(repeatMode);
            // With no queue, only shuffle and repeat are applied; the song, play state and
            // position keep what they showed.
            if (args[0] != null) {
                showSong((Song) args[1]);
                btnPlayPause.setSelected((Boolean) args[2]);
                showProgress((Integer) args[5]);
            }
        }
    }

    /** Title, artist, length and art; the art is loaded again only for another song. */
    public void showSong(Song song) {
        // equals is false for a null currentSong, so the first song always loads its art. Both
        // views get the same placeholder from one pick, so they match if the art fails to load.
        if (!song.equals(currentSong)) {
            int placeholder = ThumbnailPicker.randomSongThumb();
            Glide.with(this).load(AlbumArtUris.getAlbumArtUri(song.getAlbumId())).error(placeholder).into(ivAlbumArt);
            Glide.with(this).load(AlbumArtUris.getAlbumArtUri(song.getAlbumId())).error(placeholder).into(thumbFake);
        }
        currentSong = song;
        songName.setText(song.getTitle());
        songArtist.setText(song.getArtist());
        // The stored duration string is parsed as a long and narrowed to int for the seek bar, so
        // "215000" gives a bar from 0 to 215000 in the unit of the progress events. A non-numeric
        // string throws NumberFormatException.
        int duration = (int) Long.parseLong(song.getDuration());
        playerSeekBar.setMax(duration);
        tvMaxProgress.setText(TimeFormatter.format(duration));
        if (playerService != null) {
            btnFavorite.setSelected(playerService.isFavorite());
        }
    }

    public void showProgress(int position) {
        // A progress set from code reaches onProgressChanged with fromUser false, which is why the
        // time text is written here.
        playerSeekBar.setProgress(position);
        tvCurrentProgress.setText(TimeFormatter.format(position));
    }
}
