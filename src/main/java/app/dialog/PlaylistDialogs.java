/*
 * Shows the playlist dialogs: sheets that add one song or a batch of songs to a chosen playlist, a
 * dialog that creates or renames a playlist, and an action menu for one playlist. Playlists come
 * from FavoriteDao over FavoriteDbHelper, and each playlist's songs are reached by opening a
 * SongDbHelper and SongTable for its favoriteId. Both add sheets can open the create dialog, and
 * the action menu opens the same dialog in rename mode. Results go back through PlaylistCallback,
 * PlaylistActionListener, toasts, EventCenter and a sticky EventBus TextEvent.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PlaylistAddAdapter;
import app.callback.PositionCallback;
import app.data.FavoriteDao;
import app.data.FavoriteDbHelper;
import app.data.SongDbHelper;
import app.data.SongTable;
import app.event.TextEvent;
import app.events.AdManager;
import app.events.AppConstants;
import app.events.AppPreferences;
import app.events.EventCenter;
import app.events.ToastUtil;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Favorite;
import com.calmedor.musicsplayer.model.Song;

import org.greenrobot.eventbus.EventBus;

import ui.toast.styled.StyledToast;

import java.util.ArrayList;

public class PlaylistDialogs {
    /**
     * Song from the most recent showAddToPlaylistDialog call; the create dialog passes it to
     * callback.addSong when it is opened with position -1.
     */
    public Song selectedSong;
    public PlaylistCallback callback;
    public Context context;

    /**
     * storage and favoriteManager are built once in the constructor; playlistInfo and playlistDb
     * are assigned only when a playlist is deleted.
     */
    public FavoriteDbHelper storage;
    public FavoriteDao favoriteManager;
    public SongDbHelper playlistInfo;
    public SongTable playlistDb;
    public boolean creatingFavorite;

    public PlaylistDialogs(Context context, PlaylistCallback callback) {
        this.callback = callback;
        this.context = context;
        storage = new FavoriteDbHelper(context);
        favoriteManager = new FavoriteDao(context, storage);
    }

    public void onToggle(boolean expanded) {
    }

    /**
     * Closes the soft keyboard attached to the EditText's window; the create dialog calls it
     * before dismissing itself.
     */
    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Shows the user playlists in a bottom sheet; tapping a row inserts the song into that
     * playlist's SongTable and closes the sheet.
     */
    public void showAddToPlaylistDialog(final Song song, boolean shortcut) {
        this.selectedSong = song;
        final ArrayList<Favorite> playlists = favoriteManager.getUserFavorites();
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_playlist_song);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        RecyclerView rvPlaylist = dialog.findViewById(R.id.rv_playlist);
        Button btnCreatePlaylist = dialog.findViewById(R.id.create_playlist);

        btnCreatePlaylist.setOnClickListener(view -> {
            // Passing -1 with no Favorite opens create mode, and a successful create sends
            // selectedSong to callback.addSong.
            showCreatePlaylistDialog(-1, null);
            dialog.dismiss();
        });
        PlaylistAddAdapter adapter = new PlaylistAddAdapter(context, playlists, new PositionCallback() {
            @Override
            public void onPosition(int position) {
                // The adapter position indexes the same playlists list the adapter was built with,
                // which gives the favoriteId that names the playlist's song table.
                String playlistId = playlists.get(position).favoriteId;
                SongDbHelper playlistInfo = new SongDbHelper(context, playlistId);
                SongTable playlistDb = new SongTable(playlistInfo);
                // A null song inserts nothing, and the sheet simply closes.
                if (song != null) {
                    // A return of -1 from insertSong means no row was added, and it is reported as
                    // the song already being in the playlist.
                    if (playlistDb.insertSong(song) != -1) {
                        ToastUtil.showErrorToastResource(context, R.string.done);
                        // Only the built-in playlist with id "DEFAULT_FAVORITE" also posts
                        // FAVORITE_CHANGED with the song and true.
                        if (playlists.get(position).favoriteId.equals("DEFAULT_FAVORITE")) {
                            EventCenter.post(EventCenter.FAVORITE_CHANGED, song, true);
                        }
                    } else {
                        ToastUtil.showToastResource(context, R.string.song_exist);
                    }
                }
                dialog.dismiss();

            }
        });
        rvPlaylist.setLayoutManager(new LinearLayoutManager(context));
        rvPlaylist.setHasFixedSize(true);
        rvPlaylist.setAdapter(adapter);

        dialog.show();
    }
    /**
     * Works like the single-song sheet, but every song in the list is inserted into the tapped
     * playlist and counted as added or rejected.
     */
    public void showAddSongsDialog(ArrayList<Song> songs, boolean shortcut, Activity activity) {
        // The counts are single-element arrays because the anonymous callback can change an array
        // element but cannot assign a captured local variable.
        int countAdd[] = {0};
        int countSongsNotAdd[] = {0};
        final ArrayList<Favorite> playlists = favoriteManager.getUserFavorites();
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_playlist_song);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        RecyclerView rvPlaylist = dialog.findViewById(R.id.rv_playlist);
        Button btnCreatePlaylist = dialog.findViewById(R.id.create_playlist);

        btnCreatePlaylist.setOnClickListener(view -> {
            showCreatePlaylistDialog(-1, null);
            dialog.dismiss();
        });
        PlaylistAddAdapter adapter = new PlaylistAddAdapter(context, playlists, new PositionCallback() {
            @Override
            public void onPosition(int position) {
                String playlistId = playlists.get(position).favoriteId;
                SongDbHelper playlistInfo = new SongDbHelper(context, playlistId);
                SongTable playlistDb = new SongTable(playlistInfo);
                for (Song song : songs) {
                    if (playlistDb.insertSong(song) != -1) {
                        countAdd[0] = countAdd[0] + 1;
                    } else {
                        countSongsNotAdd[0] = countSongsNotAdd[0] + 1;
                    }
                }

                Log.e("TAG123", "countAdd = " + countAdd[0] + "----countSongsNotAdd= " + countSongsNotAdd[0]);
                // For example, 5 songs with 5 rejections show the already-exists toast and keep
                // the activity open. 5 songs with 2 rejections show "3 " plus the added string and
                // finish the activity. An empty list gives 0 == 0 and takes the already-exists
                // branch.
                if (countSongsNotAdd[0] == songs.size()) {
                    StyledToast.makeDefault(context, context.getString(R.string.msg_playlist_already_exists), Toast.LENGTH_SHORT, true).show();
                } else {
                    StyledToast.makeSuccess(context, countAdd[0] + " " + context.getString(R.string.song_add_to_playlist), Toast.LENGTH_SHORT, true).show();
                    activity.finish();
                }
                dialog.dismiss();
            }
        });
        rvPlaylist.setLayoutManager(new LinearLayoutManager(context));
        rvPlaylist.setHasFixedSize(true);
        rvPlaylist.setAdapter(adapter);

        dialog.show();
    }

    /**
     * Create and rename share this dialog: a non-null favorite means rename, with its name
     * prefilled and the button and title texts changed, and null means create. The add sheets pass
     * -1, and rename passes the playlist's list position.
     */
    public void showCreatePlaylistDialog(int position, Favorite favorite) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_favorite);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final EditText nameInput = dialog.findViewById(R.id.edt_name);
        // Focusing the field, together with SOFT_INPUT_STATE_VISIBLE set below, opens the keyboard
        // as soon as the dialog shows.
        nameInput.requestFocus();
        TextView tvCreate = dialog.findViewById(R.id.tv_create);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView title_playlist = dialog.findViewById(R.id.title_playlist);
        if (favorite != null) {
            nameInput.setText(favorite.name);
            tvCreate.setText(context.getString(R.string.update));
            title_playlist.setText(context.getString(R.string.update_playlist));
        }
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A name made only of spaces counts as empty, but an accepted name is stored
                // without trimming.
                if (nameInput.getText().toString().trim().isEmpty()) {
                    ToastUtil.showWarningToastResource(context, R.string.please_enter_playlist);
                } else {
                    if(favorite != null) {
                        String favoriteName = nameInput.getText().toString();
                        Log.e("Favorite update1", favorite.toString());
                        // Rename is refused when any playlist already has exactly this name,
                        // including the playlist's own current name, so saving an unchanged name
                        // shows the choose-another-name toast.
                        if(favoriteManager.getFavoriteNames().contains(favoriteName)) {
                            ToastUtil.showToastResource(context, R.string.please_chose_other_name);
                        } else {
                            // Only a return of exactly 1 counts as success; any other value keeps
                            // the dialog open and shows the can't-update toast.
                            if(favoriteManager.renameFavorite(favorite.id, favoriteName) == 1) {
                                favorite.setName(favoriteName);
                                Log.e("Favorite update2", favorite.toString());
                                // The Favorite is renamed in place before it is handed back with
                                // its position, so the host can replace that row.
                                callback.updatePlaylist(position, favorite);
                                hideKeyboard(nameInput);
                                dialog.dismiss();
                            } else {
                                ToastUtil.showToastResource(context, R.string.cant_not_update);
                            }
                        }
                    } else {
                        Log.e("tag22323", "showDialogCreateFavorite:2222 ");
                        String favoriteName = nameInput.getText().toString();
                        // favoriteId combines the "MP3_" prefix with the next id from
                        // AppPreferences and is used only for the Favorite sent to createPlaylist,
                        // since insertFavorite receives just the name.
                        String favoriteId = "MP3_" + AppPreferences.getInstance(context).getPlaylistId();
                        // Create is refused when the name equals an existing playlist name or an
                        // existing playlist id.
                        if (favoriteManager.getFavoriteNames().contains(favoriteName) || favoriteManager.getFavoriteIds().contains(favoriteName)) {
                            ToastUtil.showToastResource(context, R.string.please_chose_other_name);
                        } else {
                            // A return of -1 from insertFavorite is shown as the playlist already
                            // existing, and the dialog stays open.
                            if (favoriteManager.insertFavorite(favoriteName) != -1) {
                                // With -1 the host gets selectedSong through addSong; any other
                                // position sends a new Favorite with 0 as its first and last
                                // constructor arguments.
                                if (position == -1) {
                                    callback.addSong(selectedSong);
                                } else {
                                    callback.createPlaylist(new Favorite(0,favoriteId,favoriteName,0));
                                }
                                // A sticky post stays on EventBus, so subscribers that register
                                // later still receive the CREATE event.
                                EventBus.getDefault().postSticky(new TextEvent("CREATE"));
                                hideKeyboard(nameInput);
                                creatingFavorite = false;
                                // dismiss runs as soon as showInterstitial returns, not from the
                                // empty completion callback.
                                AdManager.getInstance().showInterstitial(() -> {});
                                dialog.dismiss();
                            } else {
                                ToastUtil.showWarningToastResource(context, R.string.msg_playlist_already_exists);
                            }
                        }
                    }

                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(nameInput);
                dialog.dismiss();

            }
        });
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    /**
     * Shows a bottom sheet of actions for one playlist. Play, play-next, queue and shuffle only
     * forward an AppConstants key and the Favorite to the listener, while delete and rename are
     * handled here.
     */
    public void showMorePlaylistDialog(int position, boolean shortcut, Favorite favorite, PlaylistActionListener playlistActionListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_more_playlist);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tvName = dialog.findViewById(R.id.tv_name);
        TextView btnPlay = dialog.findViewById(R.id.btn_play);
        TextView btnPlayNext = dialog.findViewById(R.id.btn_play_next);
        TextView btnAddToQueue = dialog.findViewById(R.id.btn_add_to_queue);
        TextView btnShuffle = dialog.findViewById(R.id.btn_shuffle);
        TextView btnRename = dialog.findViewById(R.id.btn_rename);
        TextView btnDelete = dialog.findViewById(R.id.btn_delete);

        // Built-in playlists are recognized by their stored name and get a localized title; any
        // other name is shown as stored.
        if(favorite.name.equals("DEFAULT_FAVORITE")) {
            tvName.setText(context.getString(R.string.favorite_song));
        } else if(favorite.name.equals(AppConstants.recentlyAddedKey)){
            tvName.setText(context.getString(R.string.recently_added));
        }else if(favorite.name.equals(AppConstants.lastPlayedKey)){
            tvName.setText(context.getString(R.string.last_played));
        }else if(favorite.name.equals(AppConstants.mostPlayedKey)){
            tvName.setText(context.getString(R.string.most_played));
        }else {
            tvName.setText(favorite.name);
        }
        // Shortcut entries get no rename or delete buttons.
        if (shortcut) {
            btnRename.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
        }

        btnPlay.setOnClickListener(view -> {
            playlistActionListener.onPlaylistAction(AppConstants.playKey, favorite);
            dialog.dismiss();
        });

        btnPlayNext.setOnClickListener(view -> {
            playlistActionListener.onPlaylistAction(AppConstants.playNextKey, favorite);
            dialog.dismiss();
        });

        btnAddToQueue.setOnClickListener(view -> {
            playlistActionListener.onPlaylistAction(AppConstants.addToQueueKey, favorite);
            dialog.dismiss();
        });

        btnShuffle.setOnClickListener(view -> {
            playlistActionListener.onPlaylistAction(AppConstants.shuffleKey, favorite);
            dialog.dismiss();
        });
        btnDelete.setOnClickListener(v -> {
            // Only a return of 1 from deleteFavorite counts as deleted. The favorite row is
            // deleted by its id, the song table is then cleared through its favoriteId, and
            // finally the host removes the row at position.
            if (favoriteManager.deleteFavorite(favorite.id) == 1) {
                playlistInfo = new SongDbHelper(context, favorite.favoriteId);
                playlistDb = new SongTable(playlistInfo);
                playlistDb.clearTable(favorite.favoriteId);

                ToastUtil.showErrorToastResource(context, R.string.delete_playlist);
                callback.deletePlaylist(position);
                dialog.dismiss();
            } else {
                ToastUtil.showToastResource(context, R.string.cant_delete_playlist);
                dialog.dismiss();
            }


        });
        btnRename.setOnClickListener(v -> {
            // Passing this position and favorite opens the shared create dialog in rename mode.
            showCreatePlaylistDialog(position, favorite);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Receives an AppConstants action key and the playlist the action applies to.
     */
    public interface PlaylistActionListener {
        void onPlaylistAction(String action, Favorite favorite);
    }
}
