/*
 * Shows the album library as a two-column grid with sort, search filtering and per-album play
 * actions. reloadAlbums starts an AlbumLoader on a new thread. onAlbumsLoaded receives two album
 * lists, sorts each by the stored sort key and order, joins them into allAlbums and hands that to
 * the adapter on the UI thread. A menu action on an album stores playAction and starts a
 * SongListLoader for that album's tracks. onSongsLoaded then uses playAction to choose what
 * PlayerService does. Reloads come from onStart, view creation, library and album events, repeat
 * events and onAlbumsRefresh, all gated by reloadNeeded.
 */
package com.calmedor.musicsplayer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.event.RepeatEvent;
import app.dialog.AlbumDialogs;
import app.dialog.song.BaseFragment;
import app.callback.AlbumCallback;
import app.callback.SongsLoadedCallback;
import app.scan.AlbumLoader;
import app.scan.SongListLoader;
import app.events.BannerAdHelper;
import app.events.AdManager;
import app.events.AppPreferences;
import app.events.MediaSorter;
import app.events.ToastUtil;
import app.events.AppConstants;
import app.events.EventCenter;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.activity.EqualizerActivity;
import com.calmedor.musicsplayer.activity.ListSongActivity;
import com.calmedor.musicsplayer.activity.MainActivity;
import com.calmedor.musicsplayer.activity.PlayerActivity;
import com.calmedor.musicsplayer.adapter.AlbumAdapter;
import com.calmedor.musicsplayer.model.Album;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.service.PlayerService;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.ThreadMode;

