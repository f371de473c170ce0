/*
 * Exercises the Playlists tab. setUp stores one user playlist through FavoriteDao and fills that
 * playlist's own song table with every library song except Blues. It then binds the player service
 * and adds the fragment. The helpers read names from bound rows, open a row's menu and press one
 * of its buttons, fill the name dialog, and list the service queue. The tests cover listing,
 * creating, renaming, deleting, searching, reordering, the highlighting of matches, playing a
 * playlist, queueing a playlist, and the empty-playlist case.
 */
package com.calmedor.musicsplayer.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import app.data.FavoriteDao;
import app.data.FavoriteDbHelper;
import app.data.SongDbHelper;
import app.data.SongTable;
import app.event.TextEvent;
import app.scan.SongListLoader;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.activity.ArrangementPlaylistActivity;
import com.calmedor.musicsplayer.activity.ListSongActivityTest;
import com.calmedor.musicsplayer.activity.PlayerActivity;
import com.calmedor.musicsplayer.model.Favorite;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.service.PlayerService;

import mediastore.AudioFiles;
import mediastore.MediaStoreHost;

import org.greenrobot.eventbus.EventBus;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import testing.AppState;

/** The Playlists tab hosted in a plain activity, with a user playlist "Road" holding Anthem and Candy. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    FoldersFragmentTest.Host host;
    PlaylistFragment fragment;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        MediaStoreHost.install(AudioFiles.sampleLibrary(tmp.getRoot()));
        host = Robolectric.buildActivity(FoldersFragmentTest.Host.class).setup().get();
        // Playlists are stored as favorites; "Road" is inserted before the fragment exists, so the
        // fragment's first load shows it.
        FavoriteDao favorites = new FavoriteDao(host, new FavoriteDbHelper(host));
        favorites.insertFavorite("Road");
        // The new playlist is the only user entry, so get(0) is Road, and its id selects the song
        // table that belongs to it.
        SongTable road = new SongTable(new SongDbHelper(host, favorites.getUserFavorites().get(0).favoriteId));
        List<Song> library = new ArrayList<>();
        // load() fills the list through the addAll callback before returning, since the loop below
        // uses it at once.
        new SongListLoader(library::addAll, host).load();
        for (Song song : library) {
            // Leaving Blues out is what leaves Road with Anthem and Candy.
            if (!song.getTitle().equals("Blues")) {
                road.insertSong(song);
            }
        }
        // Binding the service lets the play and queue buttons reach PlayerService.
        ListSongActivityTest.bindPlayerService(host);
        fragment = new PlaylistFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    List<String> rows() {
        // Idles first so rows are laid out. Names are read from the bound views, so every position
        // up to the item count must have a view holder.
        ShadowLooper.idleMainLooper();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < fragment.playlistAdapter.getItemCount(); i++) {
            View row = fragment.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.tv_playlist_name)).getText().toString());
        }
        return names;
    }

    /** Opens the menu of the row showing name and presses one of its buttons. */
    Dialog menu(String name, int button) {
        // The name must be shown; otherwise indexOf gives -1, there is no view holder, and the
        // lookup fails.
        int position = rows().indexOf(name);
        fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_more_icon).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(button).performClick();
        // Returns the dialog the button opened, such as the rename dialog; if the button opens
        // none, this is the menu itself.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Serves both the create and the rename dialogs, which share the name field and the create
     * button.
     */
    public static void typeAndCreate(Dialog dialog, String name) {
        ((TextView) dialog.findViewById(R.id.edt_name)).setText(name);
        dialog.findViewById(R.id.tv_create).performClick();
    }

    List<String> queue() {
        List<String> titles = new ArrayList<>();
        for (Song song : PlayerService.queue) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    @Test
    public void listsBuiltInAndUserPlaylistsThenCreatesRenamesAndDeletesOne() {
        String favourites = host.getString(R.string.favorite_song);
        String recent = host.getString(R.string.recently_added);
        String last = host.getString(R.string.last_played);
        String most = host.getString(R.string.most_played);
        // The user playlist comes first, followed by the four built-in lists.
        assertEquals(List.of("Road", recent, last, most, favourites), rows());
        assertEquals(View.GONE, fragment.progressBar.getVisibility());

        // A search word keeps the matching lists; clearing it brings all back.
        fragment.filterSongs(true, " ROA ");
        assertEquals(List.of("Road"), rows());
        fragment.filterSongs(false, null);
        // Five items: Road plus the four built-in lists.
        assertEquals(5, fragment.playlistAdapter.getItemCount());

        fragment.btn_add_new_playlist.performClick();
        typeAndCreate(ShadowDialog.getLatestDialog(), "Trip");
        // A new playlist is appended after the existing ones.
        assertEquals(List.of("Road", recent, last, most, favourites, "Trip"), rows());

        typeAndCreate(menu("Trip", R.id.btn_rename), "Tour");
        assertEquals(List.of("Road", recent, last, most, favourites, "Tour"), rows());

        menu("Tour", R.id.btn_delete);
        assertEquals(List.of("Road", recent, last, most, favourites), rows());
        // a search and its end do not bring the deleted list back
        fragment.filterSongs(true, "T");
        fragment.filterSongs(false, null);
        assertEquals(List.of("Road", recent, last, most, favourites), rows());
        FavoriteDao favorites = new FavoriteDao(host, new FavoriteDbHelper(host));
        // The store also holds five entries, so the deletion reached the database and not only the
        // list.
        assertEquals(5, favorites.getAllFavorites().size());

        // Sort opens the arrangement screen, whose saved order the tab takes on its event.
        Shadows.shadowOf(host).clickMenuItem(R.id.action_sort);
        assertEquals(ArrangementPlaylistActivity.class.getName(), Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Giving the first stored entry, Road, position 99 sorts it after the others.
        Favorite road = favorites.getAllFavorites().get(0);
        road.index = 99;
        favorites.updateFavoritePosition(road);
        // The sticky "ARRANGE" event is what makes the tab reread the saved order.
        EventBus.getDefault().postSticky(new TextEvent("ARRANGE"));
        assertEquals(List.of(recent, last, most, favourites, "Road"), rows());
    }

    @Test
    public void aSearchMarksTheWordInANameWhoseCapitalsAreLonger() {
        fragment.btn_add_new_playlist.performClick();
        typeAndCreate(ShadowDialog.getLatestDialog(), "Straßenmusik");
        // Only the new list's name contains a k, so it is the one row left.
        fragment.filterSongs(true, "k");
        assertEquals(List.of("Straßenmusik"), rows());
        TextView name = fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_playlist_name);
        Spanned text = (Spanned) name.getText();
        // In "Straßenmusik" the k is at index 11, while the upper-cased form with "SS" puts it at
        // 12; the span must follow the shown text.
        assertEquals(11, text.getSpanStart(text.getSpans(0, text.length(), TextAppearanceSpan.class)[0]));
    }

    @Test
    public void playsAUserPlaylistQueuesTheRecentSongsAndSaysAnEmptyListIsEmpty() {
        // Playing Road queues its two songs in order, starts at the first, and opens the player
        // screen.
        menu("Road", R.id.btn_play);
        assertEquals("[Anthem, Candy]", queue().toString());
        assertEquals("Anthem", PlayerService.currentSong.getTitle());
        assertEquals(PlayerActivity.class.getName(), Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Recently added: the songs of the last week, newest first.
        menu(host.getString(R.string.recently_added), R.id.btn_add_to_queue);
        // Adding to the queue appends rather than replaces, so Anthem and Blues follow the two
        // songs already queued.
        assertEquals("[Anthem, Candy, Anthem, Blues]", queue().toString());

        menu(host.getString(R.string.favorite_song), R.id.btn_play);
        // The favourites list is empty, so playing it only shows a toast and leaves the four
        // queued songs alone.
        assertEquals(host.getString(R.string.play_list_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(4, PlayerService.queue.size());
    }
}
