/*
 * Lists storage folders with a search filter on the options menu. showLoading runs a
 * StorageFolderLoadTask after cancelling any earlier one, and onFoldersLoaded fills the adapter
 * and updates the empty-state views. onStop cancels a running task. The search action filters only
 * on submit, and collapsing it resets the filter. Loads start on onStart and on EventCenter
 * library or song changes, gated by needsReload.
 */
package com.calmedor.musicsplayer.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.event.SongEvent;
import app.dialog.song.BaseFragment;
import app.events.AdManager;
import app.events.EventCenter;
import app.scan.StorageFolderLoadTask;
import app.callback.FolderCallback;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Folder;
import com.calmedor.musicsplayer.widget.FolderAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

public class FoldersFragment extends BaseFragment implements FolderCallback {

  @BindView(R.id.tv_empty)
  public TextView tvEmpty;
  @BindView(R.id.recycler_view)
  public RecyclerView recyclerView;
  @BindView(R.id.progress_bar)
  public ProgressBar progressBar;
  @BindView(R.id.native_ads)
  public FrameLayout native_ads;

  public FolderAdapter adapter;
  public MenuItem searchItem;
  public AsyncTask loadTask;
  /**
   * One-shot gate for showLoading: when false, the next call skips loading and sets it back to
   * true.
   */
  public boolean needsReload = true;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Report that this fragment would like to participate in populating the options menu.
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_tab, menu);
    searchItem = menu.findItem(R.id.action_search);

    final SearchView searchView = (SearchView) searchItem.getActionView();
    searchView.setQueryHint(getString(R.string.search_for_folders));
    searchView.setMaxWidth(Integer.MAX_VALUE);
    searchView.setBackgroundResource(R.drawable.border_searchview);
    // Filtering happens only on submit; onQueryTextChange returns false and does nothing, so
    // typing alone leaves the list unchanged.
    final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        // perform query here
        adapter.applyFilter(query.trim());
        // Scrolls the content to the top.
        recyclerView.scrollToPosition(0);
        return true;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        return false;
      }
    };
    // The query listener is attached only while the search view is expanded, so no submit filters
    // while it is collapsed.
    searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
      @Override
      public boolean onMenuItemActionExpand(MenuItem item) {
        searchView.setOnQueryTextListener(queryListener);
        // Expanding clears any filter and hides the empty text; collapsing resets the filter and
        // updateViews restores the views.
        adapter.applyFilter(null);
        tvEmpty.setVisibility(View.GONE);
        return true;
      }

      @Override
      public boolean onMenuItemActionCollapse(MenuItem item) {
        searchView.setOnQueryTextListener(null);
        adapter.resetFilter();
        updateViews();
        return true;
      }
    });
    // Search stays hidden until the adapter has items, and also while no adapter exists;
    // updateViews sets it again after each load or collapse.
    searchItem.setVisible(adapter != null && !adapter.isFilterEmpty());
  }

  @Override
  public int[] getListenedEvents() {
    return new int[] {EventCenter.LIBRARY_CHANGED, EventCenter.SONGS_CHANGED};
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onDeleteSong(SongEvent event) {
    // do nothing
  }

  @Override
  public void onEvent(int eventId, Object... params) {
    super.onEvent(eventId, params);
    if (eventId == EventCenter.LIBRARY_CHANGED || eventId == EventCenter.SONGS_CHANGED) {
      // Library and song changes force a reload even if the flag had been cleared.
      needsReload = true;
      showLoading();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    showLoading();
  }

  @Override
  public void onStop() {
    // A running load is cancelled when the fragment stops; onStart starts a new one.
    cancelLoadTask();
    super.onStop();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_folders;
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (getContext() == null) {
      return;
    }

    adapter = new FolderAdapter();
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setHasFixedSize(true);

    AdManager.loadNativeAd(getActivity(), native_ads);
  }

  public final void cancelLoadTask() {
    if (loadTask != null) {
      if (!loadTask.isCancelled()) {
        // cancel(true) allows interrupting a running task; the reference is dropped either way, so
        // showLoading starts fresh.
        loadTask.cancel(true);
      }
      loadTask = null;
    }
  }

  public final void showLoading() {
    if (needsReload) {
      progressBar.setVisibility(View.VISIBLE);
      tvEmpty.setVisibility(View.GONE);
      cancelLoadTask();
      // The earlier task is cancelled first, so only one task is referenced at a time.
      loadTask = new StorageFolderLoadTask(getContext(), this).execute();
    } else {
      needsReload = true;
    }
  }

  @Override
  public void onFoldersLoaded(ArrayList<Folder> folders) {
    progressBar.setVisibility(View.GONE);
    adapter.setFolders(folders);
    updateViews();
  }

  @Override
  public void onFoldersChanged(ArrayList<Folder> folders) {
  }

  public final void updateViews() {
    recyclerView.setVisibility(adapter.isFilterEmpty() ? View.GONE : View.VISIBLE);
    tvEmpty.setVisibility(adapter.isFilterEmpty() ? View.VISIBLE : View.GONE);

    // searchItem is null until the options menu is created, so loads that finish first skip this
    // step.
    if (searchItem != null) {
      searchItem.setVisible(!adapter.isFilterEmpty());
    }
  }
}
