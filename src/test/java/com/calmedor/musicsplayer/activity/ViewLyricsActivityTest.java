/*
 * Checks the order in which the lyrics screen looks for a song's lyrics. It tries an .lrc file
 * beside the song, then the lyrics store, then a lookup against a local LyricsServer serving the
 * text files written in setUp. When all of these miss, it shows a search field and a browser whose
 * copied text is saved to the store. setUp points the lookup URL at the server and binds a created
 * PlayerService, so the screen shares that service's current lyric and playback. Lookups run on
 * other threads, so checks go through waitUntil, which advances the main looper and sleeps. Every
 * controller opened is recorded so that tearDown can unregister it from EventBus after stopping
 * the server.
 */
package com.calmedor.musicsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.service.PlayerService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import testing.AppState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.data.Lyric;
import app.data.LyricDao;
import app.data.LyricsDbHelper;
import app.events.EventCenter;
import app.events.LyricsFetcher;
import app.events.PreferenceUtil;
import lyricsservice.LyricsServer;

@RunWith(RobolectricTestRunner.class)
public class ViewLyricsActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Songs made by song() with no folder live here, and lyrics saved beside such a song land here
     * too.
     */
    File music = new File(app.getFilesDir(), "music");
    /**
     * Files the server answers from; each name pairs a title with an artist or gives a title
     * alone.
     */
    File served = new File(app.getFilesDir(), "served");
    LyricsServer server;
    PlayerService service;
    List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        music.mkdirs();
        served.mkdirs();
        write(new File(served, "Yellow Road - Ann Lee.txt"), "Walking down\nthe yellow road");
        write(new File(served, "Yellow Road (live) - Ann Lee.txt"), "a live take");
        write(new File(served, "Ocean Blue.txt"), "Deep and blue");
        // Port 0 lets the server pick a free port, which getPort() reads back for the URL.
        server = new LyricsServer(served, 0);
        PreferenceUtil.putString2(LyricsFetcher.SERVICE_URL_KEY, "http://localhost:" + server.getPort() + "/");
        service = Robolectric.buildService(PlayerService.class).create().get();
        // A bind to PlayerService from the screen returns this created service's binder, so the
        // tests can read service.currentLyric.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        server.stop();
        for (ActivityController<?> controller : opened) {
            // Skips any screen that has already unregistered itself, so the default bus holds no
            // screen from this test when the next one runs.
            if (EventBus.getDefault().isRegistered(controller.get())) {
                EventBus.getDefault().unregister(controller.get());
            }
        }
    }

    static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    Song song(String title, String dir) throws Exception {
        // Spaces become underscores: Yellow Road maps to Yellow_Road.mp3, and the lyrics file
        // beside it is Yellow_Road.lrc.
        File file = new File(dir == null ? music : new File(dir), title.replace(' ', '_') + ".mp3");
        // Only songs in the music folder get a real file; a given folder such as /nowhere is left
        // untouched.
        if (dir == null) {
            file.createNewFile();
        }
        // Gives the shadow media player a 60 000 ms duration for this path, which the seek bar
        // later shows as its maximum.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        return new Song(1, title, "Ann Lee", "album", 1, 7, "", file.getPath(), false, "2020", "", "", 8, "60000");
    }

    ActivityController<ViewLyricsActivity> open(Song song, boolean bottom) {
        ActivityController<ViewLyricsActivity> controller = Robolectric.buildActivity(ViewLyricsActivity.class,
                new Intent(app, ViewLyricsActivity.class).putExtra("song_share", song).putExtra("show_bottom", bottom));
        opened.add(controller);
        return controller.setup();
    }

    /** Runs the main looper (its clock too) until the condition holds, while lookups run on their threads. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds, each moving the looper clock 100 ms and sleeping 10 ms of real time,
        // let both delayed main-thread work and background lookups progress; the test fails after
        // that.
        for (int i = 0; i < 300; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met");
    }

    static String text(ViewLyricsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(ViewLyricsActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    void waitForLyrics(ViewLyricsActivity activity, String lyrics) throws InterruptedException {
        waitUntil(() -> shown(activity, R.id.scrollView) && text(activity, R.id.tvLyrics).equals(lyrics));
        // Once the lyrics show, the loading and search views must both be hidden, so only one
        // panel is visible at a time.
        assertFalse(shown(activity, R.id.loadingView2));
        assertFalse(shown(activity, R.id.lyricsSearchView));
    }

    void waitForNotFound(ViewLyricsActivity activity) throws InterruptedException {
        // A miss shows the search view alone.
        waitUntil(() -> shown(activity, R.id.lyricsSearchView));
        assertFalse(shown(activity, R.id.loadingView2));
        assertFalse(shown(activity, R.id.scrollView));
    }

    @Test
    public void lyricsFromTheFileBesideTheSongComeFirst() throws Exception {
        Song song = song("Yellow Road", null);
        // The file beside the song wins, although the server also has a file for this title and
        // artist.
        write(new File(music, "Yellow_Road.lrc"), "Mine, beside\nthe song");
        ViewLyricsActivity activity = open(song, false).get();

        waitForLyrics(activity, "Mine, beside\nthe song");
        // The service holds the same text the screen shows.
        assertEquals("Mine, beside\nthe song", service.currentLyric);
        assertEquals("Yellow Road", text(activity, R.id.tvNameSong));
        assertEquals("Ann Lee", text(activity, R.id.tvArtist));
        // show_bottom was false, so the playback controls stay hidden.
        assertFalse(shown(activity, R.id.ctlBottom));
    }

    @Test
    public void lyricsFromTheStoreWhenNoFileIsBesideTheSong() throws Exception {
        Song song = song("Yellow Road", null);
        // The stored lyric carries markup: the screen renders it to plain words, while the service
        // keeps the raw text.
        new LyricDao(new LyricsDbHelper(app)).insertLyric(new Lyric(song.getPath(), "Yellow Road", "Stored <b>words</b>", 0));
        ViewLyricsActivity activity = open(song, false).get();

        waitForLyrics(activity, "Stored words");
        assertEquals("Stored <b>words</b>", service.currentLyric);
    }

    @Test
    public void lyricsFoundOnlineByTheTitleAreShownAndKeptBesideTheSong() throws Exception {
        Song song = song("Yellow Road", null);
        ViewLyricsActivity activity = open(song, false).get();

        // Of the two served files, the plain title-and-artist one is picked, not the live one.
        waitForLyrics(activity, "Walking down\nthe yellow road");
        // The service gets line breaks as <br>; the file written beside the song keeps the
        // newlines, and nothing is put in the store.
        assertEquals("Walking down<br>the yellow road", service.currentLyric);
        assertEquals("Walking down\nthe yellow road",
                new String(Files.readAllBytes(new File(music, "Yellow_Road.lrc").toPath()), StandardCharsets.UTF_8));
        assertNull(new LyricDao(new LyricsDbHelper(app)).getLyricByPath(song.getPath()));
    }

    @Test
    public void aSearchWithTheUsersOwnWords() throws Exception {
        ViewLyricsActivity activity = open(song("Unknown Tune", null), false).get();
        waitForNotFound(activity);
        // The search field starts with the song's title, and nothing has been opened in a browser
        // yet.
        assertEquals("Unknown Tune", text(activity, R.id.edtNameSong));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        EditText field = activity.findViewById(R.id.edtNameSong);
        field.setText("ocean  BLUE");
        // 6 is EditorInfo.IME_ACTION_DONE; the typed query, with its doubled space and upper case,
        // still reaches Ocean Blue.txt.
        field.onEditorAction(6);
        waitForLyrics(activity, "Deep and blue");
    }

    @Test
    public void nothingFoundShowsTheSearchAndTheBrowserWhereSavedLyricsReachTheScreen() throws Exception {
        // The song's folder can't be written, so the lyric saved goes to the store.
        Song song = song("Unknown Tune", "/nowhere");
        ActivityController<ViewLyricsActivity> lyrics = open(song, false);
        ViewLyricsActivity activity = lyrics.get();
        waitForNotFound(activity);

        ((EditText) activity.findViewById(R.id.edtNameSong)).setText("no such song");
        // A search that still misses opens the browser on a web search for the words, prefixed by
        // lyric and joined by plus signs.
        activity.findViewById(R.id.btnFindLyrics).performClick();
        waitUntil(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        waitForNotFound(activity);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.google.com/search?q=lyric+no+such+song", intent.getStringExtra("URL_LYRIC"));
        // Stops the lyrics screen as if the browser covered it; start().resume() later makes the
        // screen read the store again.
        lyrics.pause().stop();

        ActivityController<BrowserLyricActivity> browserController = Robolectric.buildActivity(BrowserLyricActivity.class, intent);
        opened.add(browserController);
        BrowserLyricActivity browser = browserController.setup().get();
        assertEquals(intent.getStringExtra("URL_LYRIC"), Shadows.shadowOf(browser.webviewLyric).getLastLoadedUrl());
        // Accepting the tooltip hides it, and no save prompt shows until something is copied.
        browser.findViewById(R.id.btnAcceptTooltip).performClick();
        assertEquals(View.GONE, browser.tooltipCopy.getVisibility());
        assertEquals(View.GONE, browser.viewAskSaveLyric.getVisibility());

        ((ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("lyric", "Copied first\nCopied second"));
        // Putting text on the clipboard brings up the save prompt, with the copied text as its
        // preview.
        assertEquals(View.VISIBLE, browser.viewAskSaveLyric.getVisibility());
        assertEquals("Copied first\nCopied second", browser.tvPreviewLyric.getText().toString());
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // clicks are debounced until the looper runs
        // Cancel hides the prompt without saving, and copying again brings the prompt back.
        browser.btnCancelSave.performClick();
        assertEquals(View.GONE, browser.viewAskSaveLyric.getVisibility());

        ((ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("lyric", "Copied first\nCopied second"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Saving stores the text in the lyrics store under the song's path and closes the browser.
        browser.btnSaveLyric.performClick();
        assertTrue(browser.isFinishing());
        assertEquals("Copied first\nCopied second", new LyricDao(new LyricsDbHelper(app)).getLyricByPath(song.getPath()).lyric);

        lyrics.start().resume();
        // Back on the lyrics screen, the saved text now comes from the store.
        waitForLyrics(activity, "Copied first\nCopied second");
    }

    @Test
    public void aTimedLyricFollowsThePlayingSongAndItsPosition() throws Exception {
        Song first = song("Timed Song", null);
        Song second = song("Ocean Blue", null);
        write(new File(music, "Timed_Song.lrc"),
                "[ar:Ann Lee]\n[00:20.00]second line\n[00:05.50][00:30.00]first and third\n");
        PlayerService.setPlaylist(Arrays.asList(first, second));
        PlayerService.play();
        List<Integer> ticks = new ArrayList<>();
        // Records each progress tick's position in ms from the event's first argument.
        EventCenter.register((id, args) -> ticks.add((Integer) args[0]), EventCenter.PROGRESS_CHANGED);
        ViewLyricsActivity activity = open(first, true).get();

        waitForLyrics(activity, "first and third\nsecond line\nfirst and third");
        assertTrue(shown(activity, R.id.ctlBottom));
        SeekBar seekBar = activity.findViewById(R.id.player_seek_bar);
        assertEquals(60_000, seekBar.getMax());
        assertEquals("1:00", text(activity, R.id.tv_max_progress));
        // By the time the lyrics show, at least a second of playback has passed, and the seek bar
        // and current-time label match the last tick.
        int last = ticks.get(ticks.size() - 1);
        assertTrue(last >= 1000);
        assertEquals(last, seekBar.getProgress());
        assertEquals(common.util.TimeFormatter.format(last), text(activity, R.id.tv_current_progress));

        seekBar.setProgress(25_000);
        // Touching the seek bar pauses progress updates and letting go resumes them. The release
        // seeks to 25 000 ms, so after one more second the tick lies between 25 000 and 25 999 ms
        // and the label reads 0:25.
        activity.onStartTrackingTouch(seekBar);
        assertFalse(PlayerService.progressUpdating);
        activity.onStopTrackingTouch(seekBar);
        assertTrue(PlayerService.progressUpdating);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        last = ticks.get(ticks.size() - 1);
        assertTrue(last >= 25_000 && last < 26_000);
        assertEquals(last, seekBar.getProgress());
        assertEquals("0:25", text(activity, R.id.tv_current_progress));

        View playPause = activity.findViewById(R.id.btn_play_pause2);
        // The play/pause button is selected while playing; a tap pauses playback and clears the
        // selection.
        assertTrue(playPause.isSelected());
        playPause.performClick();
        assertFalse(PlayerService.playing);
        assertFalse(playPause.isSelected());

        // Next moves to Ocean Blue, which has no file beside it, so the screen reloads and finds
        // the server's title-only file.
        activity.findViewById(R.id.btn_next2).performClick();
        assertEquals(second, PlayerService.currentSong);
        assertEquals("Ocean Blue", text(activity, R.id.tvNameSong));
        waitForLyrics(activity, "Deep and blue");
    }
}
