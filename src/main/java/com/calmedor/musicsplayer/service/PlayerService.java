/*
 * Holds one process-wide playback state in static fields (queue, currentIndex, currentSong, the
 * MediaPlayer and the prepared and playing flags); the static commands change it and report
 * through EventCenter posts. playSong is the path that loads a song: it resets the player,
 * prepares the file synchronously, starts it, records the play and starts this service if it is
 * not running. A main-looper Handler runs ticker once a second from start until pause or
 * stopPlayer. The instance itself attaches the audio effects, hands out a LocalBinder, and answers
 * favourite and lyric queries.
 */
package com.calmedor.musicsplayer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.data.CustomPresetDao;
import app.data.PlayCountDbHelper;
import app.data.PlayCountTable;
import app.data.PresetDbHelper;
import app.data.SongDbHelper;
import app.data.SongTable;
import app.events.AppPreferences;
import app.events.EventCenter;
import app.events.PreferenceUtil;

import com.calmedor.musicsplayer.MainApplication;
import com.calmedor.musicsplayer.model.CustomPreset;
import com.calmedor.musicsplayer.model.Song;

/**
 * Plays the queue through one MediaPlayer. Queue and player are static, so screens call the
 * commands before any of them has bound the service; the service is started when a song starts,
 * so playing outlives the screens. Changes are posted on EventCenter (argument layouts there).
 * Equalizer, bass boost and virtualizer sit on the player's audio session: the saved settings are
 * applied when the service is created, and EqualizerActivity's intents change them.
 */
public class PlayerService extends Service {
    public static final int REPEAT_OFF = 0;
    public static final int REPEAT_ALL = 1;
    public static final int REPEAT_ONE = 2;
    public static final String TIMER_KEY = "timer_stop_time";
    /**
     * Prefix of most actions applyEffect matches, completed by a suffix such as CHANGEPRESET or
     * SLIDER3.
     */
    public static final String EQ_ACTION = "com.xturn.mp3equalizer.ACTION.";

