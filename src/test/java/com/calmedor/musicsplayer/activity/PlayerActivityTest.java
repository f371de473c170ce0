/*
 * Robolectric tests for PlayerActivity over three empty files that ShadowMediaPlayer reports as
 * 125-second media, with a PlayerService instance created and registered so the activity's bind
 * reaches it. Each test fills PlayerService's static playlist, picks the current song and starts
 * playback before building the activity, so the screen opens on a playing song; one test builds it
 * with nothing set. Clicks idle the main looper so posted updates land, and idleFor advances the
 * clock to let the progress ticks run. Assertions read PlayerService's static state and the
 * buttons' selected state.
 */
package com.calmedor.musicsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.data.SongDbHelper;
import app.data.SongTable;
import app.dialog.song.SongPopupDialog;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.service.PlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testing.AppState;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled again in each setUp, with songs whose ids are 1, 2 and 3.
     */
    List<Song> songs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        for (String title : new String[]{"Alpha", "Bravo", "Charlie"}) {
            File file = new File(app.getFilesDir(), title + ".mp3");
            // The files are empty: playback length comes only from the media info registered for
            // each path.
            file.createNewFile();
            // MediaInfo takes a duration of 125000 ms and a preparation delay of 0, so each
            // prepare completes at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                    new ShadowMediaPlayer.MediaInfo(125_000, 0));
            // The last argument, "125000", matches the duration the shadow player reports.
            songs.add(new Song(songs.size() + 1, title, "Band", "Album", 1, 5, "", file.getPath(),
                    false, "2020", "", "size", 3, "125000"));
        }
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        // Any bindService call for PlayerService's component then receives this service's binder.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), service.onBind(new Intent()));
    }

    PlayerActivity openWhilePlaying(int index) {
        // The playlist comes first, then the current song with its index, then play, all before
        // the activity exists, so it finds a playing song when it is created.
        PlayerService.setPlaylist(songs);
        PlayerService.setCurrentSong(songs.get(index), index);
        PlayerService.play();
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static String text(PlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(PlayerActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsThePlayingSongAndItsControlsDriveThePlayer() {
        PlayerActivity activity = openWhilePlaying(1);
        assertEquals("Bravo", text(activity, R.id.song_name));
        assertEquals("Band", text(activity, R.id.song_artist));
        // 125000 ms is 125 s, shown as 2:05, while the seek bar counts in milliseconds.
        assertEquals("2:05", text(activity, R.id.tv_max_progress));
        assertEquals(125_000, activity.playerSeekBar.getMax());
        assertTrue(activity.btnPlayPause.isSelected());

        // Advancing the clock 3000 ms lets the progress ticks run, so the label reads 0:03.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("0:03", text(activity, R.id.tv_current_progress));

        click(activity, R.id.btn_play_pause);
        assertFalse(PlayerService.playing);
        assertFalse(activity.btnPlayPause.isSelected());
        click(activity, R.id.btn_play_pause);
        assertTrue(PlayerService.playing);

        click(activity, R.id.btn_next);
        assertSame(songs.get(2), PlayerService.currentSong);
        assertEquals("Charlie", text(activity, R.id.song_name));
        // A new song starts its progress again at 0:00.
        assertEquals("0:00", text(activity, R.id.tv_current_progress));
        click(activity, R.id.btn_previous);
        // Two steps back from Charlie, at index 2, reach Alpha at index 0.
        click(activity, R.id.btn_previous);
        assertSame(songs.get(0), PlayerService.currentSong);
        assertEquals("Alpha", text(activity, R.id.song_name));

        // dragging the thumb holds the ticks back, letting go seeks there
        SeekBar seekBar = activity.playerSeekBar;
        SeekBar.OnSeekBarChangeListener listener = Shadows.shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        assertFalse(PlayerService.progressUpdating);
        // The progress is set while tracking, so it is left in place by the held ticks until the
        // touch is released.
        seekBar.setProgress(61_000);
        listener.onStopTrackingTouch(seekBar);
        ShadowLooper.idleMainLooper();
        assertTrue(PlayerService.progressUpdating);
        assertEquals(61, PlayerService.player.getCurrentPosition() / 1000); // the seek lands in second 61
        // One more second of ticks refreshes the label: 61 s reads 1:01.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("1:01", text(activity, R.id.tv_current_progress));

        click(activity, R.id.btn_shuffle);
        assertTrue(PlayerService.shuffle);
        assertTrue(activity.btnShuffle.isSelected());
        click(activity, R.id.btn_shuffle);
        assertFalse(PlayerService.shuffle);
        assertFalse(activity.btnShuffle.isSelected());

        // Three clicks cycle ALL, ONE, OFF and so come back to the starting mode; the button's
        // drawable level is the mode's value.
        int[] modes = {PlayerService.REPEAT_ALL, PlayerService.REPEAT_ONE, PlayerService.REPEAT_OFF};
        for (int mode : modes) {
            click(activity, R.id.btn_repeat);
            assertEquals(mode, PlayerService.repeatMode);
            assertEquals(mode, activity.btnRepeat.getDrawable().getLevel());
        }
    }

    @Test
    public void favouriteAddsTheSongToFavouritesAndTakesItOutAgain() {
        PlayerActivity activity = openWhilePlaying(0);
        // Reads the database named like the built-in DEFAULT_FAVORITE playlist, which the
        // favourite button writes to.
        SongTable favorites = new SongTable(new SongDbHelper(app, "DEFAULT_FAVORITE"));
        assertFalse(activity.btnFavorite.isSelected());

        click(activity, R.id.btn_favorite);
        // After one click, the favourites hold exactly Alpha.
        assertEquals(songs.subList(0, 1), favorites.getFavorites());
        assertTrue(activity.btnFavorite.isSelected());

        // another song shows its own state, the first one's comes back with it
        click(activity, R.id.btn_next);
        assertFalse(activity.btnFavorite.isSelected());
        click(activity, R.id.btn_previous);
        assertTrue(activity.btnFavorite.isSelected());

        click(activity, R.id.btn_favorite);
        assertTrue(favorites.getFavorites().isEmpty());
        assertFalse(activity.btnFavorite.isSelected());
    }

    @Test
    public void itsButtonsOpenTheQueueAndTheLyricsAndHideTheAd() {
        PlayerActivity activity = openWhilePlaying(2);

        click(activity, R.id.tvActionPlaylist);
        Intent queue = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingQueueActivity.class.getName(), queue.getComponent().getClassName());

        click(activity, R.id.ct_bottom);
        Intent lyrics = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewLyricsActivity.class.getName(), lyrics.getComponent().getClassName());
        // The lyrics screen gets the playing song, Charlie, under "song_share", with "show_bottom"
        // set.
        assertEquals(songs.get(2), lyrics.getParcelableExtra("song_share"));
        assertTrue(lyrics.getBooleanExtra("show_bottom", false));

        // The album art stays hidden while the ad is shown, and appears once the ad is hidden and
        // its 2 s have run.
        assertEquals(View.INVISIBLE, activity.ivAlbumArt.getVisibility());
        click(activity, R.id.imvHideAds);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, activity.native_ads.getVisibility());
        assertEquals(View.VISIBLE, activity.ivAlbumArt.getVisibility());

        // the queue emptied: the player closes
        PlayerService.removeFromQueue(0);
        PlayerService.removeFromQueue(0);
        assertFalse(activity.isFinishing());
        PlayerService.removeFromQueue(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreOpensTheSongMenuOfThePlayingSong() {
        PlayerActivity activity = openWhilePlaying(1);
        click(activity, R.id.btn_more);
        // The menu is found by its fragment tag, and its dialog holds the views.
        SongPopupDialog menu = (SongPopupDialog) activity.getSupportFragmentManager().findFragmentByTag("SongPopupFragment");
        assertEquals("Bravo", ((TextView) menu.dialog.findViewById(R.id.song_name)).getText().toString());
        // the playing song can't be renamed or deleted from here
        assertEquals(View.GONE, menu.dialog.findViewById(R.id.action_rename).getVisibility());
        assertEquals(View.GONE, menu.dialog.findViewById(R.id.action_delete).getVisibility());

        menu.dialog.findViewById(R.id.action_read_lyrics).performClick();
        Intent lyrics = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(songs.get(1), lyrics.getParcelableExtra("song_share"));
        assertTrue(lyrics.getBooleanExtra("show_bottom", false));
    }

    @Test
    public void withNothingPlayingTheScreenStaysEmpty() {
        // Built without openWhilePlaying, so PlayerService has no playlist or current song.
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Every control is clicked on the empty screen; none of them may throw or start an
        // activity.
        for (int id : new int[]{R.id.btn_play_pause, R.id.btn_next, R.id.btn_previous, R.id.btn_favorite,
                R.id.ct_bottom, R.id.btn_more, R.id.btn_volume}) {
            click(activity, id);
        }
        assertEquals("", text(activity, R.id.song_name));
        assertEquals("", text(activity, R.id.tv_max_progress));
        assertFalse(PlayerService.playing);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
