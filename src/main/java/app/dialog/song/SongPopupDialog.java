/*
 * Shows one song as a bottom-anchored popup with its thumbnail, title, duration and artist, and a
 * list of actions on that song. A caller calls setSong, can hide actions or set a listener, then
 * calls showPopup. onShow fills the views and attaches one shared click listener to the visible
 * actions. The ringtone editor may need write-settings access, and deleting from an SD card may
 * need tree access; these open system screens and resume in onActivityResult under request codes
 * 13 and 14. Rename and delete change the file on disk and then update or remove its MediaStore
 * row, telling other parts through EventBus, EventCenter, PlayerService or the listener.
 */
package app.dialog.song;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.data.SongDbHelper;
import app.data.SongTable;
import app.dialog.PlaylistCallback;
import app.dialog.PlaylistDialogs;
import app.dialog.RenameFileDialog;
import app.event.RepeatEvent;
import app.event.SongPathEvent;
import app.events.AlbumArtUris;
import app.events.EventCenter;
import app.events.KeyboardUtils;
import app.events.PreferenceUtil;
import app.events.ThumbnailPicker;
import app.events.ToastUtil;

import common.util.TimeFormatter;

import com.calmedor.musicsplayer.MainApplication;
import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.activity.ListSongActivity;
import com.calmedor.musicsplayer.activity.ViewLyricsActivity;
import com.calmedor.musicsplayer.model.Favorite;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.ringtone.Activity_Editor;
import com.calmedor.musicsplayer.service.PlayerService;
import com.calmedor.musicsplayer.utils.FileProvider;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import ui.toast.styled.StyledToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own OnShowListener. onCreateDialog only builds the styled window, and the content is
 * filled in onShow, once the layout's views exist.
 */
public class SongPopupDialog extends DialogFragment implements DialogInterface.OnShowListener {
    /**
     * Every action view id in the popup layout, in a fixed order. onShow gives the shared click
     * listener to each one not listed in hiddenActionIds.
     */
    public List<Integer> actionIds;
    /**
     * Opened anew on each onShow over the table named DEFAULT_FAVORITE. The click handler reuses
     * favorites to insert or delete the song.
     */
    public SongDbHelper favoriteDb;
    public SongTable favorites;
    /**
     * Starts false and is only ever set to true, in onShow, when the song's id is found among the
     * favorites. It picks both the label and whether a click inserts or deletes.
     */
    public boolean isFavorite;
    /**
     * Optional. The permission paths check it for null, but deleteSong calls onSongDeleted without
     * a check, so a caller that leaves delete visible needs to set it.
     */
    public SongActionListener listener;

    /**
     * The window built in onCreateDialog. Other methods dismiss it directly once an action goes
     * ahead.
     */
    public Dialog dialog;
    public Song song;
    /**
     * List position of the song, used only to pick the fallback thumbnail in onShow.
     */
    public int position;
    public PlaylistDialogs playlistDialog;

    public RenameFileDialog renameDialog;
    /**
     * Set by enableShowBottom and forwarded as the show_bottom extra to the lyrics screen.
     */
    public boolean showBottom;

    /**
     * Ids to hide. onShow ignores any id that is not in actionIds, and hidden ids get no click
     * listener.
     */
    public List<Integer> hiddenActionIds = new ArrayList<>();

    /**
     * Fills actionIds, so a new instance offers all twelve actions until addHiddenAction is
     * called.
     */
    public SongPopupDialog() {
        actionIds = new ArrayList<>();
        actionIds.add(R.id.action_play_next);
        actionIds.add(R.id.action_add_to_queue);
        actionIds.add(R.id.action_add_to_playlist);
        actionIds.add(R.id.action_rename);
        actionIds.add(R.id.action_read_lyrics);
        actionIds.add(R.id.action_add_to_favorites);
        actionIds.add(R.id.action_set_ringtone);
        actionIds.add(R.id.action_delete);
        actionIds.add(R.id.action_share);
        actionIds.add(R.id.action_goto_folder);
        actionIds.add(R.id.action_goto_album);
        actionIds.add(R.id.action_goto_artist);
    }

    /**
     * Must be called before the dialog shows, since hiding and listener wiring happen once per
     * onShow.
     */
    public void addHiddenAction(int actionId){
        hiddenActionIds.add(actionId);
    }

