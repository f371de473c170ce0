/*
 * Robolectric tests that drive MainActivity the way the launcher does, over a small audio library
 * written under the Folders tab's internal-storage root and installed as the media store. Each
 * test calls launch, or builds the activity from a shortcut intent, then polls with await, because
 * the tabs fill from background threads and AsyncTasks whose results reach the views only when the
 * main looper is idled. Helpers fetch the live pager pages and flatten adapter contents into lists
 * of titles or names, which are compared as strings. After each test, finishLoads joins those
 * threads and drains the serial AsyncTask queue. ScanHold, HeldStore and heldLoads pause a scan or
 * the store's background queries on latches so tests can set the order in which work finishes.
 */
package com.calmedor.musicsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.event.RepeatEvent;
import app.events.AppPreferences;
import app.events.EventCenter;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.fragment.AlbumsFragment;
import com.calmedor.musicsplayer.fragment.ArtistsFragment;
import com.calmedor.musicsplayer.fragment.FoldersQueryFragment;
import com.calmedor.musicsplayer.fragment.PlaylistFragment;
import com.calmedor.musicsplayer.fragment.SongsFragment;
import com.calmedor.musicsplayer.model.Album;
import com.calmedor.musicsplayer.model.Artist;
import com.calmedor.musicsplayer.model.Favorite;
import com.calmedor.musicsplayer.model.Folder;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.service.PlayerService;
import com.gun0912.tedpermission.TedPermissionActivity;

import mediastore.AudioFiles;
import mediastore.MediaStoreHost;
import mediastore.MediaStoreProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import testing.AppState;

