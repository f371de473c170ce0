/*
 * Shows the player's queue in a list and keeps it in step with PlayerService. Taps, swipes and
 * drags are sent to PlayerService as static calls, and most list changes come back through
 * onEvent, which updates the adapter and the queue field from the event's arguments. A sticky
 * SongPathEvent renames queued songs whose file path changed. The save-queue menu and the
 * add-to-playlist button open PlaylistDialogs with the queue or currentSong, and setRingtone
 * applies a pending ringtone URI once write-settings permission is granted in onActivityResult.
 */
package com.calmedor.musicsplayer.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.SongPathEvent;
import app.dialog.PlaylistCallback;
import app.dialog.PlaylistDialogs;
import app.events.BannerAdHelper;
import app.events.EventCenter;
import app.events.SwipeCallback;
import app.events.ToastUtil;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.adapter.PlayingQueueAdapter;
import com.calmedor.musicsplayer.model.Favorite;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.service.PlayerService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayingQueueActivity extends BaseActivity implements PlayingQueueAdapter.QueueItemListener, PlayingQueueAdapter.QueueItemLongClickListener, SwipeCallback.ItemTouchAdapter, SwipeCallback.DragStartListener {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Created in onCreate; every other method here assumes it is set.
     */
    public PlayingQueueAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Kept so long-press drag can be turned on or off whenever the item count changes.
     */
    public SwipeCallback swipeCallback;
    /**
     * Pending ringtone; setRingtone clears it to null once applied, so one value is applied at
     * most once.
     */
    public Uri ringtoneUri;
    public PlaylistDialogs playlistDialog;
    /**
     * Song the add-to-playlist button acts on; set when a row is tapped or PLAYER_INFO arrives,
     * and null before either.
     */
    public Song currentSong;
    @BindView(R.id.ad_view2)
    public FrameLayout adView;
    /**
     * Mirror of the service queue, replaced by the list carried by QUEUE_UPDATED or PLAYER_INFO;
     * read by the save-queue action and by onRefresh.
     */
    public List<Song> queue = new ArrayList<>();

    /**
     * Opens the queue screen sliding in from the right; finish() plays the matching reverse
     * transition.
     */
    public static void start(final Activity activity) {
        Intent intent = new Intent(activity, PlayingQueueActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
    }

    /**
     * Removes that position from the service queue and leaves the adapter untouched; onEvent
     * updates the list from queue events.
     */
    @Override
    public void onPlayPosition(int position) {
        PlayerService.removeFromQueue(position);
    }

    /**
     * Lets the adapter start a drag on demand, separate from long-press drag, which onCreate and
     * onEvent allow only with two or more items.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        itemTouchHelper.startDrag(holder);
    }

    /**
     * Swipe removal goes through the service like onPlayPosition; the row is not removed from the
     * adapter here.
     */
    @Override
    public void onItemSwiped(int position) {
        PlayerService.removeFromQueue(position);
    }

    /**
     * Forwards each move step to the service and returns true to report it as done; the adapter
     * reorders on QUEUE_ITEM_MOVED.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        PlayerService.moveSong(fromPosition, toPosition);
        return true;
    }

    /**
     * Makes the tapped song current at its queue position and starts playback; the song is also
     * kept for the add-to-playlist button.
     */
    @Override
    public void onItemClick(View view, Song song, int position)
    {
        PlayerService.setCurrentSong(song, position);
        PlayerService.play();
        currentSong = song;
    }

    /**
     * Consumes the long press and does nothing else.
     */
    @Override
    public boolean onItemLongClick(View view, Song song) {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_left);
    }

    @OnClick(R.id.imvBack)
    public void onClickBack() {
        onBackPressed();
    }

    /**
     * Opens the add-to-playlist dialog for currentSong. The callback's addSong reopens the same
     * dialog for the song it receives; the other three callbacks do nothing.
     */
    @OnClick(R.id.btnAddPlaylist)
    public void onClickAddPlaylist() {
        playlistDialog = new PlaylistDialogs(this, new PlaylistCallback() {
            @Override
            public void updatePlaylist(int position, Favorite object) {

            }

            @Override
            public void createPlaylist(Favorite favorite) {

            }

            @Override
            public void deletePlaylist(int position) {

            }

            @Override
            public void addSong(Song song) {
                playlistDialog.showAddToPlaylistDialog(song, true);
            }
        });
        playlistDialog.showAddToPlaylistDialog(currentSong, true);
    }

    /**
     * Empties the adapter first, then pushes its now empty list to the service as the playlist and
     * sets a blank Song at position 0 as current.
     */
    @OnClick(R.id.btnClearAll)
    public void onClickClearAll() {
        adapter.clear();
        PlayerService.setPlaylist(adapter.getItems());
        PlayerService.setCurrentSong(new Song(), 0);
    }

    /**
     * The adapter and its listeners are set before ItemTouchHelper attaches, and EventBus
     * registration and the service refresh come last, after every view and listener they can reach
     * is in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing_queue);
        adapter = new PlayingQueueAdapter();
        adapter.setItemClickListener(this);
        adapter.setItemLongClickListener(this);
        adapter.setDragStartListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        swipeCallback = new SwipeCallback(this);
        // Uses the item count at creation; onEvent re-evaluates it after each change in count.
        swipeCallback.setLongPressDragEnabled(adapter.getItemCount() > 1);
        itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        BannerAdHelper.getInstance().loadBannerAd(this, adView);
        EventBus.getDefault().register(this);
        PlayerService.refreshPlaybackState();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.playing_queue, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save_queue) {
            // Saves the whole queue as shown into a playlist of the Playlists tab. A playlist created
            // from the dialog opens it again, where the new playlist is picked.
            playlistDialog = new PlaylistDialogs(this, new PlaylistCallback() {
                @Override
                public void updatePlaylist(int position, Favorite object) {
                }

                @Override
                public void createPlaylist(Favorite favorite) {
                }

                @Override
                public void deletePlaylist(int position) {
                }

                @Override
                public void addSong(Song song) {
                    // Passes a copy of queue, so later queue changes do not alter the list the
                    // dialog holds.
                    playlistDialog.showAddSongsDialog(new ArrayList<>(queue), true, PlayingQueueActivity.this);
                }
            });
            playlistDialog.showAddSongsDialog(new ArrayList<>(queue), true, this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only for request code 13, and only on Android 6.0 (API 23) or later: if the app may now
     * write system settings, the pending ringtone is applied; otherwise nothing happens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 13) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(this)) {
                    setRingtone();
                }
            }
        }
    }

    /**
     * Does nothing when no ringtone is pending. Otherwise sets it as the default phone ringtone,
     * shows a toast and clears ringtoneUri, so a second call is a no-op.
     */
    public final void setRingtone() {
        if (ringtoneUri != null) {
            RingtoneManager.setActualDefaultRingtoneUri(
                    this, RingtoneManager.TYPE_RINGTONE, ringtoneUri);
            ToastUtil.showToastResource(R.string.msg_change_ringtone_successful);
            ringtoneUri = null;
        }
    }

    /**
     * Sticky and on the main thread, so it also receives the last SongPathEvent posted before this
     * activity registered. Each queued song whose path equals the event song's path gets the new
     * path and a title from the new file name without its last extension, e.g. /music/a.b.mp3
     * gives "a.b". The adapter is redrawn once after the loop, whether or not a song matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefresh(SongPathEvent event) {
        if (event.song != null) {
            for (Song song : queue) {
                if (event.song.getPath().equals(song.getPath())) {
                    File file = new File(event.path);
                    String name = file.getName().substring(0, file.getName().lastIndexOf("."));
                    song.setPath(event.path);
                    song.setTitle(name);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The EventCenter ids this activity declares to BaseActivity; onEvent branches on the same
     * ids.
     */
    @Override
    public int[] getEventIds() {
        return new int[]{
                EventCenter.PLAYER_STOP,
                EventCenter.PLAYER_RESET,
                EventCenter.PLAYER_PLAY,
                EventCenter.PLAYER_PAUSE,
                EventCenter.QUEUE_UPDATED,
                EventCenter.QUEUE_ITEM_MOVED,
                EventCenter.QUEUE_POSITION_CHANGED,
                EventCenter.QUEUE_SONG_ADDED,
                EventCenter.QUEUE_SONGS_ADDED,
                EventCenter.PLAYER_CLOSE,
                EventCenter.PLAYER_INFO
        };
    }

    /**
     * Argument layout differs by event: PLAYER_PLAY has the song at 0 and its position at 2;
     * QUEUE_UPDATED the list at 1; QUEUE_ITEM_MOVED from and to at 0 and 1; QUEUE_POSITION_CHANGED
     * and QUEUE_SONG_ADDED the position at 1; PLAYER_INFO the list at 0, song at 1, playing flag
     * at 2 and position at 6. Each branch that can change the item count allows long-press drag
     * again only for two or more items.
     */
    @Override
    public void onEvent(int eventId, Object... args) {
        super.onEvent(eventId, args);
        if (eventId == EventCenter.PLAYER_PLAY) {
            adapter.setCurrentSong((Song) args[0], (Integer) args[2]);
            adapter.setPlaying(true);
            scrollToCurrent();
            Log.e("qz4417", "onReceivedPlayerNotification: " + ((Integer) args[2]).intValue());
        } else if (eventId == EventCenter.PLAYER_PAUSE) {
            adapter.setPlaying(false);
            scrollToCurrent();
        } else if (eventId == EventCenter.PLAYER_STOP) {
            // Position -1 clears the highlighted row; PLAYER_RESET does the same.
            adapter.setCurrentSong(null, -1);
            adapter.setPlaying(false);
        } else if (eventId == EventCenter.PLAYER_RESET) {
            adapter.setCurrentSong(null, -1);
            adapter.setPlaying(false);
        } else if (eventId == EventCenter.PLAYER_CLOSE) {
            finish();
        } else if (eventId == EventCenter.QUEUE_UPDATED) {
            adapter.setSongs((List<Song>) args[1]);
            queue = (List<Song>) args[1];
            swipeCallback.setLongPressDragEnabled(adapter.getItemCount() > 1);
        } else if (eventId == EventCenter.QUEUE_ITEM_MOVED) {
            adapter.moveItem((int) args[0], (int) args[1]);
        } else if (eventId == EventCenter.QUEUE_POSITION_CHANGED) {
            adapter.setCurrentPosition((int) args[1]);
            swipeCallback.setLongPressDragEnabled(adapter.getItemCount() > 1);
        } else if (eventId == EventCenter.QUEUE_SONG_ADDED) {
            Song song = (Song) args[0];
            adapter.addSong(song);
            adapter.setCurrentPosition((int) args[1]);
            swipeCallback.setLongPressDragEnabled(adapter.getItemCount() > 1);
        } else if (eventId == EventCenter.QUEUE_SONGS_ADDED) {
            adapter.addSongs((ArrayList<Song>) args[0]);
            swipeCallback.setLongPressDragEnabled(adapter.getItemCount() > 1);
        } else if (eventId == EventCenter.PLAYER_INFO) {
            // A PLAYER_INFO with no arguments or a null queue is ignored entirely.
            if (args.length > 0 && args[0] != null) {
                queue = (List<Song>) args[0];
                adapter.setSongs((List<Song>) args[0]);
                adapter.setCurrentSong((Song) args[1], (Integer) args[6]);
                adapter.setPlaying((Boolean) args[2]);
                swipeCallback.setLongPressDragEnabled(adapter.getItemCount() > 1);
                Log.e("qz4417", "PlayerNotificationManager:info " + ((Integer) args[6]).intValue());
                currentSong = (Song) args[1];
                scrollToCurrent();
            }
        }
    }

    /**
     * Scrolls to the adapter's current row, skipped when isValidPosition rejects it, such as the
     * -1 set by PLAYER_STOP.
     */
    public final void scrollToCurrent() {
        int current = adapter.getCurrentPosition();
        if (adapter.isValidPosition(current)) {
            recyclerView.smoothScrollToPosition(current);
        }
    }
}