    public void setListener(SongActionListener listener){
        this.listener = listener;
    }

    /**
     * Passes the song under the song_share extra and closes the popup. It is reached directly or,
     * after write-settings access is granted, from onActivityResult.
     */
    public final void openRingtoneEditor() {
        Intent intent = new Intent(getContext(), Activity_Editor.class);
        intent.putExtra("song_share", song);
        startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Must be called before showPopup, since onShow dismisses at once when song is null.
     */
    public void setSong(Song song, int position){
        this.song = song;
        this.position = position;
    }

    /**
     * Any popup already shown under the same tag is removed in the same transaction, so repeated
     * calls do not stack popups. show commits the transaction, and the back stack entry lets Back
     * pop it.
     */
    public void showPopup(FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("SongPopupFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        show(ft, "SongPopupFragment");
    }

    // 13: write-settings permission for the ringtone editor, 14: SD card tree access for deleting
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 13) {
            // For code 14 the SD card flow resumes. The picked tree, if any, is persisted, then
            // access is checked again, and if it now passes the delete confirmation opens.
            if (requestCode == 14 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (!(data == null || data.getData() == null)) {
                    Uri treeUri = data.getData();
                    // The read and write URI permissions are kept across restarts. The tree URI is
                    // stored under "micro_sd_uri" for later SD card access.
                    getContext().getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    PreferenceUtil.putString2("micro_sd_uri", treeUri.toString());
                }
                // Runs even when no tree was picked, so cancelling the picker leads back to the
                // permission prompt if getSdCardAccess still reports 2.
                if (checkSdCardPermission()) {
                    showDeleteConfirm();
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(getContext())) {
            // Code 13 on Android M and newer opens the editor only if the user actually granted
            // write-settings access; otherwise nothing happens.
            openRingtoneEditor();
        }
    }

    public void enableShowBottom() {
        showBottom = true;
    }

    public final void showRenameDialog() {
        // Splits the path at its last slash and last dot. For /sdcard/Music/a.mp3 the folder is
        // /sdcard/Music and the extension is .mp3, dot included. A path lacking either character
        // makes substring throw.
        String nameFolder = song.getPath().substring(0, song.getPath().lastIndexOf("/"));
        String extension = song.getPath().substring(song.getPath().lastIndexOf("."));
        Log.e("rename_debug", "path = " + song.getPath());
        renameDialog = new RenameFileDialog(getActivity(), new File(nameFolder), extension);
        renameDialog.setPresetName(song.getTitle());
        // The rename dialog hands back the chosen value, which applySongRename treats as the full
        // destination path.
        renameDialog.setListener(value -> applySongRename(song, value));
        renameDialog.show();
    }


    /**
     * Renames the file on disk to the path in value, then points the MediaStore row at it. value
     * must pass isValidFileName, and its file name must contain a dot, or the substring for
     * newName throws.
     */
    public final void applySongRename(Song songSelected, String value) {
        if (isValidFileName(value)) {
            File dst;
            File src = new File(songSelected.getPath());
            dst = new File(value);
            // The title is the file name without its extension: value /sdcard/Music/b.mp3 gives b.
            String newName = dst.getName().substring(0, dst.getName().lastIndexOf("."));
            Log.e("updateSongInfo", "newPath:" + value + "newName:" + newName);
            // When renameTo fails nothing in MediaStore changes, and only a toast reports it.
            if (!src.renameTo(dst)) {
                Toast.makeText(getContext(), getContext().getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
            } else {
                // The row is addressed by the song's MediaStore id. Both TITLE and DATA are
                // rewritten so the stored path follows the moved file.
                Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songSelected.getId());

                ContentValues values = new ContentValues();

                values.put(MediaStore.MediaColumns.TITLE, newName);
                values.put(MediaStore.MediaColumns.DATA, value);

                getContext().getContentResolver().update(uri, values, null, null);

                // Sticky events stay on the bus, so subscribers that register later still receive
                // the rename. SongPathEvent pairs the old Song object with its new path.
                EventBus.getDefault().postSticky(new RepeatEvent(true));
                EventBus.getDefault().postSticky(new SongPathEvent(songSelected, value));

                StyledToast.makeSuccess(getContext(), getContext().getString(R.string.alert_title_success), Toast.LENGTH_SHORT, true).show();
            }
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.name_file_format), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds a title-less dialog at the bottom center, full width and content height, with a
     * transparent window background so the layout's own shape shows.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_song_popup);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Clears the blur flag in case the theme set it, so content behind the popup stays sharp.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        window.setAttributes(layoutParams);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.setCancelable(true);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // onShow runs after the content view is attached, when its views can be looked up and
        // filled.
        dialog.setOnShowListener(this);
        return dialog;
    }


    @Override
    public void onShow(DialogInterface dialog1) {
        if (song == null) {
            dismiss();
            return;
        }
        // Album art is loaded cropped to a circle, and the position-based thumbnail serves as both
        // placeholder and error image. Binding Glide to the application context ties the load to
        // the app's lifetime rather than to this fragment.
        Glide.with(MainApplication.getAppContext())
                .load(AlbumArtUris.getAlbumArtUri(song.getAlbumId()))
                .circleCrop()
                .error(ThumbnailPicker.getSongThumb(position))
                .placeholder(ThumbnailPicker.getSongThumb(position))
                .into((ImageView) dialog.findViewById(R.id.img_song_thumb));
        ((TextView) dialog.findViewById(R.id.song_name)).setText(song.getTitle());
        ((TextView) dialog.findViewById(R.id.song_artist_and_duration)).setText(TimeFormatter.format(Long.parseLong(song.getDuration())) + " - " + song.getArtist());

        // Only ids that belong to actionIds are hidden, so ids from outside the action list are
        // never looked up.
        for(int id: hiddenActionIds){
            if(actionIds.contains(id)){
                dialog.findViewById(id).setVisibility(View.GONE);
            }
        }

        // On Android Q and newer rename is hidden regardless of hiddenActionIds. Its click
        // listener is still attached below, since this does not add it to hiddenActionIds.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            dialog.findViewById(R.id.action_rename).setVisibility(View.GONE);
        }

        TextView tvFavoriteView = dialog.findViewById(R.id.action_add_to_favorites);
        // A new helper and table are created on every show. Membership is found by a linear scan
        // that matches song ids.
        favoriteDb = new SongDbHelper(getContext(), "DEFAULT_FAVORITE");
        favorites = new SongTable(favoriteDb);

        ArrayList<Song> listFavorites = favorites.getFavorites();
        // With favorites of ids 4, 9 and 12, a song with id 9 stops the scan at the second entry
        // and sets isFavorite.
        for (int i = 0; i < listFavorites.size(); i++) {
            if (listFavorites.get(i).getId() == song.getId()) {
                isFavorite = true;
                break;
            }
        }
        if (!isFavorite) {
            tvFavoriteView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.song_popup_add_to_favories, 0, 0, 0);
            tvFavoriteView.setText(getString(R.string.add_to_favorites));
        } else {
            tvFavoriteView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.song_popup_remove_favories, 0, 0, 0);
            tvFavoriteView.setText(getString(R.string.remove_from_favorites));
        }

