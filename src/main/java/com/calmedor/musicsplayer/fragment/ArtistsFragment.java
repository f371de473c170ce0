/*
 * Lists the device's artists and lets the user sort them, search them and act on one artist's
 * songs. loadArtists runs an ArtistLoader on a new thread, and its onArtistsLoaded callback moves
 * to the UI thread. There it sorts the two returned lists by the stored sort key and order, then
 * joins them into displayedArtists for the adapter. A sort popup change stores the new choice and
 * re-sorts or reverses the same lists in place. A menu action loads that artist's songs through
 * SongListLoader, and onSongsLoaded hands them to PlayerService as pendingAction says; loads come
 * from onStart, EventCenter events and sticky EventBus events, gated by needsReload.
 */
package com.calmedor.musicsplayer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.event.RepeatEvent;
import app.event.SongEvent;
import app.dialog.ArtistDialogs;
import app.dialog.song.BaseFragment;
import app.callback.ArtistCallback;
import app.callback.SongsLoadedCallback;
import app.scan.ArtistLoader;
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
import com.calmedor.musicsplayer.activity.ListSongActivity;
import com.calmedor.musicsplayer.activity.PlayerActivity;
import com.calmedor.musicsplayer.adapter.ArtistAdapter;
import com.calmedor.musicsplayer.model.Artist;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.service.PlayerService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArtistsFragment extends BaseFragment implements ArtistCallback, ArtistAdapter.ArtistClickListener,
    ArtistAdapter.ArtistLongClickListener, SongsLoadedCallback {

  @BindView(R.id.recycler_view)
  public RecyclerView recyclerView;
  @BindView(R.id.tv_empty)
  public TextView tvEmpty;
  @BindView(R.id.progress_bar)
  public ProgressBar progressBar;
  @BindView(R.id.native_ads)
  public FrameLayout native_ads;

  public PopupWindow sortPopup;
  public ArtistAdapter adapter;
  public ArtistLoader artistLoader;
  public ArtistDialogs artistOptions;
  /**
   * Both lists are replaced by the loader's lists on each load and then sorted in place;
   * rebuildDisplayedList puts every primary artist before every secondary one.
   */
  public ArrayList<Artist> primaryArtists = new ArrayList<>();
  public ArrayList<Artist> secondaryArtists = new ArrayList<>();
  /**
   * One list instance for the fragment's life, refilled by rebuildDisplayedList and handed to the
   * adapter after each change.
   */
  public List<Artist> displayedArtists = new ArrayList<>();

  /**
   * One-shot gate for loadArtists: while true each call starts a load; when false, the next call
   * skips loading and sets it back to true.
   */
  public boolean needsReload = true;
  /**
   * Set when a load starts and cleared once its results reach the UI thread.
   */
  public Thread loadThread;

  public SongListLoader trackQuery;
  /**
   * Menu action stored by onArtistMenuAction and read by onSongsLoaded once that artist's songs
   * arrive.
   */
  public String pendingAction;
  /**
   * Last song seen by onDeleteSong, compared by reference so a repeated event for the same song
   * does not reload again.
   */
  public Song currentSong;

  @Override
  public void onItemClick(View view, Artist item) {
    // Skipped when the fragment is no longer attached to an activity.
    if (getActivity() != null) {
      ListSongActivity.startArtist(getActivity(), item.getId(), item.getName());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    inflater.inflate(R.menu.menu_tab, menu);
    MenuItem showArtists = menu.findItem(R.id.action_show_artist);
    showArtists.setVisible(true);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_sort) {
      showSortPopup();
    } else if (item.getItemId() == R.id.action_show_artist) {
      artistOptions.showUnhideArtistsDialog(this);
    } else if (item.getItemId() == R.id.action_equalizer) {
      // Opening the equalizer waits until a ready interstitial ad is closed; with no ad ready it
      // opens at once.
      if (AdManager.getInstance().isInterstitialReady()) {
        AdManager.getInstance().showInterstitial(new AdManager.InterstitialCallback() {
          @Override
          public void onAdClosed() {
            openEqualizer();
          }
        });
      } else {
        openEqualizer();
      }
    }
    // Every branch, including the handled ones, returns the superclass result.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onArtistsRefresh() {
    // Forces a load even if needsReload had been cleared.
    needsReload = true;
    loadArtists();
  }

  @Override
  public void onArtistsLoaded(ArrayList<Artist> artistArrayList, ArrayList<Artist> albumArtistArrayList) {
    // This callback arrives from the loader thread started in loadArtists(), so views are only
    // touched on the UI thread.
    // The fragment may be detached, or its views unbound, by the time the load ends.
    Activity activity = getActivity();
    if (activity == null) {
      return;
    }
    activity.runOnUiThread(() -> {
      if (recyclerView == null) {
        return;
      }
      loadThread = null;

      primaryArtists = artistArrayList;
      secondaryArtists = albumArtistArrayList;

      // Descending is detected by the stored order string containing the descending key and is
      // passed to MediaSorter as 1; any other stored order becomes 0.
      boolean mOrderSort = AppPreferences.getInstance(getContext()).getString(AppConstants.sortOrderTabArtistKey).contains(
          AppConstants.sortOrderDescendingKey);
      String mSortBy = AppPreferences.getInstance(getContext()).getString(AppConstants.sortTabArtistKey);
      Log.e("hnv1233", "mOrderSort: " + (mOrderSort ? 1 : 0) + "-----mSortBy: " + mSortBy);

      MediaSorter.sortArtists(primaryArtists, mSortBy, mOrderSort ? 1 : 0);
      MediaSorter.sortArtists(secondaryArtists, mSortBy, mOrderSort ? 1 : 0);

      // The two lists are sorted separately, so order holds within each part but not across them;
      // e.g. primary [B, D] and secondary [A, C] by name display as B, D, A, C.
      rebuildDisplayedList();
      adapter.setArtists(displayedArtists);
      updateEmptyState();
      progressBar.setVisibility(View.GONE);

      runLayoutAnimation();
    });
  }

  @Override
  public int[] getListenedEvents() {
    return new int[] {EventCenter.LIBRARY_CHANGED, EventCenter.SONGS_CHANGED};
  }

  @Override
  public void onEvent(int eventId, Object... params) {
    super.onEvent(eventId, params);
    // Both listened events force a reload.
    if (eventId == EventCenter.LIBRARY_CHANGED || eventId == EventCenter.SONGS_CHANGED) {
      needsReload = true;
      loadArtists();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    loadArtists();
  }

  @Override
  public void onArtistMenuAction(Artist artist, String menuAction) {
    if (artist == null) {
      return;
    }

    // pendingAction is set before load() so onSongsLoaded can choose the playback action when the
    // songs arrive.
    pendingAction = menuAction;
    trackQuery = new SongListLoader(this, getContext());
    trackQuery.setSortOrder(getTrackSortOrder());
    // Restricts the query to this artist's id, with songs ordered by track number.
    trackQuery.addSelection(getSelectionClause(), buildSelectionArgs(artist.getId()));
    trackQuery.load();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * Stores the new order, then reverses both lists instead of re-sorting them; this relies on the
   * lists already being sorted in the other direction, and the sort key is left unchanged.
   */
  public final void onOrderChanged(RadioGroup rg) {
    int sortOrderId = rg.getCheckedRadioButtonId();
    if (sortOrderId == R.id.sort_order_asc) {
      AppPreferences.getInstance(getContext())
          .putString(AppConstants.sortOrderTabArtistKey, AppConstants.sortOrderAscendingKey);
    } else if (sortOrderId == R.id.sort_order_desc) {
      AppPreferences.getInstance(getContext())
          .putString(AppConstants.sortOrderTabArtistKey, AppConstants.sortOrderDescendingKey);
    }

    Collections.reverse(primaryArtists);
    Collections.reverse(secondaryArtists);

    rebuildDisplayedList();
    adapter.setArtists(displayedArtists);
    runLayoutAnimation();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_artists;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (getContext() == null) {
      return;
    }

    // onArtistsLoaded, applySearch and the sort handlers all use this adapter, so they need the
    // view to have been created with a context.
    adapter = new ArtistAdapter();
    adapter.setOnItemClickListener(this);
    adapter.setOnItemLongClickListener(this);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setHasFixedSize(true);

    BannerAdHelper.getInstance().loadBannerAd(getActivity(), native_ads);

    // Used by the show-artist menu item and by onMoreClick.
    artistOptions = new ArtistDialogs(getContext());
  }

  public final void onSortByChanged(RadioGroup rgSortBy, RadioGroup rgOrderBy) {
    int sortById = rgSortBy.getCheckedRadioButtonId();
    int sortOrderId = rgOrderBy.getCheckedRadioButtonId();
    // The order flag is the position of the checked button among rgOrderBy's children, passed to
    // MediaSorter as its order argument.
    int sortOrder = rgOrderBy.indexOfChild(rgOrderBy.findViewById(sortOrderId));
    // Either choice stores the sort key and re-sorts both lists; with neither button checked the
    // lists keep their order but are still redisplayed.
    if (sortById == R.id.sort_by_artist) {
      AppPreferences.getInstance(getContext()).putString(AppConstants.sortTabArtistKey, AppConstants.sortByArtistKey);
      MediaSorter.sortArtists(primaryArtists, AppConstants.sortByArtistKey, sortOrder);
      MediaSorter.sortArtists(secondaryArtists, AppConstants.sortByArtistKey, sortOrder);
    } else if (sortById == R.id.sort_by_number) {
      AppPreferences.getInstance(getContext()).putString(AppConstants.sortTabArtistKey, AppConstants.sortByTrackCountKey);
      MediaSorter.sortArtists(primaryArtists, AppConstants.sortByTrackCountKey, sortOrder);
      MediaSorter.sortArtists(secondaryArtists, AppConstants.sortByTrackCountKey, sortOrder);
    }

    rebuildDisplayedList();
    adapter.setArtists(displayedArtists);
    runLayoutAnimation();
  }

  @Override
  public void onSongsLoaded(ArrayList<Song> songs) {
    // An empty result only shows a toast; nothing is queued or played.
    if (songs.isEmpty()) {
      ToastUtil.showToast(getContext(), getString(R.string.txt_no_song_to_play));
      return;
    }

    if (songs.isEmpty()) {
      ToastUtil.showToast(getContext(), getString(R.string.txt_no_song_to_play));
      return;
    }

    // Add-to-queue appends, shuffle enables shuffle and plays a new playlist, play-next goes to
    // playNext, and play starts from the first song; any other value does nothing.
    if (pendingAction.equals(AppConstants.addToQueueKey)) {
      PlayerService.addToQueue(songs);
    } else if (pendingAction.equals(AppConstants.shuffleKey)) {
      PlayerService.setShuffle(true);
      PlayerService.setPlaylist(songs);
      PlayerService.play();

      PlayerActivity.start(getActivity());
    } else if (pendingAction.equals(AppConstants.playNextKey)) {
      PlayerService.playNext(songs);
    } else if (pendingAction.equals(AppConstants.playKey)) {
      playSongsNow(songs);
    }
  }

  /**
   * With a sticky subscription the latest SongEvent is delivered on registration; the reference
   * check keeps a redelivery of the same song from reloading.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onDeleteSong(SongEvent event) {
    if (event.song != currentSong) {
      currentSong = event.song;
      loadArtists();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onRefresh(RepeatEvent event) {
    loadArtists();
  }

  public final void loadArtists() {
    // Example: after setNeedsReload(false), the next onStart skips loading and re-arms the flag,
    // so a later event does load.
    if (needsReload) {
      progressBar.setVisibility(View.VISIBLE);
      tvEmpty.setVisibility(View.GONE);

      artistLoader = new ArtistLoader(getContext(), this);
      // A plain thread runs the loader; onArtistsLoaded moves back to the UI thread itself.
      loadThread = new Thread(() -> artistLoader.load());
      loadThread.start();
    } else {
      needsReload = true;
    }
  }

  public final void runLayoutAnimation() {
    // Loaded again on each call so the entries animate in after every load, sort or order change.
    final LayoutAnimationController controller =
        AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_album);

    recyclerView.setLayoutAnimation(controller);
    recyclerView.scheduleLayoutAnimation();
  }

  public void setNeedsReload(boolean needsReload) {
    this.needsReload = needsReload;
  }

  public void applySearch(boolean searchFlag, String searchQuery) {
    // Only the clearing branch refreshes the empty-state views; a search leaves their visibility
    // as it was.
    if (searchFlag) {
      adapter.applyFilter(searchQuery.trim());
      // Scrolls the content to the top.
      recyclerView.scrollToPosition(0);
    } else {
      adapter.applyFilter(null);
      adapter.resetFilter();
      updateEmptyState();
    }
  }

  public String getSelectionClause() {
    // Starts with " AND ", so it forms valid SQL only when appended after another condition; its
    // one placeholder is filled by buildSelectionArgs.
    return " AND " + MediaStore.Audio.Media.ARTIST_ID + " = ?";
  }

  public String[] buildSelectionArgs(long artistId) {
    // Example: artist id 42 becomes the single argument "42".
    return new String[] {String.valueOf(artistId)};
  }

  public String getTrackSortOrder() {
    return MediaStore.Audio.Media.TRACK;
  }

  @Override
  public void onMoreClick(View view, Artist item) {
    artistOptions.showArtistMenu(item, this);
  }

  public final void showSortPopup() {
    // inflate the layout of the popup window
    View popupView = getLayoutInflater().inflate(R.layout.popup_sort_artist, null);

    // get device size
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int width = displayMetrics.widthPixels;

    // Popup width is half the screen width; e.g. a 1080-pixel-wide display gives 540.
    int popupWidth = width / 2;
    int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    sortPopup = new PopupWindow(popupView, popupWidth, popupHeight, true);
    sortPopup.setTouchable(true);
    sortPopup.setOutsideTouchable(true);
    sortPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    sortPopup.showAtLocation(tvEmpty, Gravity.TOP, 1000, 0);

    RadioGroup rgSortBy = popupView.findViewById(R.id.rgSortBy);
    RadioButton rbArtist = popupView.findViewById(R.id.sort_by_artist);
    RadioButton rbNumOfSongs = popupView.findViewById(R.id.sort_by_number);

    RadioGroup rgOrder = popupView.findViewById(R.id.rgOrderBy);
    RadioButton rbAsc = popupView.findViewById(R.id.sort_order_asc);
    RadioButton rbDesc = popupView.findViewById(R.id.sort_order_desc);

    String sortById = AppPreferences.getInstance(getContext()).getString(AppConstants.sortTabArtistKey);
    if (AppConstants.sortByArtistKey.equals(sortById)) {
      rbArtist.setChecked(true);
    } else if (AppConstants.sortByTrackCountKey.equals(sortById)) {
      rbNumOfSongs.setChecked(true);
    }

    String sortOrder = AppPreferences.getInstance(getContext()).getString(AppConstants.sortOrderTabArtistKey);
    // Here the stored value is tested as a substring of each key, the reverse of the test in
    // onArtistsLoaded.
    if (AppConstants.sortOrderAscendingKey.contains(sortOrder)) {
      rbAsc.setChecked(true);
    } else if (AppConstants.sortOrderDescendingKey.contains(sortOrder)) {
      rbDesc.setChecked(true);
    }

    // Listeners are attached only after the stored state is pre-checked, so restoring it does not
    // re-sort; a later change applies and then closes the popup.
    rgSortBy.setOnCheckedChangeListener((radioGroup, i) -> {
      onSortByChanged(rgSortBy, rgOrder);
      sortPopup.dismiss();
    });

    rgOrder.setOnCheckedChangeListener((radioGroup, i) -> {
      onOrderChanged(rgOrder);
      sortPopup.dismiss();
    });
  }

  @Override
  public boolean onItemLongClick(View view, Artist item) {
    // A long press acts like a tap and returns true to consume the event.
    onItemClick(view, item);
    return true;
  }

  public void openEqualizer() {
    startActivity(new Intent(getContext(), EqualizerActivity.class));
  }

  public final void playSongsNow(ArrayList<Song> songs) {
    PlayerService.setPlaylist(songs);
    // songs is non-empty here because onSongsLoaded returns early on an empty list.
    PlayerService.setCurrentSong(songs.get(0), 0);
    PlayerService.play();

    PlayerActivity.start(getActivity());
  }

  public final void rebuildDisplayedList() {
    // Example: 3 primary and 2 secondary artists give 5 entries, primary first; an artist present
    // in both lists appears twice.
    displayedArtists.clear();
    displayedArtists.addAll(primaryArtists);
    displayedArtists.addAll(secondaryArtists);
  }

  public final void updateEmptyState() {
    // The recycler and the empty text are always set to opposite visibility, both taken from
    // adapter.isFilterEmpty().
    recyclerView.setVisibility(adapter.isFilterEmpty() ? View.GONE : View.VISIBLE);
    tvEmpty.setVisibility(adapter.isFilterEmpty() ? View.VISIBLE : View.GONE);
  }
}
