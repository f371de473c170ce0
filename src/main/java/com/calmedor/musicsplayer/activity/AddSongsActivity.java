/*
 * Shows a checkable song list and hands the ticked songs to a playlist dialog. onCreate binds
 * views and reads the intent extras, then loadSongs picks one source and starts a loader. The
 * loaded list reaches setupRecyclerView through onSongsLoaded or the folder lambda; it builds a
 * fresh adapter and pre-ticks songs found in the static selectedSongs. The sort popup reorders the
 * same songs list in place and pushes it back into the adapter, while sortKey and sortOrder
 * remember the last choice for the next popup.
 */
package com.calmedor.musicsplayer.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectableSongAdapter;
import app.callback.SongListCallback;
import app.callback.SongsLoadedCallback;
import app.dialog.PlaylistCallback;
import app.dialog.PlaylistDialogs;
import app.events.AppConstants;
import app.events.BannerAdHelper;
import app.events.MediaSorter;
import app.scan.FolderSongLoader;
import app.scan.SongListLoader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Album;
import com.calmedor.musicsplayer.model.Artist;
import com.calmedor.musicsplayer.model.Favorite;
import com.calmedor.musicsplayer.model.Folder;
import com.calmedor.musicsplayer.model.Song;

import ui.toast.styled.StyledToast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the songs of one artist, folder or album, or the library for a playlist, so the user can
 * tick several and add them to a playlist.
 */
public class AddSongsActivity extends BaseActivity implements SongsLoadedCallback, SongListCallback {

  /**
   * Shared by every instance. setupRecyclerView matches its entries against the loaded songs by
   * path and passes this same list object to the adapter.
   */
  public static ArrayList<Song> selectedSongs = new ArrayList<>();

  /**
   * Clears and refills the existing list instead of replacing it, so references already held see
   * the new contents. Passing selectedSongs itself would leave it empty, because it is cleared
   * before it is copied.
   */
  public static void setSelectedSongs(ArrayList<Song> selectedSongs) {
    AddSongsActivity.selectedSongs.clear();
    AddSongsActivity.selectedSongs.addAll(selectedSongs);
  }

  public Album album;
  public LinearLayoutManager layoutManager;
  public Artist artist;
  public Folder folder;
  public String playlistName;
  public SelectableSongAdapter songAdapter;
  public ArrayList<Song> songs;
  public SongListLoader songLoader;
  public FolderSongLoader folderSongsLoader;
  public PlaylistDialogs addToPlaylistTask;
  /**
   * These hold the last sort field and direction chosen in the popup, for this activity instance
   * only. Both start empty, so no sort field is pre-checked the first time.
   */
  public String sortKey = "";
  public String sortOrder = "";
  @BindView(R.id.tvName)
  public TextView tvName;
  @BindView(R.id.ivBack)
  public ImageView ivBack;
  @BindView(R.id.ivSearch)
  public ImageView ivSearch;
  @BindView(R.id.ivSort)
  public ImageView ivSort;
  @BindView(R.id.btnContinue)
  public Button btnContinue;
  @BindView(R.id.tvSelectAll)
  public TextView tvSelectAll;
  @BindView(R.id.cbSelectAll)
  public CheckBox cbSelectAll;
  @BindView(R.id.rvListSongs)
  public RecyclerView rvListSongs;
  @BindView(R.id.adView)
  public FrameLayout adView;
  public PopupWindow sortPopup;

  /**
   * Static accessors that the anonymous PlaylistCallback in addSelectedToPlaylist uses to reach
   * this instance's adapter and dialog helper.
   */
  public static SelectableSongAdapter getSongAdapter(AddSongsActivity addSongsActivity) {
    return addSongsActivity.songAdapter;
  }

  public static PlaylistDialogs getAddToPlaylistTask(AddSongsActivity addSongsActivity) {
    return addSongsActivity.addToPlaylistTask;
  }