/**
 * The main screen, started as the launcher starts the app, over the sample library put in internal
 * storage: Anthem (Rock), Blues (Rock/Live), Candy (Pop); short.wav (Pop, 20 s) is below the
 * 30 s minimum of the default scan setting.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app;
    File music;
    /**
     * Kept so a test can drive the activity through pause, stop and destroy; main stays null until
     * an activity is built, and finishLoads relies on that.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        app = RuntimeEnvironment.getApplication();
        // The library goes under the same root the Folders tab browses, so the folder tests find
        // Music beneath internal storage and Pop and Rock beneath Music.
        music = AudioFiles.sampleLibrary(new File(FoldersQueryFragment.INTERNAL_STORAGE_PATH));
        MediaStoreHost.install(music);
        // Uses the song-list tests' helper so that the activity's bind to PlayerService connects
        // within these tests too.
        ListSongActivityTest.bindPlayerService(app);
    }

    /**
     * The tabs' loads (threads, and AsyncTasks run one after another) end here, not in the next
     * test, whose main thread their results would reach.
     */
    @After
    public void finishLoads() throws Exception {
        // The null checks skip tests that never built a screen or whose permission was denied,
        // which leaves pagerAdapter null. Up to three rounds are run, because results delivered by
        // one round's idle can start more loads.
        for (int round = 0; main != null && main.pagerAdapter != null && round < 3; round++) {
            // page() hands back the fragments already in the pager, so these are the threads of
            // the loads the test actually started; a tab that never loaded has a null thread.
            for (Thread load : new Thread[]{songsTab().loadThread, this.<AlbumsFragment>page(1).loadThread,
                    this.<ArtistsFragment>page(2).loadThread}) {
                if (load != null) {
                    load.join();
                }
            }
            // SERIAL_EXECUTOR runs one task at a time in order, so this countdown runs only after
            // every AsyncTask queued before it has finished its background work.
            CountDownLatch tasks = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(tasks::countDown);
            tasks.await();
            // Runs the finished tasks' main-thread callbacks now, while the activity of this test
            // still exists.
            ShadowLooper.idleMainLooper();
        }
    }

    /** The launcher's intent starts SplashActivity, which hands over to MainActivity. */
    MainActivity launch(boolean storageGranted) {
        // When storage is not granted, nothing is granted here, and MainActivity goes on to ask
        // through TedPermission.
        if (storageGranted) {
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertTrue(splash.isFinishing());
        // MainActivity is started from the intent Splash actually sent, so any extras Splash adds
        // reach it exactly as they would on a device.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = controller.get();
        return main;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with a 10 ms sleep between checks, about 5 seconds in all,
        // idling the main looper each time so posted results are delivered. The last idle and the
        // assert fail the test if the condition never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    /** Lets ButterKnife take the next click. */
    static void click(View view) {
        view.performClick();
        // Without this idle, a second click in the same test on any view bound that way would be
        // ignored.
        ShadowLooper.idleMainLooper();
    }

    /** The drawer's slide ends (the screen is not drawn here, which would move it on). */
    void settleDrawer() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll advances the drawer's drag helper, which otherwise moves only while the
        // view is drawn.
        main.mDrawerLayout.computeScroll();
        ShadowLooper.idleMainLooper();
    }

    /** The live page, as the activity finds it. */
    <T> T page(int index) {
        // instantiateItem returns the fragment already attached at that position rather than
        // making a new one. The cast is unchecked, so a wrong index only fails with
        // ClassCastException where the caller uses the result.
        return (T) main.pagerAdapter.instantiateItem(main.mViewPager, index);
    }

    SongsFragment songsTab() {
        return page(0);
    }

    FoldersQueryFragment foldersTab() {
        // The pages are ordered Songs 0, Albums 1, Artists 2, Playlists 3 and Folders 4, as the
        // tab tests below assert.
        return page(4);
    }

    List<String> songs() {
        return titles(songsTab().adapter.getSongs());
    }

    static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    /** The folder tab's rows: folders by name, songs by title. */
    List<String> folderRows() {
        List<String> rows = new ArrayList<>();
        for (Object item : foldersTab().folderAdapter.items) {
            // items mixes Folder and Song objects, and anything that is not a Song is read as a
            // Folder.
            rows.add(item instanceof Song ? ((Song) item).getTitle() : ((Folder) item).getName());
        }
        return rows;
    }

    View folderRow(String name) {
        // With showParent set, the adapter draws a parent row before items, so the adapter
        // position is the index plus one: with items [Pop, Rock], Rock sits at position 2.
        int at = folderRows().indexOf(name) + (foldersTab().folderAdapter.showParent ? 1 : 0);
        RecyclerView list = foldersTab().rvFolder;
        // Scrolling first makes the row laid out and bound, since findViewHolderForAdapterPosition
        // only finds rows on screen.
        list.scrollToPosition(at);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    void openFolder(String name, String expected) throws InterruptedException {
        click(folderRow(name));
        // The expected value is in List.toString form, for example "[Pop, Rock]", so it checks
        // both the order and the count of the rows.
        await(() -> folderRows().toString().equals(expected));
    }

    /** The Folders tab with its tips understood, at the storage root, then in Music. */
    void openMusicFolder() throws InterruptedException {
        launch(true);
        click(main.findViewById(R.id.rl_tab_folder));
        // The Folders tab loads nothing until its tips are dismissed with this button.
        click(foldersTab().btnUnderstand);
        await(() -> folderRows().contains(main.getString(R.string.internal)));
        openFolder(main.getString(R.string.internal), "[Music]");
        openFolder("Music", "[Pop, Rock]");
    }

    @Test
    public void theLauncherStartsTheSongsTabListingTheLibrary() throws Exception {
        launch(true);
        // Three songs, not four, because short.wav falls below the default minimum length.
        await(() -> songs().size() == 3);
        assertTrue(songs().containsAll(List.of("Anthem", "Blues", "Candy")));
        assertEquals(0, main.mViewPager.getCurrentItem());
        assertTrue(main.findViewById(R.id.imvSongs).isSelected());
        assertEquals(View.GONE, main.bottomPlayer.getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void eachTabShowsItsListByTapOrSwipe() throws Exception {
        launch(true);
        click(main.findViewById(R.id.rl_tab_album));
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertTrue(main.findViewById(R.id.imvAlbum).isSelected());
        assertFalse(main.findViewById(R.id.imvSongs).isSelected());
        AlbumsFragment albumsTab = page(1);
        // The three songs make two albums.
        await(() -> albumsTab.albumAdapter.albums.size() == 2);
        List<String> albums = new ArrayList<>();
        for (Album album : albumsTab.albumAdapter.albums) {
            albums.add(album.getTitle());
        }
        assertTrue(albums.containsAll(List.of("Loud", "Sweet")));

        // a swipe to the next page moves the tab mark too
        main.mViewPager.setCurrentItem(2);
        assertTrue(main.findViewById(R.id.imvArtist).isSelected());
        assertFalse(main.findViewById(R.id.imvAlbum).isSelected());
        ArtistsFragment artistsTab = page(2);
        await(() -> artistsTab.adapter.filteredArtists.size() == 2);
        List<String> artists = new ArrayList<>();
        for (Artist artist : artistsTab.adapter.filteredArtists) {
            artists.add(artist.getName());
        }
        // Compared without sorting, so the adapter's own order, Amy before Zed, is part of what is
        // checked.
        assertEquals("[Amy, Zed]", artists.toString());

        click(main.findViewById(R.id.rl_tab_playlist));
        PlaylistFragment playlistTab = page(3);
        List<String> playlists = new ArrayList<>();
        for (Favorite playlist : playlistTab.playlistAdapter.filteredPlaylists) {
            playlists.add(playlist.getName());
        }
        // The four built-in playlists, listed in this order.
        assertEquals("[RECENTLY_ADDED, LAST_PLAYED, MOST_PLAYED, DEFAULT_FAVORITE]", playlists.toString());

        click(main.findViewById(R.id.rl_tab_folder));
        assertEquals(4, main.mViewPager.getCurrentItem());
        // nothing loads until the tips are understood
        assertEquals("[]", folderRows().toString());
        click(foldersTab().btnUnderstand);
        assertEquals(View.GONE, foldersTab().imvTutorial.getVisibility());
        await(() -> folderRows().contains(main.getString(R.string.internal)));
    }

    @Test
    public void searchFiltersTheCurrentTabAndBackClosesItFirst() throws Exception {
        launch(true);
        await(() -> songs().size() == 3);
        click(main.findViewById(R.id.btnSearch));
        assertEquals(View.VISIBLE, main.ll_searchView.getVisibility());
        assertEquals(View.GONE, main.groupTab.getVisibility());
        assertEquals(main.getString(R.string.search_for_songs), main.edt_search.getHint().toString());
        main.edt_search.setText("AN");
        // "AN" matches Anthem and Candy but not Blues, which shows the filter ignores case. The
        // result is sorted because the test does not fix the adapter's order.
        assertEquals("[Anthem, Candy]", songs().stream().sorted().toList().toString());

        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(View.GONE, main.ll_searchView.getVisibility());
        assertEquals(View.VISIBLE, main.groupTab.getVisibility());
        assertEquals(3, songs().size());
        // No dialog means back only closed the search; with the search shut, back on the Songs tab
        // opens the rating dialog (see the last test).
        assertEquals(null, ShadowDialog.getLatestDialog());

        // on the Albums tab the same box filters albums
        click(main.findViewById(R.id.rl_tab_album));
        AlbumsFragment albumsTab = page(1);
        await(() -> albumsTab.albumAdapter.albums.size() == 2);
        click(main.findViewById(R.id.btnSearch));
        assertEquals(main.getString(R.string.search_for_albums), main.edt_search.getHint().toString());
        main.edt_search.setText("swe");
        assertEquals(1, albumsTab.albumAdapter.albums.size());
        assertEquals("Sweet", albumsTab.albumAdapter.albums.get(0).getTitle());
        // The Songs tab still shows all three songs, since its filter was cleared when the search
        // closed.
        assertEquals(3, songs().size());
    }

    @Test
    public void aSwipeWhileSearchingClosesTheSearchWithNoEmptyMiniPlayer() throws Exception {
        launch(true);
        await(() -> songs().size() == 3);
        click(main.findViewById(R.id.btnSearch));
        main.edt_search.setText("AN");
        main.mViewPager.setCurrentItem(1);
        assertEquals(View.GONE, main.ll_searchView.getVisibility());
        // Closing the search on a swipe also clears the text, so the next tab does not open
        // already filtered.
        assertEquals("", main.edt_search.getText().toString());
        assertEquals(View.VISIBLE, main.mToolbar.getVisibility());
        assertEquals(View.VISIBLE, main.groupTab.getVisibility());
        // nothing is playing, so the mini player stays hidden
        assertEquals(View.GONE, main.bottomPlayer.getVisibility());
    }

    @Test
    public void aTappedSongPlaysAndTheMiniPlayerShowsItAndPauses() throws Exception {
        launch(true);
        await(() -> songs().size() == 3);
        int candy = songs().indexOf("Candy");
        RecyclerView list = songsTab().recyclerView;
        list.scrollToPosition(candy);
        ShadowLooper.idleMainLooper();
        // Clicked without the click helper; the idle that follows runs the posted playback and UI
        // updates.
        list.findViewHolderForAdapterPosition(candy).itemView.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Candy", PlayerService.currentSong.getTitle());
        // The queue is the Songs tab's list in its own order, not only the tapped song.
        assertEquals(songs(), titles(PlayerService.queue));
        assertTrue(PlayerService.playing);
        // Tapping a song also opens the full player.
        assertEquals(PlayerActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, main.bottomPlayer.getVisibility());
        assertEquals("Candy", main.songName.getText().toString());
        assertEquals("Amy", main.songArtist.getText().toString());
        assertTrue(main.btnPlayPause.isSelected());
        // the list marks the playing song
        assertEquals("Candy", songsTab().adapter.getCurrentSong().getTitle());

        click(main.btnPlayPause);
        assertFalse(PlayerService.playing);
        assertFalse(main.btnPlayPause.isSelected());
        click(main.btnPlayPause);
        assertTrue(PlayerService.playing);
        assertTrue(main.btnPlayPause.isSelected());

        // a tap on the mini player opens the player
        click(main.songName);
        assertEquals(PlayerActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSleepTimerSetFromTheDrawerShowsItsMinutes() throws Exception {
        launch(true);
        assertEquals(View.GONE, main.tvTimeRemaining.getVisibility());
        click(main.findViewById(R.id.btn_menu));
        settleDrawer();
        assertTrue(main.mDrawerLayout.isDrawerOpen(Gravity.START));
        click(main.findViewById(R.id.nav_timer));
        // The timer dialog is read as the latest dialog shown, once the drawer item has been
        // clicked.
        Dialog timer = ShadowDialog.getLatestDialog();
        // the wheels start at 05:00
        timer.findViewById(R.id.btnOK).performClick();
        assertEquals(View.VISIBLE, main.tvTimeRemaining.getVisibility());
        // The minutes left show next to the timer once OK is pressed.
        assertEquals("4'", main.tvTimeRemaining.getText().toString());

        // back closes the drawer first
        main.onBackPressed();
        settleDrawer();
        assertFalse(main.mDrawerLayout.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aFolderIsOpenedAndPlayed() throws Exception {
        openMusicFolder();
        // Pop holds only Candy.
        openFolder("Pop", "[Candy]");
        click(folderRow("Candy"));
        assertEquals("Candy", PlayerService.currentSong.getTitle());
        assertTrue(PlayerService.playing);

        // back goes up to Music, where Rock's menu plays its songs and those below it
        main.onBackPressed();
        await(() -> folderRows().toString().equals("[Pop, Rock]"));
        assertFalse(main.isFinishing());
        // The row's more button opens the folder menu as a dialog.
        click(folderRow("Rock").findViewById(R.id.btnMore));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_play));
        // Blues lies in Rock/Live, so the queue holds the subfolder's songs as well; it is sorted
        // because the order of the queue is not checked.
        assertEquals("[Anthem, Blues]", titles(PlayerService.queue).stream().sorted().toList().toString());
        assertTrue(PlayerService.playing);
    }

    @Test
    public void aPinnedFolderOpensFromTheRootWithItsBreadcrumbAndBackGoesUpToTheRoot() throws Exception {
        openMusicFolder();
        click(folderRow("Pop").findViewById(R.id.btnMore));
        // Pop is pinned; the two backs then climb from Music past internal storage to the root,
        // where the pinned folder is listed after internal storage.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pin_artist));
        main.onBackPressed();
        main.onBackPressed();
        List<String> root = List.of(main.getString(R.string.internal), "Pop");
        await(() -> folderRows().equals(root));

        openFolder("Pop", "[Candy]");
        List<Folder> crumbs = foldersTab().quickFolderAdapter.getFolders();
        // The last breadcrumb is the pinned folder's full path with a trailing slash.
        assertEquals(new File(music, "Pop").getPath() + "/", crumbs.get(crumbs.size() - 1).getPath());
        main.onBackPressed();
        // Back from a pinned folder goes to its real parent, Music, not to the root it was opened
        // from.
        await(() -> folderRows().toString().equals("[Pop, Rock]"));
        // One back already reached Music; with n breadcrumbs, n − 1 more presses climb to the
        // root.
        for (int up = crumbs.size(); up > 1; up--) {
            main.onBackPressed();
        }
        await(() -> folderRows().equals(root));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aHiddenFolderIsUnblockedFromTheMenu() throws Exception {
        openMusicFolder();
        click(folderRow("Pop").findViewById(R.id.btnMore));
        // Hiding takes Pop off the list at once, without a reload.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_hide_artist));
        assertEquals("[Rock]", folderRows().toString());
        // the first hide explains where hidden folders are
        Dialog tips = ShadowDialog.getLatestDialog();
        // The tips dialog's button closes it.
        click(tips.findViewById(R.id.btnHide));
        assertFalse(tips.isShowing());
        // a rescan leaves it out
        openFolder("Rock", "[Live, Anthem]");
        main.onBackPressed();
        await(() -> folderRows().toString().equals("[Rock]"));

        // the tab's menu in the toolbar (the fragment reports the item as not its own)
        main.mToolbar.getMenu().performIdentifierAction(R.id.action_show_folder, 0);
        Dialog hidden = ShadowDialog.getLatestDialog();
        RecyclerView rows = hidden.findViewById(R.id.rv_hide_artist);
        // Lets the dialog's list lay out its rows before they are read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows.getAdapter().getItemCount());
        // Tapping the row marks Pop, and OK unhides it, which brings it back into Music's rows.
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        click(hidden.findViewById(R.id.btnOK));
        await(() -> folderRows().toString().equals("[Pop, Rock]"));
    }

    @Test
    public void aFolderShortcutOpensTheFoldersTabInItsFolder() throws Exception {
        // With this preference set before start, the Folders tab lists Music without a tap on
        // btnUnderstand.
        AppPreferences.getInstance(app).putBoolean("SHOW_TIPS", true);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This intent goes straight to MainActivity; the folder name and path extras make it open
        // the Folders tab inside that folder.
        Intent shortcut = new Intent(Intent.ACTION_MAIN).setClass(app, MainActivity.class)
                .putExtra("folder_name", "Music").putExtra("folder_path", music.getPath());
        main = Robolectric.buildActivity(MainActivity.class, shortcut).setup().get();
        assertEquals(4, main.mViewPager.getCurrentItem());
        assertTrue(main.findViewById(R.id.imvFolder).isSelected());
        await(() -> folderRows().toString().equals("[Pop, Rock]"));
    }

    @Test
    public void aRescanReloadsTheSongsTabWithTheMinimumJustChosen() throws Exception {
        launch(true);
        await(() -> songs().size() == 3);
        scan(R.id.radio90s);
        // At the 90 s minimum only Anthem remains, and at 60 s Candy is back.
        assertEquals("[Anthem]", songs().toString());
        scan(R.id.radio60s);
        assertEquals("[Anthem, Candy]", songs().stream().sorted().toList().toString());
    }

    /**
     * A scan from ScanMediaActivity's own controls, where the tabs' reload on its event runs before
     * the scan's thread goes on, as it may on a device.
     */
    void scan(int minimum) throws Exception {
        // Each scan builds its own ScanMediaActivity, and the radio button clicked picks the
        // minimum length.
        ScanMediaActivity scan = Robolectric.buildActivity(ScanMediaActivity.class).setup().get();
        click(scan.findViewById(minimum));
        ScanHold hold = new ScanHold();
        // Registered before the scan starts so that it cannot miss the scan's event.
        EventBus.getDefault().register(hold);
        click(scan.findViewById(R.id.btnStartScan));
        assertTrue(hold.posted.await(10, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        // While ScanHold keeps the scan thread waiting, the Songs tab's reload started by the
        // event is run to its end.
        Thread load = songsTab().loadThread;
        if (load != null) {
            load.join();
        }
        ShadowLooper.idleMainLooper();
        // Unregistered before release, so any later posting of the event is not blocked.
        EventBus.getDefault().unregister(hold);
        hold.release.countDown();
        // The scan thread goes on only after the release and is joined, so the scan has finished
        // before the next assertion.
        scan.getScanThread().join();
        ShadowLooper.idleMainLooper();
    }

    public static class ScanHold {
        final CountDownLatch posted = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);

        /**
         * EventBus delivers to higher priorities first, so at -1 this runs after the subscribers
         * at the default priority of 0, including the tabs' reload.
         */
        @Subscribe(priority = -1)
        public void onRefresh(RepeatEvent event) throws InterruptedException {
            posted.countDown();
            // Blocks the posting thread, which the doc comment above scan says is the scan's own,
            // until the test counts release down.
            release.await();
        }
    }

    /** The media store, whose answers to loads off the main thread wait while it is held. */
    public static class HeldStore extends MediaStoreProvider {
        /**
         * Starts at zero so that queries do not wait until heldLoads puts in a latch of one. It is
         * static so the provider instance that Robolectric creates sees the latch the test sets.
         */
        static CountDownLatch held = new CountDownLatch(0);

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only background queries wait; main-thread queries, including those made from the
            // test thread itself, never block, so the test cannot deadlock on its own latch.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    held.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            return super.query(uri, projection, selection, args, sortOrder);
        }
    }

    /** Starts the Songs, Albums and Artists tabs' loads, which wait for the held store. */
    List<Thread> heldLoads() {
        // The new latch is set before the event is posted so that the loads it starts block in the
        // store.
        HeldStore.held = new CountDownLatch(1);
        EventCenter.post(EventCenter.LIBRARY_CHANGED);
        // The threads the event has just started, read from each tab's field.
        return List.of(songsTab().loadThread, this.<AlbumsFragment>page(1).loadThread, this.<ArtistsFragment>page(2).loadThread);
    }

    @Test
    public void loadsThatEndAfterTheScreenIsLeftShowNothing() throws Exception {
        // HeldStore is registered under the media store's authority and the library scanned into
        // it, so the tabs' background queries go through its latch.
        MediaStoreHost.scan(Robolectric.setupContentProvider(HeldStore.class, MediaStoreProvider.AUTHORITY), music);
        launch(true);
        // Lets the first loads finish before the held rounds begin, so only the threads below are
        // in flight.
        finishLoads();
        // one round of loads ends before the screen goes, and its results are shown after it
        List<Thread> before = heldLoads();
        HeldStore.held.countDown();
        for (Thread load : before) {
            load.join();
        }
        // the other ends after it
        List<Thread> after = heldLoads();
        List<Throwable> crashes = new ArrayList<>();
        for (Thread load : after) {
            // Collecting the uncaught exceptions turns a crash inside a load thread into a failed
            // assertion rather than a message printed by the thread.
            load.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        }
        // The screen is torn down while the second round is still blocked in the store.
        controller.pause().stop().destroy();
        HeldStore.held.countDown();
        for (Thread load : after) {
            load.join();
        }
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), crashes);
    }

    @Test
    public void theStoragePermissionDeniedClosesTheApp() throws Exception {
        launch(false);
        // Without the permission, MainActivity starts TedPermission's activity to ask for it.
        Intent ask = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), ask.getComponent().getClassName());
        TedPermissionActivity dialog = Robolectric.buildActivity(TedPermissionActivity.class, ask).setup().get();
        dialog.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(main.isFinishing());
        // No tabs were built, which also makes finishLoads skip this test.
        assertEquals(null, main.pagerAdapter);
    }

    @Test
    public void backOnTheSongsTabOffersTheRatingWhichClosesTheApp() throws Exception {
        launch(true);
        main.onBackPressed();
        // Back on the Songs tab shows a rating dialog instead of closing.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotNull(rate);
        assertFalse(main.isFinishing());
        rate.dismiss();
        ShadowLooper.idleMainLooper();
        // Dismissing the dialog is what finishes the activity.
        assertTrue(main.isFinishing());
    }
}
