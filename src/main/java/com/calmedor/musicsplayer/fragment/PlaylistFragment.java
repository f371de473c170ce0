/*
 * Shows the stored playlists in a list and turns menu, dialog and event actions into playback or
 * list refreshes. onViewCreated builds the favorite store, the dialog helper and the adapter,
 * seeds the default playlists, loads the list and binds PlayerService, and onDestroy unbinds it. A
 * playlist action first records playAction, then fills songs. Play-count and user playlists are
 * read synchronously from a table, while the recently-added list comes from SongListLoader, whose
 * onSongsLoaded callback finishes the same path. Both routes end in playFavoriteSongs, which
 * dispatches to static PlayerService calls. loadFavorites refreshes the favorites field, and
 * onDeleteSong reads it to visit each playlist.
 */
package com.calmedor.musicsplayer.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.adapter.PlaylistAdapter;
import app.data.FavoriteDao;
import app.data.FavoriteDbHelper;
import app.data.PlayCountDbHelper;
import app.data.PlayCountTable;
import app.data.SongDbHelper;
import app.data.SongTable;
import app.dialog.PlaylistCallback;
import app.dialog.PlaylistDialogs;
import app.dialog.song.BaseFragment;
import app.event.SongEvent;
import app.event.TextEvent;
import app.events.AdManager;
import app.events.AppConstants;
import app.events.BannerAdHelper;
import app.events.EventCenter;
import app.scan.SongListLoader;
import app.callback.FavoriteCallback;
import app.callback.SongsLoadedCallback;
import ui.toast.styled.StyledToast;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.activity.ArrangementPlaylistActivity;
import com.calmedor.musicsplayer.activity.EqualizerActivity;
import com.calmedor.musicsplayer.activity.ListSongActivity;
import com.calmedor.musicsplayer.activity.PlayerActivity;
import com.calmedor.musicsplayer.model.Favorite;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.service.PlayerService;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the playlists and acts on them. Three built-in keys (recently added, last played, most
 * played) load songs from their own queries. Any other favoriteId is read from that playlist's
 * song table. Playback uses static PlayerService calls.
 */