  /**
   * Only one source is used, checked in the order artist, folder, album, playlist. The folder
   * branch leaves tvName unchanged and gets its songs through its own lambda instead of
   * onSongsLoaded.
   */
  public final void loadSongs() {

    if (artist != null) {
      tvName.setText(artist.getName());
      songLoader = new SongListLoader(this, this);
      songLoader.setSortOrder(getSortColumnName());
      songLoader.addSelection(getArtistSelection(), getIdArgs(artist.getId()));
      songLoader.load();
    } else if (folder != null) {
      // Folder songs arrive in this lambda rather than in onSongsLoaded, and no sort order is set
      // on this loader.
      folderSongsLoader = new FolderSongLoader(this, folder.getPath(), loadedSongs -> {
        this.songs = loadedSongs;
        setupRecyclerView();
      });
      folderSongsLoader.load();

    } else if (album != null) {
      tvName.setText(album.getTitle());
      songLoader = new SongListLoader(this, this);
      songLoader.setSortOrder(getSortColumnName());
      songLoader.addSelection(getAlbumSelection(), getIdArgs(album.getId()));
      songLoader.load();
    } else if (playlistName != null) {
      // Opened from a playlist: the whole library, with the playlist's songs preselected.
      tvName.setText(playlistName);
      songLoader = new SongListLoader(this, this);
      songLoader.setSortOrder(getSortColumnName());
      songLoader.load();
    }
  }

  /**
   * Builds a new adapter on every call, so earlier adapter state is dropped. Each loaded song
   * whose path equals a selected song's path is flagged, and the inner loop stops at the first
   * match; with 200 loaded songs and 3 selected, at most 600 path comparisons run.
   */
  public final void setupRecyclerView() {
    songAdapter = new SelectableSongAdapter(this, this, true, false);

    if (selectedSongs != null) {
      for (Song song : songs) {
        for (Song selectedSong : selectedSongs) {
          if (selectedSong.getPath().equals(song.getPath())) {
            song.setSelected(true);
            break;
          }
        }
      }

      // The adapter receives the shared static list object itself.
      songAdapter.setSelectedSongs(selectedSongs);
    }
    songAdapter.setSongs(songs);
    layoutManager = new LinearLayoutManager(this);
    rvListSongs.setLayoutManager(layoutManager);
    rvListSongs.setHasFixedSize(true);
    rvListSongs.setAdapter(songAdapter);
  }


