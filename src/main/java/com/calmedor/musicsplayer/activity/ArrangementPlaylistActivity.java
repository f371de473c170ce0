package com.calmedor.musicsplayer.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PlaylistArrangementAdapter;
import app.data.FavoriteDao;
import app.data.FavoriteDbHelper;
import app.event.TextEvent;
import app.callback.PlaylistTouchCallback;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Favorite;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The playlists in their stored order. A row is dragged by its handle to a new place; Save writes
 * each row's place as its index and closes, and the Playlists tab reloads. Back leaves the order
 * as it was.
 */
public class ArrangementPlaylistActivity extends BaseActivity implements PlaylistArrangementAdapter.ItemMoveCallback {
    public PlaylistArrangementAdapter adapter;
    public FavoriteDao favoriteDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrangement_playlist);
        favoriteDao = new FavoriteDao(this, new FavoriteDbHelper(this));

        RecyclerView recyclerView = findViewById(R.id.rcvArrangement);
        adapter = new PlaylistArrangementAdapter();
        ItemTouchHelper touchHelper = new ItemTouchHelper(new PlaylistTouchCallback(this));
        touchHelper.attachToRecyclerView(recyclerView);
        adapter.setItemTouchHelper(touchHelper);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setPlaylists(favoriteDao.getAllFavorites());

        findViewById(R.id.btnSaveArrangement).setOnClickListener(view -> {
            saveArrangement();
            finish();
        });
    }

    public void saveArrangement() {
        ArrayList<Favorite> playlists = adapter.getListPlaylist();
        for (int i = 0; i < playlists.size(); i++) {
            Favorite favorite = playlists.get(i);
            favorite.index = i;
            favoriteDao.updateFavoritePosition(favorite);
        }
        // PlaylistFragment reloads its list on this event, as it does after a playlist is created.
        EventBus.getDefault().postSticky(new TextEvent("ARRANGE"));
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        adapter.moveItem(fromPosition, toPosition);
    }

    @Override
    public void onItemDismissed(int position) {
        // The adapter already holds the new order; it is written on Save.
    }
}
