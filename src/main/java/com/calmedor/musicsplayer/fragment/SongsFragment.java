/*
 * Shows a list of songs in a swipe-to-refresh RecyclerView, loads it on a background thread and
 * keeps the adapter's playing-song highlight in step with the player. loadSongs starts a
 * SongListLoader on a new thread. onSongsLoaded then switches to the UI thread, sorts the list by
 * the stored field and order, and hands it to the adapter. Song taps, the shuffle item and the
 * per-song menu drive PlayerService's static controls, while onEvent and the EventBus subscribers
 * react to playback and library changes. The sort popup saves the chosen field and order to
 * AppPreferences and re-sorts the shared songs list in place.
 */
package com.calmedor.musicsplayer.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.event.RepeatEvent;
import app.event.SongEvent;
import app.dialog.song.BaseFragment;
import app.dialog.song.SongPopupDialog;
import app.callback.SongsLoadedCallback;
import app.scan.SongListLoader;
import app.events.AdManager;
import app.events.AppConstants;
import app.events.AppPreferences;
import app.events.BannerAdHelper;
import app.events.EventCenter;
import app.events.MediaSorter;
import app.events.ToastUtil;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.activity.EqualizerActivity;
import com.calmedor.musicsplayer.activity.MainActivity;
import com.calmedor.musicsplayer.activity.PlayerActivity;
import com.calmedor.musicsplayer.adapter.SongAdapter;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.service.PlayerService;
import com.calmedor.musicsplayer.widget.recyclerfastscroll.RecyclerViewFastScroller;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SongsFragment extends BaseFragment implements SongsLoadedCallback, SongAdapter.OnSongMenuListener, SongAdapter.OnSongClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Context kept from onAttach and used for preferences, service binding and posting loader
     * results back to the UI thread.
     */
    public FragmentActivity activity;
    public SongAdapter adapter;
    public PopupWindow sortPopup;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Thread running the current load; it is set to null in onSongsLoaded and is only started
     * here, never joined or interrupted.
     */
    public Thread loadThread;
    /**
     * Gate read by loadSongs: true loads, and false skips one call and flips back to true. It
     * starts true so the first onStart loads.
     */
    public boolean needsReload = true;
    /**
     * Last song taken from a SongEvent, compared by reference in onDeleteSong.
     */
    public Song deletedSong;
    public SongListLoader songLoader;
    /**
     * Working list that a finished load replaces; sorting and order reversal change it in place
     * before it is handed to the adapter.
     */
    public ArrayList<Song> songs = new ArrayList<>();
    public PlayerService playerService;
    /**
     * Set from bindService's return value, so it can be true before onServiceConnected has
     * delivered playerService; unbindPlayerService checks it.
     */
    public boolean serviceBound = false;
    /**
     * Ringtone that setAsRingtone applies and then clears; while it is null, setAsRingtone does
     * nothing.
     */
    public Uri ringtoneUri;

    @BindView(R.id.adView2)
    public FrameLayout adView2;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    /**
     * Both views read adapter.isEmpty, so exactly one of the list and the empty label is visible;
     * it is called after each change to the adapter's contents.
     */
    public final void updateEmptyState() {
        recyclerView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // The cast requires the binder to be a PlayerService.LocalBinder; any other binder
            // type throws ClassCastException.
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) iBinder;
            playerService = binder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; playerService keeps its last reference.
            serviceBound = false;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_songs;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 13 on Android 6.0 or later, the ringtone is applied only if
        // Settings.System.canWrite now reports the permission granted; below that level nothing
        // happens.
        if (requestCode == 13 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(activity)) {
                setAsRingtone();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a FragmentActivity makes this cast throw ClassCastException.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_tab, menu);

        MenuItem item = menu.findItem(R.id.action_shuffle);
        // Forces the shuffle item visible whatever its state in menu_tab.
        item.setVisible(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unbindPlayerService();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sort) {
            showSortPopup();
        } else if (item.getItemId() == R.id.action_shuffle) {

            // Shuffle uses the adapter's current songs rather than the songs field, turns shuffle
            // on, starts playback and opens the player screen.
            PlayerService.setPlaylist(adapter.getSongs());
            PlayerService.setShuffle(true);
            PlayerService.play();
            PlayerActivity.start(getActivity());
        } else if(item.getItemId() == R.id.action_equalizer) {
            // When an interstitial is ready it is shown first and the equalizer opens from its
            // callback; otherwise the equalizer opens straight away.
            if(AdManager.getInstance().isInterstitialReady()) {
                AdManager.getInstance().showInterstitial(this::openEqualizer);
            } else {
                openEqualizer();
            }

        }
        return super.onOptionsItemSelected(item);
    }

    public void openEqualizer() {
        startActivity(new Intent(activity, EqualizerActivity.class));
    }


    @Override
    public void onStart() {
        super.onStart();
        // Each start reloads, unless needsReload was cleared (for example by onPermissionNeeded),
        // in which case this one start skips loading.
        loadSongs();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a host activity, the adapter, the refresh listener and the service binding are
        // not set up.
        if (activity == null) {
            return;
        }

        BannerAdHelper.getInstance().loadBannerAd(getActivity(), adView2);

        adapter = new SongAdapter();
        adapter.setOnSongMenuListener(this);
        adapter.setOnSongClickListener(this);
        recyclerView.setAdapter(adapter);
        // This manager is replaced further down by one that also toggles the fast scroller.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(true);

        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);


        RecyclerViewFastScroller fastScroller = view.findViewById(R.id.fastscroller);

        // After each layout pass, compares the number of visible rows with the adapter's item
        // count.
        LinearLayoutManager layoutManager2 = new androidx.recyclerview.widget.LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {

            // Shows the fast scroller only when the list does not fit on screen
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                final int lastVisibleItemPosition = findLastVisibleItemPosition();
                // Example: first 0 and last 9 give 10 rows shown, so with 25 songs 25 > 10 and the
                // scroller is shown; with 8 songs the last is 7, 8 > 8 fails and it is hidden.
                final int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                fastScroller.setVisibility(SongsFragment.getAdapter(SongsFragment.this).getItemCount() > itemsShown ? View.VISIBLE : View.GONE);
            }

        };
        recyclerView.setLayoutManager(layoutManager2);
        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        // Binding is asynchronous, so playerService stays null until onServiceConnected runs.
        PlayerService.initialize();
        bindPlayerService();
    }

    @Override
    public void onSongMenuClick(View view, Song song, int position) {
        if (activity == null || getActivity() == null) return;

        SongPopupDialog menuDialog = new SongPopupDialog();
        menuDialog.setSong(song, position);

        menuDialog.setListener(new SongPopupDialog.SongActionListener() {
            @Override
            public void onPermissionNeeded() {
                // Skips the next loadSongs call once, so the next one, for example from onStart,
                // does not reload.
                setNeedsReload(false);
            }

            @Override
            public void onSongDeleted(Song song) {
                // Removes the song from the adapter and stops any refresh spinner.
                getAdapter(SongsFragment.this).removeSong(song);
                getSwipeRefreshLayout(SongsFragment.this).setRefreshing(false);
            }
        });
        if (adapter.getCurrentSong() != null) {
            // Paths are compared rather than objects: for the adapter's current song the dialog
            // hides rename and delete and calls enableShowBottom.
            if (song.getPath().equals(adapter.getCurrentSong().getPath())) {
                menuDialog.addHiddenAction(R.id.action_rename);
                menuDialog.addHiddenAction(R.id.action_delete);

                menuDialog.enableShowBottom();
            }
        }
        menuDialog.showPopup(getFragmentManager());

    }

    @Override
    public boolean onSongLongClick(View view, Song song) {

        // Returns true, consuming the long press without any action.
        return true;
    }

    @Override
    public void onSongClick(View view, Song song, int position) {

        if (getActivity() == null) {
            return;
        }

        ((MainActivity) getActivity()).closeSearch();
        // The whole adapter list becomes the playlist and the tapped song the current one, with -1
        // passed as the second argument.
        PlayerService.setPlaylist(adapter.getSongs());

        PlayerService.setCurrentSong(song, -1);
        PlayerService.play();

        PlayerActivity.start(getActivity());

    }

    @Override
    public void onSongsLoaded(final ArrayList<Song> songs) {
        loadThread = null;
        // The activity kept from onAttach, since the fragment may be detached by now; its views
        // are then unbound and nothing is shown.
        activity.runOnUiThread(() -> {
            if (recyclerView == null) {
                return;
            }
            SongsFragment.this.songs = songs;
            swipeRefreshLayout.setRefreshing(false);
            String sortOrderStr = AppPreferences.getInstance(activity).getString(AppConstants.sortOrderSongsKey);
            // Descending is chosen only when the stored order string contains the descending key:
            // that case gives 1, and any other stored value gives 0.
            int sortOrder = sortOrderStr.contains(AppConstants.sortOrderDescendingKey) ? 1 : 0;
            String sortBy = AppPreferences.getInstance(activity).getString(AppConstants.sortTabSongsKey);
            MediaSorter.sortSongs(SongsFragment.this.songs, sortBy, sortOrder);

            // Scheduled before setSongs so that the layout pass triggered by the new data plays
            // the animation.
            runLayoutAnimation();
            adapter.setSongs(SongsFragment.this.songs);
            updateEmptyState();
        });
    }

    @Override
    public int[] getListenedEvents() {
        // onEvent handles each of these tags.
        return new int[]{EventCenter.SONG_PLAYING
                , EventCenter.SONG_PAUSED
                , EventCenter.PLAYBACK_STOPPED
                , EventCenter.PLAYBACK_CLEARED
                , EventCenter.SONG_DELETED
                , EventCenter.LIBRARY_CHANGED
                , EventCenter.PLAYBACK_STATE};
    }

    @Override
    public void onEvent(int eventTag, Object... params) {
        super.onEvent(eventTag, params);

        if (eventTag == EventCenter.SONG_PLAYING) {
            // SONG_PLAYING carries the Song as params[0].
            adapter.setCurrentSong((Song) params[0]);
            adapter.setPlaying(true);
        } else if (eventTag == EventCenter.SONG_PAUSED) {
            adapter.setPlaying(false);
        } else if (eventTag == EventCenter.PLAYBACK_STOPPED || eventTag == EventCenter.PLAYBACK_CLEARED) {
            adapter.setCurrentSong(null);
            adapter.setPlaying(false);
        } else if (eventTag == EventCenter.LIBRARY_CHANGED) {
            adapter.setCurrentSong(null);
            adapter.setPlaying(false);
            // The gate is re-armed first so that a pending skip from onPermissionNeeded cannot
            // swallow this library reload.
            needsReload = true;
            loadSongs();
        } else if (eventTag == EventCenter.SONG_DELETED) { // delete song
            // The song is removed from the adapter and the empty label is updated, without a
            // reload.
            adapter.removeSong((Song) params[0]);
            updateEmptyState();

        } else if (eventTag == EventCenter.PLAYBACK_STATE) {
            if (params.length > 0) {
                if (params[0] != null) {
                    // Reads params[1] as the Song and params[2] as the playing flag once params[0]
                    // is non-null.
                    adapter.setCurrentSong((Song) params[1]);
                    adapter.setPlaying((Boolean) params[2]);
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteSong(SongEvent songEvent) {
        Song song = songEvent.song;
        // Compared by reference, so a sticky event redelivered with the same Song object does not
        // trigger another reload.
        if (song != this.deletedSong) {
            this.deletedSong = song;
            loadSongs();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefresh(RepeatEvent event) {
        // The list is cleared before reloading; whether the reload runs still depends on
        // needsReload.
        songs.clear();
        loadSongs();
        Log.e("hnv123", "onRefresh");
    }

    /**
     * Static accessor used from the anonymous listeners inside this class.
     */
    public static SwipeRefreshLayout getSwipeRefreshLayout(SongsFragment songsFragment) {
        return songsFragment.swipeRefreshLayout;
    }

    public static SongAdapter getAdapter(SongsFragment songsFragment) {
        return songsFragment.adapter;
    }

    public void setNeedsReload(boolean needsReload) {
        this.needsReload = needsReload;
    }


    public final void bindPlayerService() {
        Intent intent = new Intent(activity, PlayerService.class);
        // The flag comes from bindService's result, not from the connection callback;
        // BIND_AUTO_CREATE creates the service if it is not running.
        serviceBound = activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public final void unbindPlayerService() {
        if (serviceBound) {
            try {
                // Exceptions from unbinding are ignored, and serviceBound keeps its value.
                activity.unbindService(serviceConnection);
            } catch (Exception e) {
            }
        }
    }


    /**
     * needsReload true means load; false means skip this one call and re-arm. Every load runs on a
     * new background thread with a new loader, and the result comes back through onSongsLoaded.
     */
    public final void loadSongs() {
        if (needsReload) {
            // The empty label is hidden during loading so it does not flash before results arrive.
            tvEmpty.setVisibility(View.GONE);
            songLoader = new SongListLoader(this, activity);
            loadThread = new Thread(() -> songLoader.load());
            loadThread.start();
        } else {
            needsReload = true;
        }
    }

    @Override
    public void onRefresh() {
        // Forces a load even if a skip was pending; the spinner stops in onSongsLoaded.
        needsReload = true;
        swipeRefreshLayout.setRefreshing(true);
        loadSongs();
    }


    public final void runLayoutAnimation() {
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_album);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }

    public final void showSortPopup() {
        View customView = getLayoutInflater().inflate(R.layout.popup_sort_songs, null);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The popup is half the screen width, so a 1080-px-wide display gives a 540 px popup; the
        // last argument makes it focusable.
        sortPopup = new PopupWindow(customView, width / 2, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        sortPopup.setTouchable(true);
        sortPopup.setOutsideTouchable(true);
        // A background drawable, here built from a null bitmap, is set so that outside touches can
        // dismiss the popup.
        sortPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        // tvEmpty only supplies the window to attach to; the popup is placed at the top with a
        // 1000 px x offset.
        sortPopup.showAtLocation(tvEmpty, Gravity.TOP, 1000, 0);

        RadioGroup rgSortBy = customView.findViewById(R.id.rgSortBy);
        RadioButton sortByName = customView.findViewById(R.id.sort_by_name);
        RadioButton sortByAlbum = customView.findViewById(R.id.sort_by_album);
        RadioButton sortByArtist = customView.findViewById(R.id.sort_by_artist);
        RadioButton sortByDuration = customView.findViewById(R.id.sort_by_duration);
        RadioButton sortBySize = customView.findViewById(R.id.sort_by_size);
        RadioButton sortByDate = customView.findViewById(R.id.sort_by_date);
        RadioGroup rgOrderBy = customView.findViewById(R.id.rgOrderBy);
        RadioButton sortOrderAsc = customView.findViewById(R.id.sort_order_asc);
        RadioButton sortOrderDesc = customView.findViewById(R.id.sort_order_desc);


        String sortByStr = AppPreferences.getInstance(activity).getString(AppConstants.sortTabSongsKey);
        // Checks the button for the stored field; for an unrecognized value, no button is checked.
        if (AppConstants.sortByNameKey.equals(sortByStr)) {
            sortByName.setChecked(true);
        } else if (AppConstants.sortByAlbumKey.equals(sortByStr)) {
            sortByAlbum.setChecked(true);
        } else if (AppConstants.sortByArtistKey.equals(sortByStr)) {
            sortByArtist.setChecked(true);
        } else if (AppConstants.sortByDurationKey.equals(sortByStr)) {
            sortByDuration.setChecked(true);
        } else if (AppConstants.sortBySizeKey.equals(sortByStr)) {
            sortBySize.setChecked(true);
        } else if (AppConstants.sortByDateKey.equals(sortByStr)) {
            sortByDate.setChecked(true);
        }

        String sortOrderStr = AppPreferences.getInstance(activity).getString(AppConstants.sortOrderSongsKey);
        // Tests whether each key contains the stored string, ascending first.
        if (AppConstants.sortOrderAscendingKey.contains(sortOrderStr)) {
            sortOrderAsc.setChecked(true);
        } else if (AppConstants.sortOrderDescendingKey.contains(sortOrderStr)) {
            sortOrderDesc.setChecked(true);
        }

        // Listeners are attached after preselection so that checking the stored choices does not
        // fire them; each change is applied and the popup then closes.
        rgSortBy.setOnCheckedChangeListener((buttonView, checkedId) -> {
            onSortFieldChanged(buttonView, rgOrderBy);
            sortPopup.dismiss();
        });
        rgOrderBy.setOnCheckedChangeListener((buttonView, checkedId) -> {
            onOrderChanged(buttonView);
            sortPopup.dismiss();
        });
    }

    public final void onSortFieldChanged(RadioGroup rgSortBy, RadioGroup rgOrderBy) {
        int sortByID = rgSortBy.getCheckedRadioButtonId();
        // The order value is the checked button's position among rgOrderBy's children, passed
        // straight to sortSongs.
        int sortOrder = rgOrderBy.indexOfChild(rgOrderBy.findViewById(rgOrderBy.getCheckedRadioButtonId()));
        Log.e("hnv233323", "sortBy:" + sortOrder);
        switch (sortByID) {
            case R.id.sort_by_name:
                AppPreferences.getInstance(activity).putString(AppConstants.sortTabSongsKey, AppConstants.sortByNameKey);
                MediaSorter.sortSongs(songs, AppConstants.sortByNameKey, sortOrder);
                break;
            case R.id.sort_by_album:
                AppPreferences.getInstance(activity).putString(AppConstants.sortTabSongsKey, AppConstants.sortByAlbumKey);
                MediaSorter.sortSongs(songs, AppConstants.sortByAlbumKey, sortOrder);
                break;
            case R.id.sort_by_artist:
                AppPreferences.getInstance(activity).putString(AppConstants.sortTabSongsKey, AppConstants.sortByArtistKey);
                MediaSorter.sortSongs(songs, AppConstants.sortByArtistKey, sortOrder);
                break;
            case R.id.sort_by_duration:
                AppPreferences.getInstance(activity).putString(AppConstants.sortTabSongsKey, AppConstants.sortByDurationKey);
                MediaSorter.sortSongs(songs, AppConstants.sortByDurationKey, sortOrder);
                break;
            case R.id.sort_by_size:
                AppPreferences.getInstance(activity).putString(AppConstants.sortTabSongsKey, AppConstants.sortBySizeKey);
                MediaSorter.sortSongs(songs, AppConstants.sortBySizeKey, sortOrder);
                break;
            case R.id.sort_by_date:
                AppPreferences.getInstance(activity).putString(AppConstants.sortTabSongsKey, AppConstants.sortByDateKey);
                MediaSorter.sortSongs(songs, AppConstants.sortByDateKey, sortOrder);
                break;
        }
        adapter.setSongs(songs);
        runLayoutAnimation();
    }

    public final void onOrderChanged(RadioGroup rgOrderBy) {
        int orderByID = rgOrderBy.getCheckedRadioButtonId();
        if (orderByID == R.id.sort_order_asc) {
            AppPreferences.getInstance(activity).putString(AppConstants.sortOrderSongsKey, AppConstants.sortOrderAscendingKey);
            // Either choice reverses the current list rather than re-sorting it, and stores the
            // picked order for the next load.
            Collections.reverse(songs);
        } else if (orderByID == R.id.sort_order_desc) {
            AppPreferences.getInstance(activity).putString(AppConstants.sortOrderSongsKey, AppConstants.sortOrderDescendingKey);
            Collections.reverse(songs);
        }
        adapter.setSongs(songs);
        runLayoutAnimation();
    }

    public final void setAsRingtone() {
        if (ringtoneUri != null) {
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, ringtoneUri);
            ToastUtil.showToastResource(R.string.msg_change_ringtone_successful);
            // Cleared after use so that a later permission result does not apply it again.
            this.ringtoneUri = null;
        }
    }

    public void applySearch(boolean isEnter, String searchStr) {
        if (isEnter) {
            // The filter text is trimmed and the list is scrolled back to the top.
            adapter.setFilter(searchStr.trim());
            recyclerView.scrollToPosition(0);
            updateEmptyState();
        } else {
            // Leaving search drops the filter and restores the adapter's full data.
            adapter.setFilter(null);
            adapter.resetData();
            updateEmptyState();
        }
    }


}