  public final void showSortPopup() {
    // Until the songs have loaded there is nothing to sort.
    if (songAdapter == null) return;
    @SuppressLint("InflateParams") View contentView = getLayoutInflater().inflate(R.layout.popup_sort_songs, null);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int screenWidth = displayMetrics.widthPixels;

    // The popup is half the screen wide, so on a display 1080 pixels wide it is 540 pixels. The
    // final true makes it focusable.
    sortPopup = new PopupWindow(contentView, screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    sortPopup.setTouchable(true);
    sortPopup.setOutsideTouchable(true);

    sortPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    // Positioned with gravity TOP and a horizontal offset of 1000 pixels, relative to the window
    // that holds ivSort.
    sortPopup.showAtLocation((View) findViewById(R.id.ivSort), Gravity.TOP, 1000, 0);

    RadioGroup rgSortBy = contentView.findViewById(R.id.rgSortBy);
    RadioButton sortByName = contentView.findViewById(R.id.sort_by_name);
    RadioButton sortByAlbum = contentView.findViewById(R.id.sort_by_album);
    RadioButton sortByArtist = contentView.findViewById(R.id.sort_by_artist);
    RadioButton sortByDuration = contentView.findViewById(R.id.sort_by_duration);
    RadioButton sortBySize = contentView.findViewById(R.id.sort_by_size);
    RadioButton sortByDate = contentView.findViewById(R.id.sort_by_date);

    RadioGroup rgSortOrderBy = contentView.findViewById(R.id.rgOrderBy);
    RadioButton rbAsc = contentView.findViewById(R.id.sort_order_asc);
    RadioButton rbDesc = contentView.findViewById(R.id.sort_order_desc);

    // An album list hides album and artist sorting, and an artist list hides artist sorting.
    // Folder and playlist lists keep all six options.
    if (album != null) {
      sortByAlbum.setVisibility(View.GONE);
      sortByArtist.setVisibility(View.GONE);
    } else if (artist != null) {
      sortByArtist.setVisibility(View.GONE);
    }

    // The buttons are checked before the listeners below are attached, so restoring the previous
    // choice does not start a sort.
    if (AppConstants.sortByNameKey.equals(sortKey)) {
      sortByName.setChecked(true);
    } else if (AppConstants.sortByAlbumKey.equals(sortKey)) {
      sortByAlbum.setChecked(true);
    } else if (AppConstants.sortByArtistKey.equals(sortKey)) {
      sortByArtist.setChecked(true);
    } else if (AppConstants.sortByDurationKey.equals(sortKey)) {
      sortByDuration.setChecked(true);
    } else if (AppConstants.sortBySizeKey.equals(sortKey)) {
      sortBySize.setChecked(true);
    } else if (AppConstants.sortByDateKey.equals(sortKey)) {
      sortByDate.setChecked(true);
    }


    // Because contains is used, the initial empty sortOrder matches the ascending key, and
    // ascending is pre-checked the first time.
    if (AppConstants.sortOrderAscendingKey.contains(sortOrder)) {
      rbAsc.setChecked(true);
    } else if (AppConstants.sortOrderDescendingKey.contains(sortOrder)) {
      rbDesc.setChecked(true);
    }


    // A change in either group is applied to the songs, and the popup closes at once.
    rgSortBy.setOnCheckedChangeListener((group, checkedId) -> {
      onSortByChanged(group, rgSortOrderBy);
      sortPopup.dismiss();
    });

    rgSortOrderBy.setOnCheckedChangeListener((group, checkedId) -> {
      onSortOrderChanged(group);
      sortPopup.dismiss();
    });

  }


  @Override
  public void onSongMenuClicked(Song song, int position, View view) {

  }

  /**
   * Keeps the select-all box in step with the adapter after every tap on a song row.
   */
  @Override
  public void onSongsClicked(ArrayList<Song> songArrayList, int position) {
    if (songAdapter.allSelected()) {
      cbSelectAll.setChecked(true);
    } else {
      cbSelectAll.setChecked(false);
    }
  }

  @Override
  public void onSongsLoaded(ArrayList<Song> songList) {
    // The field update and adapter setup run on the UI thread, whatever thread the loader calls
    // back from.
    runOnUiThread(() -> {
      this.songs = songList;
      setupRecyclerView();
    });
  }

  @OnClick({R.id.ivBack, R.id.ivSort, R.id.btnContinue})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ivBack:
        onBackPressed();
        break;
      case R.id.ivSort:
        showSortPopup();
        break;
      case R.id.btnContinue:
        // Continue needs a loaded adapter with at least one checked song; otherwise it only shows
        // a toast.
        if (songAdapter != null && songAdapter.getCheckedSongs().size() > 0) {
          addSelectedToPlaylist();
        } else {
          StyledToast.makeDefault(this, getString(R.string.please_select_at_least_one_song_to_add), Toast.LENGTH_SHORT, true).show();
        }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_songs);
    initViews();
    // Tapping the label flips the checkbox by hand and then selects or clears every row to match.
    tvSelectAll.setOnClickListener(view -> {
      // Until the songs have loaded there is nothing to select.
      if (songAdapter == null) return;
      boolean checked = !cbSelectAll.isChecked();
      cbSelectAll.setChecked(checked);
      if (checked) {
        songAdapter.setAllSelected(true);

      } else {
        songAdapter.setAllSelected(false);
      }
    });
    // loadSongs has to follow initViews, which binds tvName and reads the source extras it
    // branches on.
    loadSongs();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Wraps the id as the single argument for the ? placeholder; an id of 42 gives {"42"}.
   */
  public String[] getIdArgs(long id) {
    return new String[]{String.valueOf(id)};
  }


