/*
 * Shows a bottom popup of actions for one song and carries out the one tapped. A caller builds it
 * with an Activity and a Song, may switch on playlist mode, hide actions and set callbacks, then
 * calls showPopup; those settings are read only when showPopup runs. showPopup fills the header,
 * sets the favorite toggle from the DEFAULT_FAVORITE store and adapts delete and rename for
 * playlists. It then attaches one shared listener to every action that isn't hidden. That listener
 * closes the popup first and dispatches on the tapped view's id to the favorite store,
 * PlayerService, other activities, PlaylistDialogs or the delete confirmation.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.callback.SongCallback;
import app.data.SongDbHelper;
import app.data.SongTable;
import app.events.AlbumArtUris;
import app.events.AppConstants;
import app.events.EventCenter;
import app.events.ThumbnailPicker;
import app.events.ToastUtil;

import com.calmedor.musicsplayer.MainApplication;
import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.activity.ListSongActivity;
import com.calmedor.musicsplayer.activity.ViewLyricsActivity;
import com.calmedor.musicsplayer.model.Favorite;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.service.PlayerService;
import com.calmedor.musicsplayer.utils.FileProvider;

import common.util.TimeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SongPopupMenu {
    /**
     * Lets the caller handle the set-ringtone action; without a listener that action does nothing.
     */
    public interface SongSelectListener {
        void onSelect(Song song);
    }

    public final Activity activity;

    public final Song song;
    /**
     * Ids to hide. Each one that also appears in actionIds is removed from layout and gets no
     * click listener.
     */
    public List<Integer> hiddenActions = new ArrayList<>();
    /**
     * Set by enablePlaylistMode. Delete then removes the song from the named playlist instead of
     * deleting its file.
     */
    public boolean fromPlaylist;
    public SongCallback songRemovedCallback;

    public SongSelectListener songListener;

    public PlaylistDialogs playlistDialog;

    /**
     * Menu view ids that can be hidden and that receive the shared click listener. An id missing
     * from this list is neither hidden nor wired.
     */
    public List<Integer> actionIds = new ArrayList<>();

    public SongTable favoriteStore;
    /**
     * Found during showPopup and read by the listener on click to choose between removing and
     * adding the favorite.
     */
    public boolean isFavorite = false;
    /**
     * Compared with the built-in playlist keys and used as the store name when deleting from a
     * playlist.
     */
    public String playlistName = "";
    public SongDbHelper playlistStore;

    /**
     * Registers the action view ids that showPopup later uses for hiding and click wiring.
     */
    public SongPopupMenu(Activity activity, Song song) {
        this.activity = activity;
        this.song = song;

        actionIds.add(R.id.action_play_next);
        actionIds.add(R.id.action_add_to_queue);
        actionIds.add(R.id.action_add_to_playlist);
        actionIds.add(R.id.action_add_to_favorites);
        actionIds.add(R.id.action_play_next);
        actionIds.add(R.id.action_set_ringtone);
        actionIds.add(R.id.action_delete);
        actionIds.add(R.id.action_rename);
        actionIds.add(R.id.action_share);
        actionIds.add(R.id.action_goto_album);
        actionIds.add(R.id.action_goto_folder);
        actionIds.add(R.id.action_goto_artist);
        actionIds.add(R.id.action_read_lyrics);
    }

    /**
     * Takes effect only if called before showPopup.
     */
    public void enablePlaylistMode(String name) {
        fromPlaylist = true;
        playlistName = name;
    }

    /**
     * Takes effect only if called before showPopup, and only for ids in actionIds.
     */
    public void hideAction(int actionId) {
        hiddenActions.add(actionId);
    }

    /**
     * Needed in playlist mode, because a successful removal calls onSongSelected on it.
     */
    public void setSongRemovedCallback(SongCallback songRemovedCallback) {
        this.songRemovedCallback = songRemovedCallback;

    }

    /**
     * Optional; only the set-ringtone action uses it.
     */
    public void setSongListener(SongSelectListener songListener) {
        this.songListener = songListener;
    }

    public void showPopup() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyAlertDialog);
        builder.setView(R.layout.dialog_song_popup);
        // show() runs before the window attributes change, so the window already exists. The
        // copied attributes are then set to full width, wrapped height, bottom gravity and the
        // DialogAnimation style.
        final AlertDialog dialog = builder.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        // Set dialog width and height
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView mThumb = dialog.findViewById(R.id.img_song_thumb);
        // Loads the art for the song's album id using the application context, cropped to a
        // circle. If loading fails, the default thumbnail is shown instead.
        Glide.with(MainApplication.getAppContext())
                .load(AlbumArtUris.getAlbumArtUri(song.getAlbumId())).apply(RequestOptions.circleCropTransform()
                        .error(ThumbnailPicker.getDefaultThumb())).into(mThumb);

        TextView tvTitle = dialog.findViewById(R.id.song_name);
        tvTitle.setText(song.getTitle());

        TextView tvContent = dialog.findViewById(R.id.song_artist_and_duration);
        // getDuration must hold a whole-number string, because Long.parseLong throws
        // NumberFormatException otherwise. The formatted time is followed by " - " and the artist.
        tvContent.setText(TimeFormatter.format(Long.parseLong(song.getDuration())) + " - " + song.getArtist());

        // Hides the menu actions which needs to be hidden
        for (int hiddenId : hiddenActions) {
            if (actionIds.contains(hiddenId)) {
                dialog.findViewById(hiddenId).setVisibility(View.GONE);
            }
        }
        // check whether the song is among the favorites
        playlistStore = new SongDbHelper(activity, "DEFAULT_FAVORITE");
        favoriteStore = new SongTable(playlistStore);
        ArrayList<Song> data = favoriteStore.getFavorites();
        isFavorite = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == song.getId()) {
                isFavorite = true;
                break;
            }
        }
        TextView tvFavorite = dialog.findViewById(R.id.action_add_to_favorites);

        // The toggle's icon and label show what a tap will do: add when the song is not a
        // favorite, remove when it is.
        if (!isFavorite) {
            tvFavorite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.song_popup_add_to_favories,0,0,0);
            tvFavorite.setText(activity.getString(R.string.add_to_favorites));
        } else {
            tvFavorite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.song_popup_remove_favories,0,0,0);
            tvFavorite.setText(activity.getString(R.string.remove_from_favorites));
        }
        // adjust popup menu items for playlists
        TextView btnDelete = dialog.findViewById(R.id.action_delete);
        TextView tvRename = dialog.findViewById(R.id.action_rename);
        if (fromPlaylist) {
            btnDelete.setText(activity.getString(R.string.delete_from_playlist));
            // Visibility is set again here, so a caller-hidden delete stays hidden.
            btnDelete.setVisibility(hiddenActions.contains(R.id.action_delete) ? View.GONE : View.VISIBLE);
            tvRename.setVisibility(View.GONE);
            // built-in playlists can't be modified, so hide delete
            if (playlistName.equals(AppConstants.mostPlayedKey) ||
                    playlistName.equals(AppConstants.lastPlayedKey) ||
                    playlistName.equals(AppConstants.recentlyAddedKey) ||
                    playlistName.equals("DEFAULT_FAVORITE")
            ) {
                // Names are matched exactly; for the most played, last played, recently added and
                // favorites lists this removes delete even when the caller left it visible.
                btnDelete.setVisibility(View.GONE);
            }
        }
        View.OnClickListener menuActionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the action runs, so any dialog or activity started below opens
                // after this popup has closed.
                dialog.dismiss();
                switch (v.getId()) {
                   case R.id.action_add_to_favorites: {
                       if (isFavorite) {
                           // The store returns -1 for failure, and any other value counts as
                           // success. Success posts FAVORITE_CHANGED with the song and its new
                           // state: false after removal, true after insertion.
                           if (favoriteStore.deleteSong(song) != -1) {
                                 ToastUtil.showErrorToastResource(activity, R.string.done);
                                 EventCenter.post(EventCenter.FAVORITE_CHANGED, song, false);
                           } else {
                                 ToastUtil.showToastResource(activity, R.string.failed);
                           }
                       } else {
                            if (favoriteStore.insertSong(song) != -1) {
                                ToastUtil.showErrorToastResource(activity, R.string.done);
                                EventCenter.post(EventCenter.FAVORITE_CHANGED, song, true);
                            } else {
                                ToastUtil.showToastResource(activity, R.string.failed);
                            }
                       }
                   }
                   break;
                    case R.id.action_add_to_queue: {
                        // Wraps the single song in a list for the queue call.
                        PlayerService.addToQueue(new ArrayList<>(Collections.singletonList(song)));
                        break;
                    }

                    case R.id.action_delete: {
                        // In playlist mode delete removes the song only from that playlist's
                        // store. Otherwise it goes through showDeleteDialog, which deletes the
                        // file after confirmation.
                        if (fromPlaylist) {
                            //Delete from playlist
                            playlistStore = new SongDbHelper(activity, playlistName);
                            // Opens the store named after this playlist; the favorite store opened
                            // in showPopup is not used here.
                            SongTable databaseHelper = new SongTable(playlistStore);
                            if (databaseHelper.deleteSong(song) != -1) {
                                // Lets the caller drop the song from its displayed list; reached
                                // only when the delete succeeded.
                                songRemovedCallback.onSongSelected(song);
                                ToastUtil.showErrorToastResource(activity, R.string.alert_title_success);
                            }
                            else{
                                ToastUtil.showToastResource(activity,R.string.failed);
                            }
                        } else {
                            //Delete song
                            showDeleteDialog();
                        }
                        break;
                    }

                    case R.id.action_goto_album: {
                        ListSongActivity.startAlbum(activity, song.getAlbumId(), song.getAlbum(),"a");
                        break;
                    }

                    case R.id.action_goto_artist: {
                        ListSongActivity.startArtist(activity, song.getArtistId(), song.getArtist());
                        break;
                    }

                    case R.id.action_goto_folder: {
                        ListSongActivity.startFolder(activity, song.getPath());
                        break;
                    }

                    case R.id.action_play_next: {
                        PlayerService.playNext(new ArrayList<>(Collections.singleton(song)));
                        break;
                    }

                    case R.id.action_read_lyrics:{
                        Intent intent = new Intent(activity, ViewLyricsActivity.class);
                        intent.putExtra("song_share", song);
                        activity.startActivity(intent);
                        break;
                    }
                    case R.id.action_add_to_playlist: {
                        // Kept in a field so the callback can reach it. Its addSong reopens the
                        // add-to-playlist dialog for the given song with false, and the other
                        // callback methods do nothing here.
                        playlistDialog = new PlaylistDialogs(activity, new PlaylistCallback() {
                            @Override
                            public void addSong(Song song) {
                                playlistDialog.showAddToPlaylistDialog(song, false);
                            }

                            @Override
                            public void deletePlaylist(int position) {

                            }

                            @Override
                            public void updatePlaylist(int id, Favorite favorite) {

                            }

                            @Override
                            public void createPlaylist(Favorite favorite) {

                            }
                        });
                        playlistDialog.showAddToPlaylistDialog(song, true);
                        break;
                    }

                    case R.id.action_rename: {
                        rename();
                        break;
                    }

                    case R.id.action_share: {
                        final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        // The file is shared through a FileProvider whose authority is the package
                        // name plus ".provider", with any audio MIME type, through a chooser.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile
                                (activity, activity.getPackageName() + ".provider", new File(song.getPath())));
                        shareIntent.setType("audio/*");
                        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share)));
                        break;
                    }

                    case R.id.action_set_ringtone: {
                        // Handled entirely by songListener; without one, the tap only closes the
                        // popup.
                        if (songListener != null) songListener.onSelect(song);
                        break;
                    }
                }
            }
        };
        // Hidden actions get no listener, while every visible one shares menuActionListener.
        for (int id : actionIds) {
            if (!hiddenActions.contains(id)) {
                dialog.findViewById(id).setOnClickListener(menuActionListener);
            }
        }
    }

    public final void rename() {
        // Not implemented.
    }

    /**
     * Asks for confirmation before deleting the song's file from storage; the No button only
     * closes the prompt.
     */
    public final void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyAlertDialog);
        builder.setTitle(R.string.confirm);
        builder.setMessage(R.string.msg_confirm_delete_song);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final File file = new File(song.getPath());
                // The steps below run only if the file was actually deleted; otherwise nothing
                // else happens and no message is shown.
                boolean deleted = file.delete();

                if (deleted) {
                    // Removes the content entry for the file's provider URI, rescans the path so
                    // the media index reflects the deletion, and then tells PlayerService the song
                    // is gone.
                    activity.getContentResolver().delete
                            (FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file), null, null);
                    MediaScannerConnection.scanFile(activity, new String[]{
                            song.getPath()
                    }, null, null);
                    PlayerService.onSongDeleted(song);
                }
            }
        });
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }
}
