/*
 * Exercises the Artists tab against a real scanned library. Amy and Zed come from the sample
 * library, and setUp adds Bob's and Dan's songs before installing the store, then adds the
 * fragment to a plain host and waits for its first load. The helpers read what the tab holds in
 * three ways: names from the adapter's filtered list, bound row views, and buttons in the sort
 * popup opened from the action bar. The tests cover pinning with a saved sort, highlighting of
 * search matches, search filtering, tapping or playing an artist, and the tab's menu items.
 */
package com.calmedor.musicsplayer.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import app.events.EventCenter;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.activity.EqualizerActivity;
import com.calmedor.musicsplayer.activity.ListSongActivity;
import com.calmedor.musicsplayer.activity.PlayerActivity;
import com.calmedor.musicsplayer.model.Artist;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.service.PlayerService;

import mediastore.AudioFiles;
import mediastore.MediaStoreHost;
import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import testing.AppState;

/** The Artists tab hosted in a plain activity, over Amy (2 songs), Bob (3), Dan (1) and Zed (1). */
@RunWith(RobolectricTestRunner.class)
public class ArtistsFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    FoldersFragmentTest.Host host;
    ArtistsFragment fragment;
    File music;
    MediaStoreProvider store;

    @Before
    public void setUp() throws Exception {
        // Runs before the library and fragment are built, so whatever state it resets is fresh
        // when they are created.
        AppState.reset();
        music = AudioFiles.sampleLibrary(tmp.getRoot());
        // Gives Bob three songs, the highest count, which the song-number sorts below depend on.
        for (int i = 1; i <= 3; i++) {
            AudioFiles.mp3(new File(music, "Jazz/b" + i + ".mp3"), "B" + i, "Bob", "Cool", "2001", 60);
        }
        AudioFiles.mp3(new File(music, "Folk/d.mp3"), "D1", "Dan", "Hills", "2003", 60);
        // The store is installed only after every file is written so the first scan sees Bob and
        // Dan; files added later need MediaStoreHost.scan, as in the search test.
        store = MediaStoreHost.install(music);
        host = Robolectric.buildActivity(FoldersFragmentTest.Host.class).setup().get();
        fragment = new ArtistsFragment();
        // commitNow attaches the fragment synchronously, so its load has already started by the
        // time awaitLoad reads loadThread.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        awaitLoad();
    }

    /**
     * Joins the fragment's current load thread, if there is one, then idles the main looper so
     * results posted from it reach the adapter. The field is read at call time, so after a reload
     * the new thread is the one joined.
     */
    void awaitLoad() throws Exception {
        Thread load = fragment.loadThread;
        if (load != null) {
            load.join();
        }
        ShadowLooper.idleMainLooper();
    }

    List<String> rows() {
        List<String> names = new ArrayList<>();
        for (Artist artist : fragment.adapter.filteredArtists) {
            names.add(artist.getName());
        }
        return names;
    }

    /**
     * Idles first so pending adapter changes are laid out; a position that is not laid out has no
     * view holder and would fail here with a NullPointerException.
     */
    View row(int position) {
        ShadowLooper.idleMainLooper();
        return fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The sort popup is read only after the menu click, because that click is what opens it.
     */
    void sortPopupClick(int button) {
        Shadows.shadowOf(host).clickMenuItem(R.id.action_sort);
        fragment.sortPopup.getContentView().findViewById(button).performClick();
    }

    @Test
    public void pinnedArtistComesFirstAndTheSavedSortHoldsOnReload() throws Exception {
        assertEquals("[Amy, Bob, Dan, Zed]", rows().toString());
        // The label follows the count: Amy's 2 reads "2 songs", while Zed's single song reads "1
        // song".
        assertEquals("2 songs", ((TextView) row(0).findViewById(R.id.tv_artist_song_count)).getText().toString());
        assertEquals("1 song", ((TextView) row(3).findViewById(R.id.tv_artist_song_count)).getText().toString());

        // Pin Zed from its menu: the list reloads with Zed on top, marked.
        row(3).findViewById(R.id.ivMoreArtist).performClick();
        // The latest dialog is the artist menu that the click above opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pin_artist).performClick();
        // Pinning starts a reload on a new thread, so the test waits before reading the rows.
        awaitLoad();
        assertEquals("[Zed, Amy, Bob, Dan]", rows().toString());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.ivPin).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.ivPin).getVisibility());

        // By number of songs, then descending; the pinned one stays first.
        sortPopupClick(R.id.sort_by_number);
        // Ascending by count after the pinned Zed: Dan 1, Amy 2, Bob 3; descending then gives Bob
        // 3, Amy 2, Dan 1.
        assertEquals("[Zed, Dan, Amy, Bob]", rows().toString());
        sortPopupClick(R.id.sort_order_desc);
        assertEquals("[Zed, Bob, Amy, Dan]", rows().toString());

        // A reload sorts by the artists' own saved choice.
        fragment.onArtistsRefresh();
        awaitLoad();
        assertEquals("[Zed, Bob, Amy, Dan]", rows().toString());

        // The descending order chosen earlier still applies, so a sort by name gives Dan, Bob, Amy
        // after the pinned Zed.
        sortPopupClick(R.id.sort_by_artist);
        assertEquals("[Zed, Dan, Bob, Amy]", rows().toString());
    }

    @Test
    public void aSearchMarksTheWordInANameWhoseCapitalsAreLonger() throws Exception {
        AudioFiles.mp3(new File(music, "Folk/s.mp3"), "S1", "Straßenmusik", "Hills", "2003", 60);
        // The new file is seen only after a rescan, and the event makes the tab reload.
        MediaStoreHost.scan(store, music);
        EventCenter.post(EventCenter.LIBRARY_CHANGED);
        awaitLoad();
        // Only Straßenmusik contains a k; the other four names do not.
        fragment.applySearch(true, "k");
        assertEquals("[Straßenmusik]", rows().toString());
        Spanned name = (Spanned) ((TextView) row(0).findViewById(R.id.tv_artist_title)).getText();
        // The k sits at index 11 of "Straßenmusik", but the upper-cased form turns ß into "SS" and
        // is one character longer, so the span must still start at 11 in the shown text rather
        // than at 12.
        assertEquals(11, name.getSpanStart(name.getSpans(0, name.length(), TextAppearanceSpan.class)[0]));
    }

    @Test
    public void searchFiltersTappingOrPlayingAnArtistUsesItsSongsAndTheMenuOpensHiddenArtistsAndEqualizer() throws Exception {
        // The spaces around the word are ignored, and only Bob contains a b.
        fragment.applySearch(true, " b ");
        assertEquals("[Bob]", rows().toString());
        fragment.applySearch(true, "zz");
        assertEquals("[]", rows().toString());
        // Ending the search restores every artist and keeps the empty-list label hidden.
        fragment.applySearch(false, null);
        assertEquals("[Amy, Bob, Dan, Zed]", rows().toString());
        assertEquals(View.GONE, fragment.tvEmpty.getVisibility());

        // The artist is read from the adapter before the tap so the intent's id can be checked
        // against it.
        Artist amy = fragment.adapter.getArtist(0);
        row(0).performClick();
        Intent open = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(ListSongActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(amy.getId(), open.getLongExtra("artist_id", -1));
        assertEquals("Amy", open.getStringExtra("artist_name"));

        // Play from Bob's menu: the queue holds Bob's songs and the player opens.
        row(1).findViewById(R.id.ivMoreArtist).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.btn_play).performClick();
        List<String> queue = new ArrayList<>();
        // PlayerService.queue is static, so the queue can be read without the service instance.
        for (Song song : PlayerService.queue) {
            queue.add(song.getTitle());
        }
        assertEquals("[B1, B2, B3]", queue.toString());
        assertEquals(PlayerActivity.class.getName(), Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The tab's menu: the hidden artists list and the equalizer.
        Shadows.shadowOf(host).clickMenuItem(R.id.action_show_artist);
        Dialog hidden = ShadowDialog.getLatestDialog();
        // The hidden-artists dialog is identified by its warning text.
        assertEquals(host.getString(R.string.list_artist_hide), ((TextView) hidden.findViewById(R.id.tvWarning)).getText().toString());
        Shadows.shadowOf(host).clickMenuItem(R.id.action_equalizer);
        assertEquals(EqualizerActivity.class.getName(), Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