  /**
   * The dialog gets the adapter's checked songs. Its addSong callback reopens the same dialog with
   * the songs checked at that moment, and the other callbacks do nothing here.
   */
  public void addSelectedToPlaylist() {
    addToPlaylistTask = new PlaylistDialogs(this, new PlaylistCallback() {
      @Override
      public void createPlaylist(Favorite favorite) {
      }

      @Override
      public void addSong(Song song) {
        getAddToPlaylistTask(AddSongsActivity.this).showAddSongsDialog(getSongAdapter(AddSongsActivity.this).getCheckedSongs(), false, AddSongsActivity.this);
      }

      @Override
      public void deletePlaylist(int playlistId) {

      }

      @Override
      public void updatePlaylist(int position, Favorite favorite) {
      }
    });
    addToPlaylistTask.showAddSongsDialog(songAdapter.getCheckedSongs(), false, this);
  }

  /**
   * Both branches reverse the current list rather than sort it, so each change of direction relies
   * on the list already being in the other direction. For example, A, B, C becomes C, B, A.
   */
  public final void onSortOrderChanged(RadioGroup rgSortOrderBy) {
    int checkedId = rgSortOrderBy.getCheckedRadioButtonId();
    if (checkedId == R.id.sort_order_asc) {
      Collections.reverse(songs);
      sortOrder = AppConstants.sortOrderAscendingKey;
    } else if (checkedId == R.id.sort_order_desc) {
      Collections.reverse(songs);
      sortOrder = AppConstants.sortOrderDescendingKey;
    }

    songAdapter.setSongs(songs);
  }

  public final void onSortByChanged(RadioGroup sortByGroup, RadioGroup sortOrderBy) {
    int id = sortByGroup.getCheckedRadioButtonId();
    // The direction passed to MediaSorter is the position of the checked button inside rgOrderBy,
    // so it depends on the order of children in the layout.
    int sortOrder = sortOrderBy.indexOfChild(sortOrderBy.findViewById(sortOrderBy.getCheckedRadioButtonId()));
    Log.e("hnv233323", "sortBy:" + sortOrder);
    switch (id) {
      case R.id.sort_by_name:
        MediaSorter.sortSongsByTitle(songs, sortOrder);
        sortKey = AppConstants.sortByNameKey;
        break;
      case R.id.sort_by_album:
        MediaSorter.sortSongsByAlbum(songs, sortOrder);
        sortKey = AppConstants.sortByAlbumKey;
        break;
      case R.id.sort_by_artist:
        MediaSorter.sortSongsByArtist(songs, sortOrder);
        sortKey = AppConstants.sortByArtistKey;
        break;
      case R.id.sort_by_duration:
        MediaSorter.sortSongsByDuration(songs, sortOrder);
        sortKey = AppConstants.sortByDurationKey;
        break;
      case R.id.sort_by_size:
        MediaSorter.sortSongsBySize(songs, sortOrder);
        sortKey = AppConstants.sortBySizeKey;
        break;
      case R.id.sort_by_date:
        MediaSorter.sortSongsByDate(songs, sortOrder);
        sortKey = AppConstants.sortByDateKey;
        break;
    }
    // The list was sorted in place, so the adapter receives the same list object in its new order.
    songAdapter.setSongs(songs);
  }

  /**
   * The string begins with AND, so it only forms valid SQL when joined after another condition.
   * Its ? takes the value from getIdArgs.
   */
  public String getAlbumSelection() {
    return " AND album_id = ?";
  }

  public String getArtistSelection() {
    return " AND artist_id = ?";
  }

  public void initViews() {
    ButterKnife.bind(this);
    Intent intent = getIntent();
    // A missing extra leaves its field null, and loadSongs uses the first non-null source in the
    // order artist, folder, album, playlist.
    this.artist = intent.getParcelableExtra("artist_data");
    this.album = intent.getParcelableExtra("album_data");
    this.folder = intent.getParcelableExtra("folder_data");
    this.playlistName = intent.getStringExtra("playlist_name");
    BannerAdHelper.getInstance().loadBannerAd(this, adView);
  }


  /**
   * Every loader branch except the folder one sorts by this column, so those lists arrive in title
   * order before any choice in the popup.
   */
  public String getSortColumnName() {
    return "title";
  }
}