public class AlbumsFragment extends BaseFragment implements AlbumAdapter.OnAlbumClickListener,
        AlbumAdapter.OnAlbumLongClickListener, AlbumCallback, SongsLoadedCallback {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.native_ads)
    public FrameLayout native_ads;

    /**
     * When true, the next reloadAlbums call starts a load. When false, that call skips the load
     * and sets the flag back to true.
     */
    public boolean reloadNeeded = true;

    /**
     * Concatenation of firstAlbums then secondAlbums. It is rebuilt in place by mergeAlbums, so
     * the first group always precedes the second whatever the sort.
     */
    public ArrayList<Album> allAlbums = new ArrayList<>();
    /**
     * The two groups delivered by the loader, each sorted on its own, so sorting never moves an
     * album from one group into the other.
     */
    public ArrayList<Album> firstAlbums = new ArrayList<>();
    public ArrayList<Album> secondAlbums = new ArrayList<>();

    public PopupWindow sortPopup;
    public AlbumAdapter albumAdapter;
    public AlbumDialogs albumOptions;

    public Thread loadThread;
    public AlbumLoader albumLoader;
    public SongListLoader trackLoader;

    /**
     * Written by onAlbumMenuAction and read later in onSongsLoaded, when the track load for that
     * album finishes.
     */
    public String playAction = "";

    public AlbumsFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_albums;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_tab, menu);

        // The tab menu is inflated from a shared resource, and this fragment turns on the
        // show-album item for itself.
        MenuItem menuAlbumArt = menu.findItem(R.id.action_show_album);
        menuAlbumArt.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_sort) {
            showSortPopup();
        } else if (item.getItemId() == R.id.action_show_album) {
            albumOptions.showUnhideAlbumDialog(this);
        } else if (item.getItemId() == R.id.action_equalizer) {
            // If an interstitial is ready, the equalizer opens only after it closes; otherwise it
            // opens at once.
            if (AdManager.getInstance().isInterstitialReady()) {
                AdManager.getInstance().showInterstitial(
                        new AdManager.InterstitialCallback() {
                            @Override
                            public void onAdClosed() {
                                openEqualizer();
                            }
                        });
            } else {
                openEqualizer();
            }
        }

        // The super result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public int[] getListenedEvents() {
        // These are the event codes this fragment subscribes to; onEvent receives them and forces
        // a reload.
        return new int[]{
                EventCenter.LIBRARY_CHANGED,
                EventCenter.ALBUMS_CHANGED
        };
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on each start, so returning to the fragment reloads unless a caller has just set
        // reloadNeeded to false.
        reloadAlbums();
    }

    @Override
    public void onAlbumsRefresh() {
        reloadNeeded = true;
        reloadAlbums();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getContext() == null) {
            return;
        }

        // Called before albumAdapter exists. This only works because onAlbumsLoaded, which uses
        // the adapter, runs later on the UI thread.
        reloadAlbums();

        albumAdapter = new AlbumAdapter();
        albumAdapter.setOnAlbumClickListener(this);
        albumAdapter.setOnAlbumLongClickListener(this);

        recyclerView.setAdapter(albumAdapter);
        // Fixed two-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);

        // The banner is loaded into the native_ads frame bound from the layout.
        BannerAdHelper.getInstance().loadBannerAd(getActivity(), native_ads);

        albumOptions = new AlbumDialogs(getContext());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onEvent(int event, Object... objs) {
        super.onEvent(event, objs);
        // Both listened events force a reload, even if reloadNeeded was false.
        if ((event == EventCenter.LIBRARY_CHANGED) || (event == EventCenter.ALBUMS_CHANGED)) {
            reloadNeeded = true;
            reloadAlbums();
        }
    }


    /**
     * Runs on the main thread. Because it is sticky, the last posted RepeatEvent is also delivered
     * when the subscriber registers, and an enabled event then forces a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefresh(RepeatEvent repeatEvent) {
        if (repeatEvent.enabled) {
            reloadNeeded = true;
            reloadAlbums();
        }
    }

    public final void runLayoutAnimation() {
        // Reloads and replays the item animation each time the list is replaced by a load, sort or
        // order change.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_album);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * A tap opens the album options dialog, while a long press opens the album's song list.
     */
    @Override
    public void onAlbumClick(View v, Album album) {
        albumOptions.showMoreAlbumDialog(album, this);
    }

    @Override
    public boolean onAlbumLongClick(View v, Album album) {
        openAlbum(v, album);
        // Returning true consumes the long press.
        return true;
    }

    public String[] albumIdArgs(long id) {
        // Single selection argument, for example id 42 becomes {"42"}, matching the one
        // placeholder in getAlbumSelection.
        return new String[]{String.valueOf(id)};
    }

    /**
     * A null album does nothing, leaving playAction unchanged. Otherwise the tracks of the album
     * are loaded in "track" order and delivered to onSongsLoaded.
     */
    @Override
    public void onAlbumMenuAction(Album album, String action) {
        if (album != null) {
            playAction = action;

            trackLoader = new SongListLoader(this, getContext());
            trackLoader.setSortOrder(getTrackSortOrder());
            trackLoader.addSelection(getAlbumSelection(), albumIdArgs(album.getId()));
            trackLoader.load();
        }
    }

    public String getAlbumSelection() {
        // Starts with AND so it can follow the loader's existing condition, and it binds album_id
        // through a placeholder rather than string concatenation.
        return " AND album_id = ?";
    }


    public String getTrackSortOrder() {
        return "track";
    }


    @Override
    public void onSongsLoaded(ArrayList<Song> songs) {

        // An empty result only shows a toast. This guard also keeps playSongs from reading
        // songs.get(0) on an empty list.
        if (songs.isEmpty()) {
            ToastUtil.showToast(getContext(), getString(R.string.txt_no_song_to_play));
            return;
        }

        // Each action is compared in turn. An action matching none of these four constants does
        // nothing.
        if (playAction.equals(AppConstants.ADD_TO_QUEUE)) {
            PlayerService.addToQueue(songs);
        } else if (playAction.equals(AppConstants.SHUFFLE)) {
            // Shuffle is enabled before the playlist is set and playback starts.
            PlayerService.setShuffle(true);
            PlayerService.setPlaylist(songs);
            PlayerService.play();
            PlayerActivity.start(getActivity());
        } else if (playAction.equals(AppConstants.PLAY_NEXT)) {
            PlayerService.playNext(songs);
        } else if (playAction.equals(AppConstants.PLAY)) {
            playSongs(songs);
        }
    }


    @Override
    public void onAlbumsLoaded(ArrayList<Album> albums1, ArrayList<Album> albums2) {
        // Cleared first, so a finished load leaves no thread reference behind.
        loadThread = null;

        // The lists are stored before the detach checks, so a later sort or merge still has the
        // latest data even when the UI update below is skipped.
        firstAlbums = albums1;
        secondAlbums = albums2;

        // The fragment may be detached, or its views unbound, by the time the load ends.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The load runs on its own thread, so all view and adapter work is posted to the UI
        // thread.
        activity.runOnUiThread(() -> {
            if (recyclerView == null) {
                return;
            }
            boolean reverse;

            String sortOrder = AppPreferences.getInstance(getContext()).getString(AppConstants.sortOrderTabAlbumKey);

            String sort = AppPreferences.getInstance(getContext()).getString(AppConstants.sortTabAlbumKey);

            // Descending only when the stored order string contains the descending key; any other
            // value sorts ascending.
            if (sortOrder.contains(AppConstants.sortOrderDescendingKey)) {
                reverse = true;
            } else {
                reverse = false;
            }

            // Order flag for MediaSorter: 1 for descending, 0 for ascending, for example a stored
            // descending order gives sortAlbums(list, sort, 1).
            int mOrderSort = reverse ? 1 : 0;
            String mSortBy = sort;
            Log.e("dbg1233", "mOrderSort: " + mOrderSort + "-----mSortBy: " + mSortBy);

            MediaSorter.sortAlbums(firstAlbums, mSortBy, mOrderSort);
            MediaSorter.sortAlbums(secondAlbums, mSortBy, mOrderSort);
            // Each group is sorted before merging, so allAlbums reads group one sorted, then group
            // two sorted.
            mergeAlbums();
            albumAdapter.setAlbums(allAlbums);
            updateEmptyState();
            progressBar.setVisibility(View.GONE);
            runLayoutAnimation();
        });
    }


    /**
     * Requires a non-empty list, and playback starts at index 0.
     */
    public final void playSongs(ArrayList<Song> songs) {
        PlayerService.setPlaylist(songs);
        PlayerService.setCurrentSong(songs.get(0), 0);
        PlayerService.play();
        PlayerActivity.start(getActivity());
    }

    public final void reloadAlbums() {
        // When true, the spinner shows and the empty text hides until onAlbumsLoaded updates them.
        // Every call starts a fresh loader and thread, without stopping a previous one.
        if (reloadNeeded) {
            progressBar.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            albumLoader = new AlbumLoader(getContext(), this);
            loadThread = new Thread(() -> albumLoader.load());
            loadThread.start();
        } else {
            // skip this reload once, the next one runs again
            reloadNeeded = true;
        }
    }

    /**
     * Setting false makes the next reloadAlbums call, such as the one in onStart, skip its load
     * once.
     */
    public void setReloadNeeded(boolean val) {
        reloadNeeded = val;
    }

    public void onSearchChanged(boolean isSearching, String text) {
        if (isSearching) {
            // The query is trimmed, for example " rock " filters by "rock", and the list jumps to
            // the top so the matches are visible.
            albumAdapter.setFilter(text.trim());
            recyclerView.scrollToPosition(0);
        } else {
            // Clearing the filter and resetting restores the full list. The empty-state views are
            // then set from the adapter, not from allAlbums.
            albumAdapter.setFilter(null);
            albumAdapter.resetList();

            recyclerView.setVisibility(albumAdapter.isEmpty() ? View.GONE : View.VISIBLE);
            tvEmpty.setVisibility(!albumAdapter.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public final void showSortPopup() {
        View parentLayout = getLayoutInflater().inflate(R.layout.popup_sort_album, null);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        // Half the screen width and focusable, so the popup takes touches while it is open.
        sortPopup = new PopupWindow(parentLayout, width / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sortPopup.setTouchable(true);
        sortPopup.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        sortPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        sortPopup.showAtLocation(tvEmpty, Gravity.TOP, 1000, 0);

        RadioGroup rgSortBy = parentLayout.findViewById(R.id.rgSortBy);
        RadioButton rbAlbum = parentLayout.findViewById(R.id.sort_by_album);
        RadioButton rbNumberOfTracks = parentLayout.findViewById(R.id.sort_by_number_of_tracks);
        RadioButton rbYearOfRelease = parentLayout.findViewById(R.id.sort_by_year_of_release);
        RadioButton rbArtist = parentLayout.findViewById(R.id.sort_by_artist);
        RadioGroup rgOrderBy = parentLayout.findViewById(R.id.rgOrderBy);
        RadioButton rbSmallToLarge = parentLayout.findViewById(R.id.sort_order_asc);
        RadioButton rbLargeToSmall = parentLayout.findViewById(R.id.sort_order_desc);

        // The buttons are preset from the stored preferences before the listeners are attached, so
        // presetting does not trigger a sort or a reversal.
        String sort = AppPreferences.getInstance(getContext()).getString(AppConstants.sortTabAlbumKey);
        if (AppConstants.sortByAlbumKey.equals(sort)) {
            rbAlbum.setChecked(true);
        } else if (AppConstants.sortByTrackCountKey.equals(sort)) {
            rbNumberOfTracks.setChecked(true);
        } else if (AppConstants.sortByYearKey.equals(sort)) {
            rbYearOfRelease.setChecked(true);
        } else if (AppConstants.sortByArtistKey.equals(sort)) {
            rbArtist.setChecked(true);
        }

        String order = AppPreferences.getInstance(getContext()).getString(AppConstants.sortOrderTabAlbumKey);
        if (AppConstants.sortOrderAscendingKey.contains(order)) {
            rbSmallToLarge.setChecked(true);
        } else if (AppConstants.sortOrderDescendingKey.contains(order)) {
            rbLargeToSmall.setChecked(true);
        }


        // Any pick saves the choice, re-sorts and closes the popup; onSortChanged also reads the
        // current order group.
        rgSortBy.setOnCheckedChangeListener((rgSortBy1, checkedId) -> {
            onSortChanged(rgSortBy, rgOrderBy);
            sortPopup.dismiss();
        });

        // Each change of order flips the current lists and closes the popup.
        rgOrderBy.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            onOrderChanged(radioGroup);
            sortPopup.dismiss();
        });

    }

    public final void onSortChanged(RadioGroup group, RadioGroup group1) {
        int id = group.getCheckedRadioButtonId();
        // The position of the checked order button within its group is passed to sortAlbums as the
        // order flag, the same argument that onAlbumsLoaded fills with 0 or 1.
        RadioButton rb = group1.findViewById(group1.getCheckedRadioButtonId());
        int index = group1.indexOfChild(rb);

        // Each case stores the new sort key so later loads reuse it, then sorts both groups with
        // it. An unknown id sorts nothing but still re-merges.
        switch (id) {
            case R.id.sort_by_album:
                AppPreferences.getInstance(getContext()).putString(AppConstants.sortTabAlbumKey, AppConstants.sortByAlbumKey);
                MediaSorter.sortAlbums(firstAlbums, AppConstants.sortByAlbumKey, index);
                MediaSorter.sortAlbums(secondAlbums, AppConstants.sortByAlbumKey, index);
                break;
            case R.id.sort_by_number_of_tracks:
                AppPreferences.getInstance(getContext()).putString(AppConstants.sortTabAlbumKey, AppConstants.sortByTrackCountKey);
                MediaSorter.sortAlbums(firstAlbums, AppConstants.sortByTrackCountKey, index);
                MediaSorter.sortAlbums(secondAlbums, AppConstants.sortByTrackCountKey, index);
                break;
            case R.id.sort_by_year_of_release:
                AppPreferences.getInstance(getContext()).putString(AppConstants.sortTabAlbumKey, AppConstants.sortByYearKey);
                MediaSorter.sortAlbums(firstAlbums, AppConstants.sortByYearKey, index);
                MediaSorter.sortAlbums(secondAlbums, AppConstants.sortByYearKey, index);
                break;
            case R.id.sort_by_artist:
                AppPreferences.getInstance(getContext()).putString(AppConstants.sortTabAlbumKey, AppConstants.sortByArtistKey);
                MediaSorter.sortAlbums(firstAlbums, AppConstants.sortByArtistKey, index);
                MediaSorter.sortAlbums(secondAlbums, AppConstants.sortByArtistKey, index);
                break;
        }

        mergeAlbums();

        albumAdapter.setAlbums(allAlbums);
        runLayoutAnimation();
    }

    public final void onOrderChanged(RadioGroup group) {
        int id =
                group.getCheckedRadioButtonId();

        if (id == R.id.sort_order_asc) // small to big
        {
            AppPreferences.getInstance(getContext()).putString(AppConstants.sortOrderTabAlbumKey, AppConstants.sortOrderAscendingKey);
        } else if (id == R.id.sort_order_desc) // big to small
        {
            AppPreferences.getInstance(getContext()).putString(AppConstants.sortOrderTabAlbumKey, AppConstants.sortOrderDescendingKey);
        }

        // The order change only flips the lists and does not sort them. This relies on both groups
        // already being sorted in the opposite order, which holds because the group listener fires
        // only when the checked button changes.
        Collections.reverse(secondAlbums);
        Collections.reverse(firstAlbums);

        // Each group is reversed on its own, so the first group stays ahead of the second after
        // merging.
        mergeAlbums();

        albumAdapter.setAlbums(allAlbums);
        runLayoutAnimation();
    }

    public void openAlbum(View v, Album album) {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).refreshFragmentsState(false);
            ListSongActivity.startAlbum(getActivity(), album.getId(), album.getTitle(), album.getCover().toString());
        }

    }

    public void openEqualizer() {
        startActivity(new Intent(getContext(), EqualizerActivity.class));
    }

    public final void mergeAlbums() {
        // Cleared and refilled in place, so the same list object is handed to the adapter each
        // time.
        allAlbums.clear();
        allAlbums.addAll(firstAlbums);
        allAlbums.addAll(secondAlbums);
    }

    public final void updateEmptyState() {
        // Skipped while the views are unbound. Exactly one of the grid and the empty text is
        // visible, chosen by whether allAlbums is empty.
        if (recyclerView != null && tvEmpty != null) {
            recyclerView.setVisibility(allAlbums.size() == 0 ? View.GONE : View.VISIBLE);
            tvEmpty.setVisibility(allAlbums.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
