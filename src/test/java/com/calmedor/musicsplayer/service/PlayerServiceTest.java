/*
 * Robolectric tests that drive PlayerService through its static methods and check the events it
 * posts to EventCenter. setUp resets the service's static state, registers one recording observer
 * on every event id, and tells ShadowMediaPlayer that four empty files each last DURATION. Tests
 * move time forward with idle, which lets the looper run progress ticks, song completion and the
 * sleep timer. Results are read from posted, for order, and lastArgs, for the payload of each
 * event.
 */
package com.calmedor.musicsplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;

import com.calmedor.musicsplayer.model.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.PlayCountDbHelper;
import app.data.PlayCountTable;
import app.data.SongDbHelper;
import app.data.SongTable;
import app.events.AppPreferences;
import app.events.EventCenter;
import app.events.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {
    /**
     * Length in milliseconds of every sample song, so idle(DURATION + 1) always carries the
     * playing song just past its end.
     */
    static final int DURATION = 10_000;
    ArrayList<Song> songs = new ArrayList<>();
    /** Ids posted, in order, and the arguments of the last post of each id. */
    List<Integer> posted = new ArrayList<>();
    /**
     * Keyed by event id, so a later post of the same id replaces the earlier one; tests remove an
     * entry to prove that no new post arrives.
     */
    SparseArray<Object[]> lastArgs = new SparseArray<>();

    @Before
    public void setUp() throws Exception {
        // These statics outlive a test within the process, so each test starts with an empty
        // queue, no player, and repeat and shuffle off.
        PlayerService.queue = new ArrayList<>();
        PlayerService.currentIndex = -1;
        PlayerService.currentSong = null;
        PlayerService.player = null;
        PlayerService.prepared = PlayerService.playing = PlayerService.shuffle = PlayerService.started = false;
        PlayerService.repeatMode = PlayerService.REPEAT_OFF;
        PlayerService.progressUpdating = true;
        PlayerService.equalizer = null;
        // A fresh table drops observers registered by earlier tests, whose lambdas would otherwise
        // still run.
        EventCenter.observers = new SparseArray<>();
        // Ids from 1 up to nextEventId - 1 all get the recorder, so every event the service can
        // post is captured.
        for (int id = 1; id < EventCenter.nextEventId; id++) {
            EventCenter.register((eventId, args) -> {
                posted.add(eventId);
                lastArgs.put(eventId, args);
            }, id);
        }
        // The files stay empty; only their paths matter, because addMediaInfo keys the duration by
        // data source and the second MediaInfo argument, 0, makes prepare complete without delay.
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        for (String name : new String[]{"a", "b", "c", "d"}) {
            File file = new File(dir, name + ".mp3");
            file.createNewFile();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                    new ShadowMediaPlayer.MediaInfo(DURATION, 0));
            // Ids run 1 to 4 and titles a to d, so postedQueue spells queue order, for example
            // "acb".
            songs.add(new Song(songs.size() + 1, name, "artist", "album", 1, 7, "", file.getPath(),
                    false, "2020", "", "size", 8, String.valueOf(DURATION)));
        }
    }

    /**
     * Also advances the shadow clock that ShadowMediaPlayer uses for position and completion.
     */
    static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Titles of the queue the service last posted in QUEUE_UPDATED. */
    String postedQueue() {
        StringBuilder titles = new StringBuilder();
        // Index 1 of the QUEUE_UPDATED payload is the queue; this throws NullPointerException if
        // nothing has posted QUEUE_UPDATED yet.
        for (Song song : (List<Song>) lastArgs.get(EventCenter.QUEUE_UPDATED)[1]) {
            titles.append(song.getTitle());
        }
        return titles.toString();
    }

    @Test
    public void playsTheChosenSongOfANewQueueAndStartsItself() {
        PlayerService.setPlaylist(songs);
        // Index -1 leaves the service to find the song itself; SONG_STARTED then carries the song,
        // false for a fresh start, and index 2.
        PlayerService.setCurrentSong(songs.get(2), -1);
        PlayerService.play();

        Object[] started = lastArgs.get(EventCenter.SONG_STARTED);
        assertSame(songs.get(2), started[0]);
        assertEquals(false, started[1]);
        assertEquals(2, started[2]);
        assertTrue(PlayerService.player.isPlaying());
        // Playing starts the service as a started service, seen here as the next started-service
        // intent.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlayerService.class.getName(), intent.getComponent().getClassName());

        PlayerService service = ((PlayerService.LocalBinder) Robolectric.buildService(PlayerService.class)
                .create().get().onBind(new Intent())).getService();
        assertSame(songs.get(2), service.getCurrentSong());
        PlayerService.refreshPlaybackState();
        Object[] state = lastArgs.get(EventCenter.PLAYER_STATE);
        // The PLAYER_STATE payload used in these tests: [0] queue, [1] song, [2] playing, [5]
        // position, [6] index.
        assertEquals(4, ((List<?>) state[0]).size());
        assertSame(songs.get(2), state[1]);
        assertEquals(true, state[2]);
        assertEquals(2, state[6]);

        idle(1000);
        assertEquals(1000, lastArgs.get(EventCenter.PROGRESS_CHANGED)[0]);
        PlayerService.setProgressUpdating(false);
        // Drops the stale entry so that a null result below proves the ticks stopped.
        lastArgs.remove(EventCenter.PROGRESS_CHANGED);
        idle(1000);
        assertNull(lastArgs.get(EventCenter.PROGRESS_CHANGED));

        assertFalse(service.isFavorite());
        // A row in the DEFAULT_FAVORITE table is what makes isFavorite true; FAVORITE_CHANGED
        // carries that state at index 1.
        new SongTable(new SongDbHelper(service, "DEFAULT_FAVORITE")).insertSong(songs.get(2));
        assertTrue(service.isFavorite());
        service.refreshFavoriteState();
        assertEquals(true, lastArgs.get(EventCenter.FAVORITE_CHANGED)[1]);
    }

    @Test
    public void playWithNoChosenSongStartsAtTheFirst() {
        // The choice is made before setPlaylist, which discards it, so play begins at index 0.
        PlayerService.setCurrentSong(songs.get(2), 2);
        PlayerService.setPlaylist(songs);
        PlayerService.play();
        assertEquals(0, PlayerService.currentIndex);
    }

    @Test
    public void anUnplayableSongStopsInsteadOfPlaying() {
        // The path neither exists nor has MediaInfo, so preparing fails and the service posts
        // PLAYBACK_STOPPED instead.
        Song missing = new Song(9, "x", "", "", 1, 7, "", "/nowhere/x.mp3", false, "", "", "", 8, "1000");
        PlayerService.setPlaylist(Arrays.asList(missing));
        PlayerService.play();
        assertEquals(EventCenter.PLAYBACK_STOPPED, (int) posted.get(posted.size() - 1));
        assertFalse(PlayerService.playing);
        PlayerService.seekTo(500); // nothing loaded: no seek, no throw
    }

    @Test
    public void togglePausesAndResumesTheSameSong() {
        // With an empty queue, toggling does nothing and posts nothing.
        PlayerService.togglePlayPause();
        assertTrue(posted.isEmpty());
        PlayerService.setPlaylist(songs);
        // With a queue but no current song, toggling starts the first song.
        PlayerService.togglePlayPause();
        assertTrue(PlayerService.player.isPlaying());
        idle(2000);

        PlayerService.togglePlayPause();
        assertEquals(EventCenter.PLAYBACK_PAUSED, (int) posted.get(posted.size() - 1));
        assertFalse(PlayerService.player.isPlaying());
        // Paused time does not advance the position: resuming posts SONG_STARTED with true at
        // index 1 and keeps 2000 ms.
        idle(3000);

        PlayerService.togglePlayPause();
        assertTrue(PlayerService.player.isPlaying());
        assertEquals(true, lastArgs.get(EventCenter.SONG_STARTED)[1]);
        assertEquals(2000, PlayerService.player.getCurrentPosition());
    }

    @Test
    public void nextAndPreviousWrapAround() {
        // Trace over a, b, c: play a, next b, previous a, previous wraps to c, next wraps back to
        // index 0.
        PlayerService.setPlaylist(songs.subList(0, 3));
        PlayerService.play();
        PlayerService.playNext();
        assertSame(songs.get(1), PlayerService.currentSong);
        PlayerService.playPrevious();
        PlayerService.playPrevious();
        assertSame(songs.get(2), PlayerService.currentSong);
        PlayerService.playNext();
        assertEquals(0, PlayerService.currentIndex);
        assertEquals(0, lastArgs.get(EventCenter.SONG_STARTED)[2]);
    }

    @Test
    public void theEndOfASongFollowsTheRepeatMode() {
        // With repeat off and two songs, the end of a plays b, and the end of b stops rather than
        // wrapping.
        PlayerService.setPlaylist(songs.subList(0, 2));
        PlayerService.play();
        idle(DURATION + 1);
        assertSame(songs.get(1), PlayerService.currentSong);
        assertTrue(PlayerService.player.isPlaying());

        idle(DURATION + 1);
        assertEquals(EventCenter.PLAYBACK_STOPPED, (int) posted.get(posted.size() - 1));
        assertFalse(PlayerService.playing);

        // After the stop, toggling replays b; with REPEAT_ALL its end wraps to a.
        PlayerService.setRepeatMode(PlayerService.REPEAT_ALL);
        PlayerService.togglePlayPause();
        idle(DURATION + 1);
        assertSame(songs.get(0), PlayerService.currentSong);

        // REPEAT_ONE restarts a, posted with the same true flag a resume uses.
        PlayerService.setRepeatMode(PlayerService.REPEAT_ONE);
        idle(DURATION + 1);
        assertSame(songs.get(0), PlayerService.currentSong);
        assertEquals(true, lastArgs.get(EventCenter.SONG_STARTED)[1]);
        assertTrue(PlayerService.player.isPlaying());
    }

    @Test
    public void shuffleSkipsToAnotherSongAndNeverEnds() {
        // Shuffle is turned on before the queue is set; the loop alternates a manual skip with a
        // natural end, eight times over four songs, and playback never stops.
        PlayerService.setShuffle(true);
        PlayerService.setPlaylist(songs);
        PlayerService.play();
        for (int i = 0; i < 8; i++) {
            Song before = PlayerService.currentSong;
            if (i % 2 == 0) {
                PlayerService.playNext();
            } else {
                idle(DURATION + 1);
            }
            assertNotEquals(before, PlayerService.currentSong);
            assertTrue(PlayerService.player.isPlaying());
        }
    }

    @Test
    public void playNextInsertsAfterTheCurrentSongAndAddToQueueAppends() {
        PlayerService.setPlaylist(songs.subList(0, 2));
        PlayerService.play();
        // Inserted right after the playing a, giving a c b; addToQueue then appends d and posts
        // only the added songs.
        PlayerService.playNext(new ArrayList<>(songs.subList(2, 3)));
        assertEquals("acb", postedQueue());
        PlayerService.addToQueue(new ArrayList<>(songs.subList(3, 4)));
        assertEquals(Arrays.asList(songs.get(3)), lastArgs.get(EventCenter.QUEUE_SONGS_ADDED)[0]);

        PlayerService.playNext();
        assertSame(songs.get(2), PlayerService.currentSong);
        PlayerService.refreshPlaybackState();
        assertEquals(4, ((List<?>) lastArgs.get(EventCenter.PLAYER_STATE)[0]).size());
        assertSame(songs.get(3), PlayerService.queue.get(3));
    }

    @Test
    public void removeAndMoveKeepTheCurrentSong() {
        PlayerService.setPlaylist(songs);
        // Trace: removing a gives b c d with c at index 1; move(1,2) gives b d c at 2; move(0,2)
        // gives d c b at 1; move(2,0) gives b d c at 2. QUEUE_ITEM_MOVED carries from and to.
        PlayerService.setCurrentSong(songs.get(2), 2);
        PlayerService.play();

        PlayerService.removeFromQueue(0);
        assertEquals("bcd", postedQueue());
        assertEquals(1, lastArgs.get(EventCenter.QUEUE_POSITION_CHANGED)[1]);
        PlayerService.moveSong(1, 2);
        assertEquals(2, PlayerService.currentIndex);
        PlayerService.moveSong(0, 2);
        assertEquals(1, PlayerService.currentIndex);
        PlayerService.moveSong(2, 0);
        assertEquals(2, PlayerService.currentIndex);
        assertEquals(Arrays.asList(2, 0), Arrays.asList(lastArgs.get(EventCenter.QUEUE_ITEM_MOVED)));
        assertSame(songs.get(2), PlayerService.queue.get(2));
        assertSame(songs.get(2), PlayerService.currentSong);

        // Queue b d c: removing the playing c, the last, plays the new last.
        PlayerService.removeFromQueue(2);
        assertSame(songs.get(3), PlayerService.currentSong);
        assertTrue(PlayerService.player.isPlaying());

        PlayerService.togglePlayPause();
        // Deleting the paused d posts SONG_DELETED and leaves only b, which the next toggle plays.
        PlayerService.onSongDeleted(songs.get(3));
        assertSame(songs.get(3), lastArgs.get(EventCenter.SONG_DELETED)[0]);
        assertEquals("b", postedQueue());
        PlayerService.togglePlayPause();
        assertSame(songs.get(1), PlayerService.currentSong);
        assertTrue(PlayerService.player.isPlaying());
    }

    @Test
    public void clearingTheQueueClosesThePlayer() {
        PlayerService.setPlaylist(songs);
        PlayerService.play();
        // As the queue screen's Clear all does it.
        PlayerService.setPlaylist(new ArrayList<>());
        // The placeholder Song on an empty queue hides and stops the player, after which the
        // state's queue slot is null.
        PlayerService.setCurrentSong(new Song(), 0);
        assertTrue(posted.contains(EventCenter.PLAYER_HIDDEN));
        assertFalse(PlayerService.player.isPlaying());
        PlayerService.refreshPlaybackState();
        assertNull(lastArgs.get(EventCenter.PLAYER_STATE)[0]);
    }

    @Test
    public void seekMovesThePosition() {
        PlayerService.setPlaylist(songs);
        PlayerService.play();
        // Seeking to 4000 and running 1000 ms gives 5000 in both the progress event and
        // PLAYER_STATE[5].
        PlayerService.seekTo(4000);
        idle(1000);
        assertEquals(5000, lastArgs.get(EventCenter.PROGRESS_CHANGED)[0]);
        PlayerService.refreshPlaybackState();
        assertEquals(5000, lastArgs.get(EventCenter.PLAYER_STATE)[5]);
    }

    @Test
    public void theSleepTimerPausesAtItsTime() {
        // A time that passed while nothing played doesn't stop the next song.
        PreferenceUtil.putLong2(PlayerService.TIMER_KEY, System.currentTimeMillis() - 60_000);
        PlayerService.setPlaylist(songs);
        PlayerService.play();
        idle(1000);
        assertTrue(PlayerService.player.isPlaying());

        // A deadline of now fires within the next second: the player pauses, PLAYBACK_PAUSED is
        // posted and the key is cleared, so the default -1 comes back.
        PreferenceUtil.putLong2(PlayerService.TIMER_KEY, System.currentTimeMillis());
        idle(1000);
        assertFalse(PlayerService.player.isPlaying());
        assertEquals(EventCenter.PLAYBACK_PAUSED, (int) posted.get(posted.size() - 1));
        assertEquals(-1L, PreferenceUtil.getLongOrDefault(PlayerService.TIMER_KEY, -1L));
    }

    @Test
    public void playedSongsShowInLastAndMostPlayed() {
        // Trace: play a, next b, next wraps to a, so the last-played list has 2 distinct songs and
        // a tops most-played with a count of 2.
        PlayerService.setPlaylist(songs.subList(0, 2));
        PlayerService.play();
        PlayerService.playNext();
        PlayerService.playNext();

        PlayCountDbHelper lastPlayed = new PlayCountDbHelper(RuntimeEnvironment.getApplication());
        lastPlayed.sortByTime();
        assertEquals(2, new PlayCountTable(lastPlayed).getSongs().size());
        PlayCountDbHelper mostPlayed = new PlayCountDbHelper(RuntimeEnvironment.getApplication());
        mostPlayed.sortByCount();
        Song top = new PlayCountTable(mostPlayed).getSongs().get(0);
        assertEquals("a", top.getTitle());
        assertEquals(2, top.getCountPlayed());
    }

    @Test
    public void savedEqualizerSettingsApplyAtStartAndIntentsChangeThem() {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.putBoolean("PREF_ENABLE_EQUALIZER", true);
        prefs.setSpinnerPosition(9); // Rock: 500,300,-100,300,500
        prefs.setBbSlider(600);
        // Creating the service applies the saved settings: equalizer on with the preset's band
        // levels, and bass boost at 600.
        Robolectric.buildService(PlayerService.class).create();
        assertTrue(PlayerService.equalizer.getEnabled());
        assertEquals(500, PlayerService.equalizer.getBandLevel((short) 0));
        assertEquals(-100, PlayerService.equalizer.getBandLevel((short) 2));
        assertEquals(600, PlayerService.bassBoost.getRoundedStrength());

        Intent slider = new Intent(RuntimeEnvironment.getApplication(), PlayerService.class)
                .setAction("com.xturn.mp3equalizer.ACTION.SLIDER3").putExtra("STRENGTH_EQUALIZER", 700);
        Robolectric.buildService(PlayerService.class, slider).create().startCommand(0, 1);
        assertEquals(700, PlayerService.equalizer.getBandLevel((short) 2));
        // applyEffect with the PREF_ENABLE_EQUALIZER action and a false extra turns the equalizer
        // off.
        Intent off = new Intent().setAction("PREF_ENABLE_EQUALIZER").putExtra("PREF_ENABLE_EQUALIZER", false);
        PlayerService.applyEffect(off);
        assertFalse(PlayerService.equalizer.getEnabled());
    }
}