        // One listener serves every action. Cases that break fall through to dismissing the popup.
        // Delete, ringtone and rename return and skip that dismiss; delete and the ringtone editor
        // close the popup themselves once they go ahead.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.action_add_to_queue:
                        // The queue calls take a list, so the single song is wrapped in a
                        // one-element ArrayList.
                        PlayerService.addToQueue(new ArrayList<>(Collections.singleton(song)));
                        break;
                    case R.id.action_add_to_favorites:
                        if(isFavorite) {
                            // -1 is treated as failure. On success FAVORITE_CHANGED carries the song plus
                            // false for removal, or true for addition.
                            if (favorites.deleteSong(song) != -1) {
                                ToastUtil.showErrorToastResource(getContext(), R.string.done);
                                EventCenter.post(EventCenter.FAVORITE_CHANGED, song, false);
                            } else {
                                ToastUtil.showToastResource(getContext(), R.string.failed);
                            }
                        } else {
                            if (favorites.insertSong(song) != -1) {
                                ToastUtil.showErrorToastResource(getContext(), R.string.done);
                                EventCenter.post(EventCenter.FAVORITE_CHANGED, song, true);
                            } else {
                                ToastUtil.showToastResource(getContext(), R.string.failed);
                            }
                        }
                        break;

                    case R.id.action_add_to_playlist:
                        // The callback only reacts to addSong, by reopening the add-to-playlist
                        // dialog for the song it receives; the other playlist events are ignored
                        // here.
                        playlistDialog = new PlaylistDialogs(getContext(), new PlaylistCallback() {
                            @Override
                            public void addSong(Song s) {
                                playlistDialog.showAddToPlaylistDialog(s, false);
                            }

                            @Override
                            public void updatePlaylist(int id, Favorite favorite) {
                            }

                            @Override
                            public void deletePlaylist(int id) {
                            }

                            @Override
                            public void createPlaylist(Favorite favorite) {
                            }
                        });
                        playlistDialog.showAddToPlaylistDialog(song, false);
                        break;
                    case R.id.action_play_next:
                        PlayerService.playNext(new ArrayList<>(Collections.singleton(song)));
                        break;
                    case R.id.action_delete:
                        // Before Lollipop, and for files not on an SD card, the confirmation opens
                        // directly. On an SD card it opens only if checkSdCardPermission reports
                        // access; otherwise the permission flow takes over and resumes in
                        // onActivityResult.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (KeyboardUtils.isOnSdCard(new File(song.getPath()).getParentFile())) {
                                if (checkSdCardPermission()) {
                                    showDeleteConfirm();
                                }
                            } else {
                                showDeleteConfirm();
                            }
                        } else {
                            showDeleteConfirm();
                        }
                        return;
                    case R.id.action_read_lyrics:
                        Intent intentLyics = new Intent(getContext(), ViewLyricsActivity.class);
                        intentLyics.putExtra("song_share", song);
                        intentLyics.putExtra("show_bottom", showBottom);
                        getContext().startActivity(intentLyics);
                        break;
                    case R.id.action_set_ringtone:
                        // IS_RINGTONE is written to the MediaStore row before the write-settings
                        // check, so it is set even if the user then denies permission.
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
                        getContext().getContentResolver().update(
                                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.getId())
                                , values, null, null);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!Settings.System.canWrite(getContext())) {
                                if(SongPopupDialog.this.listener != null){
                                    SongPopupDialog.this.listener.onPermissionNeeded();
                                }
                                // Opens the system write-settings screen for this package. The
                                // result comes back in onActivityResult with request code 13,
                                // which opens the editor if the permission was granted.
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getContext().getPackageName()));
                                startActivityForResult(intent, 13);
                                return;
                            }
                            openRingtoneEditor();

                        } else {
                            openRingtoneEditor();
                        }
                        return;
                    case R.id.action_rename:
                        showRenameDialog();
                        return;
                    case R.id.action_goto_folder:
                        // Folder, album and artist navigation each start ListSongActivity through
                        // its static helpers, after which the popup is dismissed.
                        ListSongActivity.startFolder(getContext(), song.getPath());
                        break;
                    case R.id.action_goto_album:
                        ListSongActivity.startAlbum(getContext(), song.getAlbumId(), song.getAlbum(), "a");
                        break;
                    case R.id.action_goto_artist:
                        ListSongActivity.startArtist(getContext(), song.getArtistId(), song.getArtist());
                        break;
                    case R.id.action_share:
                        // The file is shared as a content URI from the app's provider authority,
                        // the package name plus .provider, and the chooser lets the user pick the
                        // receiving app.
                        Intent intent1 = new Intent(Intent.ACTION_SEND);
                        intent1.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(),
                                getContext().getPackageName() + ".provider", new File(song.getPath())));
                        intent1.setType("audio/*");
                        startActivity(Intent.createChooser(intent1, getString(R.string.share)));
                        break;
                }
                dialog.dismiss();
            }
        };

        // Each call to onShow sets these listeners again, replacing any earlier ones.
        for (final int id : actionIds) {
            if(!hiddenActionIds.contains(id)){
                dialog.findViewById(id).setOnClickListener(listener);
            }

        }

    }

    // Asks for SD card tree access when the song's folder is not writable yet (state 2)
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final boolean checkSdCardPermission() {
        // Codes 0 and 1 let deletion go ahead at once. Code 2 shows the prompt and returns false,
        // leaving the rest to the picker result. Any other code returns false with nothing shown.
        File dir = new File(song.getPath()).getParentFile();
        int res = KeyboardUtils.getSdCardAccess(dir);
        if (res == 2) {
            final Dialog dialog2 = new Dialog(getActivity());
            dialog2.setContentView(R.layout.dialog_permision_sd_card);
            TextView tv_ok = dialog2.findViewById(R.id.tv_ok);
            TextView tv_cancel = dialog2.findViewById(R.id.tv_cancel);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog2.dismiss();
                }
            });

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told before the tree picker opens. The picked tree is
                    // handled in onActivityResult with request code 14.
                    if(SongPopupDialog.this.listener != null){
                        SongPopupDialog.this.listener.onPermissionNeeded();
                    }
                    // Started from the fragment, so the picked tree is delivered to this
                    // fragment's onActivityResult.
                    startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 14);
                    dialog2.dismiss();
                }
            });

            dialog2.show();
            return false;
        } else if (res == 0 || res == 1) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Only Yes deletes, then closes both the alert and the popup. No closes only the alert and
     * leaves the popup open.
     */
    public final void showDeleteConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialog);
        builder.setTitle(R.string.confirm);
        builder.setMessage(R.string.msg_confirm_delete_song);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteSong(song);
                dialog.dismiss();
                SongPopupDialog.this.dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }

    /**
     * Tries a plain delete first and, if that fails, deletes through the canonical path, which
     * resolves symlinks and relative parts. After either success it removes the MediaStore row for
     * the path and deletes the app-private file of the same name, then tells the listener and
     * PlayerService.
     */
    public void deleteSong(Song song) {
        File f = new File(song.getPath());
        if(f.exists()){
            boolean rs = f.delete();
            if (rs) {
                // getContentUriForPath picks the internal or external audio table from the path,
                // and the row is matched on its _data column.
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(song.getPath());
                getContext().getContentResolver().delete(uri, "_data=?", new String[]{song.getPath()});
                getContext().deleteFile(f.getName());
                listener.onSongDeleted(song);
                PlayerService.onSongDeleted(song);
                ToastUtil.showErrorToast(getContext(),  getContext().getString(R.string.delete_file_successfull));
            } else {
                try {
                    // The result of this delete is ignored; the exists check below decides
                    // success.
                    f.getCanonicalFile().delete();
                    if(!f.exists()) {
                        Uri uri = MediaStore.Audio.Media.getContentUriForPath(song.getPath());
                        getContext().getContentResolver().delete(uri, "_data=?", new String[]{song.getPath()});
                        getContext().deleteFile(f.getName());
                        listener.onSongDeleted(song);
                        PlayerService.onSongDeleted(song);
                        ToastUtil.showErrorToast(getContext(),  getContext().getString(R.string.delete_file_successfull));
                    } else {
                        ToastUtil.showToast(getContext(), getContext().getString(R.string.cant_delete_file));
                    }
                }catch (IOException e){
                    // An IOException while resolving the canonical path leaves the file in place
                    // and reports failure.
                    Log.e("Exeption", e.getMessage());
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.cant_delete_file));
                    e.printStackTrace();
                }
            }
        }else{
            ToastUtil.showToast(getContext(), getContext().getString(R.string.txt_file_not_found));
        }


        // The MediaStore row is removed whenever the file is gone, also when it was missing; a file
        // that could not be deleted keeps its row.
        if (!f.exists()) {
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(song.getPath());
            getContext().getContentResolver().delete(uri, "_data=?", new String[]{song.getPath()});
        }
        // Closes the popup whatever the outcome, so it also runs after a failed delete.
        dialog.dismiss();
    }


    /**
     * Returns true only for a name that is not null or blank and holds at least one character
     * outside A-Z, a-z and 0-9. A path such as /sdcard/b.mp3 passes through its slash and dot,
     * while abc123 returns false.
     */
    public Boolean isValidFileName(String fileName) {
        if (fileName == null || fileName.trim().isEmpty()) {
            return false;
        }
        Pattern pattern = Pattern.compile("[^A-Za-z0-9]");
        Matcher matcher = pattern.matcher(fileName);
        return matcher.find();
    }

    /**
     * Implemented by the screen that opens the popup. onPermissionNeeded fires just before a
     * system permission screen is started, and onSongDeleted after a file has been deleted and its
     * MediaStore row removed.
     */
    public interface SongActionListener{
        void onSongDeleted(Song song);
        void onPermissionNeeded();
    }
}