    public static ArrayList<Song> queue = new ArrayList<>();
    /** Index in queue of the song to play, -1 until one is chosen. */
    public static int currentIndex = -1;
    /** The song loaded in the player, or last chosen. */
    public static Song currentSong;
    public static MediaPlayer player;
    /**
     * True only after prepare succeeded in playSong, and false again after stopPlayer; seekTo and
     * refreshPlaybackState read the player only while it holds.
     */
    public static boolean prepared;
    public static boolean playing;
    public static boolean shuffle;
    public static int repeatMode = REPEAT_OFF;
    /**
     * When false, ticker keeps rescheduling but skips the progress post.
     */
    public static boolean progressUpdating = true;
    /**
     * Set by onStartCommand and cleared by onDestroy; playSong calls startService only while it is
     * false.
     */
    public static boolean started;
    /**
     * Stay null until createEffects builds them on the player's audio session.
     */
    public static Equalizer equalizer;
    public static BassBoost bassBoost;
    public static Virtualizer virtualizer;
    public static Random random = new Random();
    /**
     * Main looper, so ticker and its player calls run on the UI thread.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    /** Each second while playing: stops at the sleep timer's time, else posts the position. */
    public static final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // The timer is a wall-clock time in milliseconds, and an absent key reads as -1, which
            // disables it. On expiry the key is removed so the timer fires once, and returning
            // skips the repost, ending the chain.
            long stopTime = PreferenceUtil.getLongOrDefault(TIMER_KEY, -1L);
            if (stopTime > 0 && System.currentTimeMillis() >= stopTime) {
                PreferenceUtil.removePreference(TIMER_KEY);
                pause();
                return;
            }
            if (progressUpdating) {
                EventCenter.post(EventCenter.PROGRESS_CHANGED, player.getCurrentPosition());
            }
            // Reposts itself. start, pause and stopPlayer remove pending copies so at most one
            // chain runs.
            handler.postDelayed(this, 1000);
        }
    };

    public String currentLyric;
    public final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Effects are attached as soon as the service exists; createEffects makes the player if no
        // command has yet.
        applySavedEffects(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every startService, whether from playSong or an effect intent, lands here, and an intent
        // with an action is an effect change. START_NOT_STICKY means the system does not recreate
        // the service after killing it.
        started = true;
        if (intent != null && intent.getAction() != null) {
            applyEffect(intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        started = false;
        super.onDestroy();
    }

    /** Makes the player ready and posts the full state. */
    public static void initialize() {
        getPlayer();
        refreshPlaybackState();
    }

    /** Replaces the queue with a copy of songs; play() then starts the chosen song. */
    public static void setPlaylist(List<Song> songs) {
        // The list is copied so later edits to the caller's list leave the queue alone. An empty
        // list closes the player and the service instead of posting the queue.
        queue = new ArrayList<>(songs);
        currentIndex = -1;
        if (queue.isEmpty()) {
            close();
            return;
        }
        postQueue();
    }

    /** Chooses the song to play; an index that doesn't hold it (as -1) is looked up. */
    public static void setCurrentSong(Song song, int index) {
        // The index is used only when it is in range and holds an equal song; otherwise indexOf
        // gives the first equal song, or -1 if there is none. For example, (s, 5) on a 3-song
        // queue with s at 1 gives 1.
        currentIndex = index >= 0 && index < queue.size() && queue.get(index).equals(song)
                ? index : queue.indexOf(song);
    }

    /** Starts the chosen song, or without one the first (a random one with shuffle on). */
    public static void play() {
        if (queue.isEmpty()) {
            return;
        }
        if (currentIndex < 0) {
            currentIndex = shuffle ? random.nextInt(queue.size()) : 0;
        }
        playSong(currentIndex);
    }

    public static void togglePlayPause() {
        // Paused but loaded resumes in place, reporting the same song; with nothing loaded it goes
        // through play().
        if (playing) {
            pause();
        } else if (prepared) {
            start(true);
        } else {
            play();
        }
    }

    /** Skips to the next song: any other one with shuffle on, else the following one. */
    public static void playNext() {
        if (queue.isEmpty()) {
            return;
        }
        // Without shuffle it wraps: from index 3 of 4 songs it goes to 0, and from -1 also to 0.
        // With shuffle and two or more songs it draws until the index differs from the current
        // one.
        int index = (currentIndex + 1) % queue.size();
        if (shuffle && queue.size() > 1) {
            do {
                index = random.nextInt(queue.size());
            } while (index == currentIndex);
        }
        playSong(index);
    }

    public static void playPrevious() {
        if (queue.isEmpty()) {
            return;
        }
        // From the first song, or with none chosen (-1), it wraps to the last.
        playSong(currentIndex > 0 ? currentIndex - 1 : queue.size() - 1);
    }

    /** Inserts songs after the current one. */
    public static void playNext(List<Song> songs) {
        // With currentIndex -1 the songs go to the front. currentIndex needs no change because the
        // insert is after it.
        queue.addAll(currentIndex + 1, songs);
        postQueue();
    }

    public static void addToQueue(List<Song> songs) {
        queue.addAll(songs);
        // Only the added songs are posted, as a copy.
        EventCenter.post(EventCenter.QUEUE_SONGS_ADDED, new ArrayList<>(songs));
    }

    public static void setShuffle(boolean enabled) {
        shuffle = enabled;
    }

    /** REPEAT_OFF, REPEAT_ALL or REPEAT_ONE. */
    public static void setRepeatMode(int mode) {
        repeatMode = mode;
    }

    /** Removing the current song goes on with the one after it. */
    public static void removeFromQueue(int position) {
        // A removal before the current song shifts its index down by one. Removing the current
        // song keeps the index, which now names the following song, clamped to the new last:
        // removing 4 of 5 moves to 3. That song starts if playing; otherwise the player resets and
        // the song only becomes current.
        queue.remove(position);
        if (queue.isEmpty()) {
            close();
            return;
        }
        if (position < currentIndex) {
            currentIndex--;
        } else if (position == currentIndex) {
            currentIndex = Math.min(position, queue.size() - 1);
            if (playing) {
                playSong(currentIndex);
            } else {
                stopPlayer();
                currentSong = queue.get(currentIndex);
            }
        }
        postQueue();
    }

    public static void moveSong(int from, int to) {
        // Removing then inserting shifts the songs between from and to by one, and currentIndex
        // follows. Moving 1 to 4 with current 3 gives 2; moving 4 to 1 with current 2 gives 3.
        queue.add(to, queue.remove(from));
        if (currentIndex == from) {
            currentIndex = to;
        } else if (from < currentIndex && to >= currentIndex) {
            currentIndex--;
        } else if (from > currentIndex && to <= currentIndex) {
            currentIndex++;
        }
        EventCenter.post(EventCenter.QUEUE_ITEM_MOVED, from, to);
        EventCenter.post(EventCenter.QUEUE_POSITION_CHANGED, currentSong, currentIndex);
    }

    /** The song's file is gone: it leaves the queue. */
    public static void onSongDeleted(Song song) {
        // Walks backwards so the index shifts from removeFromQueue skip no entry. Matching is by
        // path, so every copy of the file leaves the queue.
        for (int i = queue.size() - 1; i >= 0; i--) {
            if (song.getPath().equals(queue.get(i).getPath())) {
                removeFromQueue(i);
            }
        }
        EventCenter.post(EventCenter.SONG_DELETED, song);
    }

    public static void seekTo(int positionMs) {
        if (prepared) {
            player.seekTo(positionMs);
        }
    }

    public static void setProgressUpdating(boolean enabled) {
        progressUpdating = enabled;
    }

    public static void refreshPlaybackState() {
        // A copy of the queue is sent only when there is a current song and the queue is
        // non-empty. The position is read only from a prepared player, else 0.
        boolean loaded = currentSong != null && !queue.isEmpty();
        EventCenter.post(EventCenter.PLAYER_STATE, loaded ? new ArrayList<>(queue) : null, currentSong,
                playing, shuffle, repeatMode, prepared ? player.getCurrentPosition() : 0, currentIndex);
    }

    public boolean isFavorite() {
        // Reads the favourites table anew on each call and tests membership with Song.equals.
        return currentSong != null
                && new SongTable(new SongDbHelper(this, "DEFAULT_FAVORITE")).getFavorites().contains(currentSong);
    }

    public Song getCurrentSong() {
        return currentSong;
    }

    public void refreshFavoriteState() {
        if (currentSong != null) {
            EventCenter.post(EventCenter.FAVORITE_CHANGED, currentSong, isFavorite());
        }
    }

    /** Lyrics of the current song: the text, or else the lines, one a line. */
    public void setLyrics(List<?> lines, String text) {
        // Text wins when given. Null text with lines joins the lines with newlines, and both null
        // gives null.
        currentLyric = text == null && lines != null ? TextUtils.join("\n", lines) : text;
    }

    public static MediaPlayer getPlayer() {
        if (player == null) {
            player = new MediaPlayer();
            // The listener is set once, when the player is first made, and applies the repeat and
            // next-song rules.
            player.setOnCompletionListener(mp -> onSongCompleted());
        }
        return player;
    }

    public static void playSong(int index) {
        Song song = queue.get(index);
        // Compared before currentSong is replaced, so SONG_STARTED can tell a replay from a new
        // song.
        boolean sameSong = song.equals(currentSong);
        currentIndex = index;
        currentSong = song;
        // reset returns the player to the idle state that setDataSource needs.
        stopPlayer();
        try {
            getPlayer().setDataSource(song.getPath());
            // prepare blocks until the file is ready. Any exception posts PLAYBACK_STOPPED and
            // leaves prepared false, with currentSong already set to the song that failed.
            player.prepare();
        } catch (Exception e) {
            EventCenter.post(EventCenter.PLAYBACK_STOPPED);
            return;
        }
        prepared = true;
        start(sameSong);
        recordPlay(song);
        Context context = MainApplication.getAppContext();
        // Starting the service keeps playback alive after screens close; onStartCommand then sets
        // started, so later songs skip this.
        if (!started) {
            context.startService(new Intent(context, PlayerService.class));
        }
    }

    public static void start(boolean sameSong) {
        // A sleep time that passed while nothing played is dropped.
        if (PreferenceUtil.getLongOrDefault(TIMER_KEY, Long.MAX_VALUE) <= System.currentTimeMillis()) {
            PreferenceUtil.removePreference(TIMER_KEY);
        }
        player.start();
        playing = true;
        EventCenter.post(EventCenter.SONG_STARTED, currentSong, sameSong, currentIndex);
        // Removing first keeps a pending tick from running a second chain when playback resumes.
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, 1000);
    }

    public static void pause() {
        player.pause();
        playing = false;
        handler.removeCallbacks(ticker);
        EventCenter.post(EventCenter.PLAYBACK_PAUSED);
    }

    public static void stopPlayer() {
        handler.removeCallbacks(ticker);
        if (player != null) {
            // reset rather than release, so the same player and audio session, which carry the
            // effects, are reused.
            player.reset();
        }
        prepared = false;
        playing = false;
    }

    public static void onSongCompleted() {
        // REPEAT_ONE replays the same index. The last song with shuffle off and repeat off stops.
        // Every other case, including REPEAT_ALL on the last song, goes through playNext, which
        // wraps to 0 or draws a random song.
        if (repeatMode == REPEAT_ONE && currentIndex >= 0) {
            playSong(currentIndex);
        } else if (currentIndex == queue.size() - 1 && !shuffle && repeatMode == REPEAT_OFF) {
            playing = false;
            handler.removeCallbacks(ticker);
            EventCenter.post(EventCenter.PLAYBACK_STOPPED);
        } else {
            playNext();
        }
    }

    /** The queue is empty: the player stops and closes. */
    public static void close() {
        stopPlayer();
        queue.clear();
        currentIndex = -1;
        currentSong = null;
        EventCenter.post(EventCenter.PLAYER_HIDDEN);
        Context context = MainApplication.getAppContext();
        // The next playSong restarts the service, because onDestroy clears started.
        context.stopService(new Intent(context, PlayerService.class));
    }

    public static void postQueue() {
        EventCenter.post(EventCenter.QUEUE_UPDATED, currentSong, new ArrayList<>(queue));
        EventCenter.post(EventCenter.QUEUE_POSITION_CHANGED, currentSong, currentIndex);
    }

    /** Adds one to the song's play count and stamps the time, for Last played and Most played. */
    public static void recordPlay(Song song) {
        PlayCountTable table = new PlayCountTable(new PlayCountDbHelper(MainApplication.getAppContext()));
        ArrayList<Song> played = table.getAllSongs();
        int i = played.indexOf(song);
        // The stored count, found by Song.equals, plus one, or 1 for a song not yet in the table.
        // The passed Song is changed in place.
        song.setCountPlayed(i < 0 ? 1 : played.get(i).getCountPlayed() + 1);
        song.setTimeLastPlay(System.currentTimeMillis());
        // Zero updated rows means the song has no row yet, so it is inserted.
        if (table.updatePlayCount(song) == 0) {
            table.insertSong(song);
        }
    }

    public static void createEffects() {
        // Built once and then reused, at priority 0 on the player's session.
        if (equalizer == null) {
            int session = getPlayer().getAudioSessionId();
            equalizer = new Equalizer(0, session);
            bassBoost = new BassBoost(0, session);
            virtualizer = new Virtualizer(0, session);
        }
    }

    public static void applySavedEffects(Context context) {
        createEffects();
        AppPreferences prefs = new AppPreferences(context);
        ArrayList<CustomPreset> presets = new CustomPresetDao(new PresetDbHelper(context)).getAllPresets();
        // The saved spinner position picks a preset; a position past the list leaves the bands as
        // they are.
        if (prefs.getSpinnerPosition() < presets.size()) {
            setBands(presets.get(prefs.getSpinnerPosition()));
        }
        equalizer.setEnabled(prefs.getBoolean("PREF_ENABLE_EQUALIZER"));
        bassBoost.setStrength((short) prefs.getBbSlider());
        bassBoost.setEnabled(prefs.getBoolean("PREF_ENABLE_BASSBOSSTER"));
        virtualizer.setStrength((short) prefs.getVirSlider());
        virtualizer.setEnabled(prefs.getBoolean("PREF_ENABLE_VITUARLIZER"));
    }

    /** The intents of EqualizerActivity. */
    public static void applyEffect(Intent intent) {
        createEffects();
        String action = intent.getAction();
        if (action.equals(EQ_ACTION + "CHANGEPRESET")) {
            setBands((CustomPreset) intent.getSerializableExtra("PRESET_CUSTOM"));
        } else if (action.equals("PREF_ENABLE_EQUALIZER")) {
            equalizer.setEnabled(intent.getBooleanExtra("PREF_ENABLE_EQUALIZER", false));
        } else if (action.equals("PREF_ENABLE_VITUARLIZER")) {
            bassBoost.setEnabled(intent.getBooleanExtra("PREF_ENABLE_BASSBOSSTER", false));
            virtualizer.setEnabled(intent.getBooleanExtra("PREF_ENABLE_VITUARLIZER", false));
        } else if (action.equals(EQ_ACTION + "STRENGTH_VITUARLIZER")) {
            virtualizer.setStrength((short) intent.getIntExtra("STRENGTH_VTUARLIZER", 0));
        } else if (action.equals(EQ_ACTION + "STRENGTH_BASS")) {
            bassBoost.setStrength((short) intent.getIntExtra("STRENGTH_BASSBOOSTER", 0));
        } else if (action.startsWith(EQ_ACTION + "SLIDER")) {
            // SLIDER1..SLIDER5 are bands 0..4.
            int band = action.charAt(action.length() - 1) - '1';
            // The band is the action's last character minus '1'; the level is in the extra,
            // defaulting to 0.
            setBand(band, intent.getIntExtra("STRENGTH_EQUALIZER", 0));
        }
    }

    /**
     * Five bands; setBand skips any the equalizer does not have.
     */
    public static void setBands(CustomPreset preset) {
        setBand(0, preset.getSlider1());
        setBand(1, preset.getSlider2());
        setBand(2, preset.getSlider3());
        setBand(3, preset.getSlider4());
        setBand(4, preset.getSlider5());
    }

    /** Level in millibels; bands the device lacks are skipped. */
    public static void setBand(int band, int level) {
        // getNumberOfBands depends on the device. The level is cast to short for setBandLevel.
        if (band < equalizer.getNumberOfBands()) {
            equalizer.setBandLevel((short) band, (short) level);
        }
    }
}