public class PlaylistFragment extends BaseFragment implements FavoriteCallback, PlaylistDialogs.PlaylistActionListener, SongsLoadedCallback, PlaylistCallback {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.btn_add_new_playlist)
    public ConstraintLayout btn_add_new_playlist;

    @BindView(R.id.native_ads)
    public FrameLayout native_ads;

    public PlaylistAdapter playlistAdapter;

    /**
     * Set by loadFavorites and read by onDeleteSong to visit each playlist's song table.
     */
    public ArrayList<Favorite> favorites;
    public FavoriteDao favoriteLister;
    public FavoriteDbHelper favoriteStore;
    public PlaylistDialogs favoriteMenu;


    /**
     * Songs of the playlist currently acted on; each load replaces the whole list rather than
     * appending, and playFavoriteSongs reads it.
     */
    public ArrayList<Song> songs = new ArrayList<>();

    public String playAction; // how the selected playlist's songs are played
    /**
     * Query helpers held only for one action; each onPlaylistAction call replaces the ones needed
     * for the chosen key.
     */
    public PlayCountDbHelper songQuery;
    public PlayCountTable listQuery;
    public SongListLoader dateAddedQuery;

    public SongDbHelper favoriteQuery;
    public SongTable playlistLoader;

    public PlayerService playerService;
    /**
     * Set from the boolean that bindService returns and cleared by onServiceDisconnected;
     * unbindPlayerService acts only while it is true.
     */
    public boolean serviceBound = false;

    /**
     * The cast in onServiceConnected assumes PlayerService hands back its LocalBinder.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            playerService = binder.getService();
            serviceBound = true;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };
    /**
     * Overwritten on every pass of the loop in onDeleteSong, once per playlist.
     */
    public SongDbHelper deleteQuery;
    public SongTable songRemover;

    @Override
    public void onPlaylistAction(String playAction, Favorite playlist) {
        // Stored in a field because the recently-added route finishes later in onSongsLoaded,
        // which has no other way to know the action.
        this.playAction = playAction;

        // Recently added means songs from the last week, newest first. The loader reports back
        // through onSongsLoaded, so playback is not started in this branch.
        if (playlist.favoriteId.equals(AppConstants.recentlyAddedKey)) {

            dateAddedQuery = new SongListLoader(this, getContext());
            dateAddedQuery.setSortOrder("date_added DESC");
            dateAddedQuery.setLastWeekFilter();
            dateAddedQuery.load();

        } else if (playlist.favoriteId.equals(AppConstants.lastPlayedKey)) {

            // Last played and most played read the same play-count table and differ only in sort
            // order, by time or by count. The read is synchronous, so playback follows at once.
            songQuery = new PlayCountDbHelper(getContext());
            songQuery.sortByTime();
            songQuery.resetLimit();

            listQuery = new PlayCountTable(songQuery);
            songs = listQuery.getSongs();

            playFavoriteSongs(this.playAction);

        } else if (playlist.favoriteId.equals(AppConstants.mostPlayedKey)) {

            songQuery = new PlayCountDbHelper(getContext());
            songQuery.sortByCount();
            songQuery.resetLimit();

            listQuery = new PlayCountTable(songQuery);
            songs = listQuery.getSongs();

            playFavoriteSongs(this.playAction);

        } else {
            // Any other id is a user playlist whose songs are stored under its favoriteId.
            favoriteQuery = new SongDbHelper(getContext(), playlist.favoriteId);
            playlistLoader = new SongTable(favoriteQuery);
            songs = playlistLoader.getSongs();

            playFavoriteSongs(this.playAction);
        }

    }

    @Override
    public void addSong(Song song) {
        favoriteMenu.showAddToPlaylistDialog(song, false);
    }

    /**
     * Callback from PlaylistDialogs after a deletion; id is used as the adapter position of the
     * row to drop.
     */
    @Override
    public void deletePlaylist(int id) {
        playlistAdapter.removeAt(id);
    }

    /**
     * Replaces the row in place and scrolls to it so the changed playlist stays in view.
     */
    @Override
    public void updatePlaylist(int id, Favorite playlist) {
        playlistAdapter.updateAt(id, playlist);
        recyclerView.scrollToPosition(id);
    }

    @Override
    public void createPlaylist(Favorite playlist) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_playlists;
    }

    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); // display options in the toolbar
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_tab, menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindPlayerService();
    }

    /**
     * Sort opens the arrangement screen. Equalizer shows the interstitial first when one is ready,
     * handing it openEqualizer to run; otherwise it opens the screen directly. Every item still
     * falls through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sort) {
            getActivity().startActivity(new Intent(getContext(), ArrangementPlaylistActivity.class));
        }else if (item.getItemId() == R.id.action_equalizer) {
            if (AdManager.getInstance().isInterstitialReady()) {
                AdManager.getInstance().showInterstitial(this::openEqualizer);

            } else {
                openEqualizer();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void openEqualizer() {
        startActivity(new Intent(getContext(), EqualizerActivity.class));
    }

    @Override
    public int[] getListenedEvents() {
        // Event codes this fragment reacts to in onEvent.
        return new int[]{
                EventCenter.FAVORITE_CHANGED,
                EventCenter.PLAYLIST_CHANGED_EVENT,
                EventCenter.SONG_DELETED,
                EventCenter.PLAYER_HIDDEN,
                EventCenter.LIBRARY_CHANGED
        };
    }

    @Override
    public void onEvent(int event, Object... args) {
        // FAVORITE_CHANGED is ignored. A playlist change only redraws rows from the adapter's
        // current data, while song deletion, a library change or the player being hidden reread
        // the whole list through loadFavorites.
        super.onEvent(event, args);
        if (event == EventCenter.FAVORITE_CHANGED) {
            return;
        }
        if (event == EventCenter.PLAYLIST_CHANGED_EVENT) {
            playlistAdapter.notifyDataSetChanged();
            recyclerView.requestLayout();
            return;
        }
        if (event == EventCenter.SONG_DELETED || event == EventCenter.LIBRARY_CHANGED ||
                event == EventCenter.PLAYER_HIDDEN
        ) {
            loadFavorites();
        }
    }

    @Override
    public void onFavoriteClicked(int adapterPosition, final Favorite favorite, ImageView imgFavorite, TextView tvFavoriteSize) {
        // Opens the song list for this playlist by id, with its name as the title.
        ListSongActivity.startPlaylist(getContext(), favorite.favoriteId, favorite.getName());
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Reached through the binding's debounced click listener on the add button. It switches the
     * dialog helper on, then opens the create dialog with 0 and null.
     */
    @OnClick(R.id.btn_add_new_playlist)
    public void onClick() {
        favoriteMenu.onToggle(true);
        favoriteMenu.showCreatePlaylistDialog(0, null);
    }

    /**
     * Sticky subscription, so a TextEvent posted before registration is still delivered; any such
     * event triggers a full reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCreatePlaylist(TextEvent playlist) {
        loadFavorites();
    }

    /**
     * Sticky subscription: the deleted song is removed from every playlist table in the current
     * favorites list, using one SongDbHelper per playlist.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteSong(SongEvent songEvent) {
        Song deleteSong = songEvent.song;
        for (int i = 0; i < favorites.size(); i++) {
            deleteQuery = new SongDbHelper(getContext(), favorites.get(i).getFavoriteId());
            songRemover = new SongTable(deleteQuery);
            songRemover.deleteSong(deleteSong);
        }
    }

    /**
     * With filtering on, the query is trimmed and the list jumps to the top so the first match
     * shows. With it off, filter gets null and then the filter state is cleared.
     */
    public void filterSongs(boolean filtering, String filterText) {
        if (filtering) {
            playlistAdapter.filter(filterText.trim());
            recyclerView.scrollToPosition(0);
        } else {
            playlistAdapter.filter(null);
            playlistAdapter.clearFilter();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Views are bound first. Without a context no helper can be built, so setup stops here.
        if (getContext() == null) {
            return;
        }

        favoriteStore=new FavoriteDbHelper(getContext());
        favoriteLister = new FavoriteDao(getContext(), favoriteStore);

        favoriteMenu = new PlaylistDialogs(getContext(), this);
        // Seeds the default favorites and DEFAULT_FAVORITE before loadFavorites reads the table,
        // so they can appear in the first list.
        favoriteLister.insertDefaultFavorites(AppConstants.recentlyAddedKey);
        favoriteLister.insertFavorite("DEFAULT_FAVORITE");


        // The adapter must exist before loadFavorites, which hands it the list.
        playlistAdapter = new PlaylistAdapter(getContext(), this);

        recyclerView.setAdapter(playlistAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);


        loadFavorites();

        BannerAdHelper.getInstance().loadBannerAd(getActivity(), native_ads);

        bindPlayerService();

    }

    public final void bindPlayerService() {
        Intent serviceIntent = new Intent(getContext(), PlayerService.class);
        // BIND_AUTO_CREATE creates the service when it is not running. A failed bind stores false,
        // so unbindPlayerService later does nothing.
        serviceBound = getContext().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public final void unbindPlayerService() {
        // Unbinds once the bind was made. Exceptions from unbinding are ignored.
        if (serviceBound) {
            try {
                getContext().unbindService(serviceConnection);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onSongsLoaded(ArrayList<Song> songs) {
        // Replaces the list with the loader's result, then plays it using the playAction stored by
        // onPlaylistAction.
        this.songs = songs;
        playFavoriteSongs(playAction);
    }

    public final void loadFavorites() {
        // refresh the playlist list on the UI thread
        getActivity().runOnUiThread(() -> {
            favorites = favoriteLister.getAllFavorites();
            playlistAdapter.setPlaylists(favorites);
            progressBar.setVisibility(View.GONE);
        });
    }

    @Override
    public void onFavoriteRemoved(int adapterPosition, Favorite favorite) {
        // Returns early once the fragment is detached. The three built-in keys and
        // DEFAULT_FAVORITE get the dialog with the flag true and user playlists get false; the
        // flag is the only difference between the two calls.
        if (getActivity() == null) {
            return;
        }

        if (
                favorite.favoriteId.equals(AppConstants.recentlyAddedKey) ||
                        favorite.favoriteId.equals(AppConstants.lastPlayedKey) ||
                        favorite.favoriteId.equals(AppConstants.mostPlayedKey) ||
                        favorite.favoriteId.equals("DEFAULT_FAVORITE")
        ) {
            favoriteMenu.showMorePlaylistDialog(adapterPosition, true, favorite, this);
        } else {
            favoriteMenu.showMorePlaylistDialog(adapterPosition, false, favorite, this);
        }

    }

    public final void playFavoriteSongs(String playAction) {
        // The empty check runs before the action is read, so any action on an empty list only
        // shows the toast. Example: shuffle on three songs sets them as the playlist, turns
        // shuffle on, starts play and opens the player screen.
        if (songs.size() < 1) { // no songs in the playlist
            StyledToast.make(getContext(), getString(R.string.play_list_empty)).show();
            return;
        }
        // playAction must be non-null. A value matching none of the keys does nothing.
        if (playAction.equals(AppConstants.playKey)) {
            playSongList(songs);
        } else if (playAction.equals(AppConstants.playNextKey)) {
            PlayerService.playNext(songs);
        } else if (playAction.equals(AppConstants.addToQueueKey)) {
            PlayerService.addToQueue(songs);
        } else if (playAction.equals(AppConstants.shuffleKey)) {
            PlayerService.setPlaylist(songs);
            PlayerService.setShuffle(true);
            PlayerService.play();
            PlayerActivity.start(getActivity());
        }
    }

    public final void playSongList(ArrayList<Song> songs) {
        PlayerService.setPlaylist(songs);
        // songs.get(0) needs a non-empty list; playFavoriteSongs checks this before calling.
        PlayerService.setCurrentSong(songs.get(0), 0);
        PlayerService.play();
        PlayerActivity.start(getActivity());
    }
}
