/*
 * Builds the album dialogs: a bottom sheet of actions for one album, a confirmation that hides one
 * album, and a list for unhiding hidden albums. The action sheet loads pin ids from
 * PinAlbumDbHelper into pinnedAlbumIds. It sends play, play-next, shuffle and queue taps to
 * AlbumCallback.onAlbumMenuAction, and its hide button opens the hide confirmation. Hide, unhide
 * and pin changes write to their database helper first and then call onAlbumsRefresh so the caller
 * can reload. Hide and unhide also post a sticky RepeatEvent(true) on EventBus. Each method builds
 * a new Dialog from the Context given to the constructor.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HideArtistAdapter;
import app.callback.AlbumCallback;
import app.data.HideAlbumDbHelper;
import app.data.PinAlbumDbHelper;
import app.event.RepeatEvent;
import app.events.AppConstants;
import app.events.ThumbnailPicker;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.activity.AddSongsActivity;
import com.calmedor.musicsplayer.model.Album;
import com.calmedor.musicsplayer.model.HideFile;
import com.calmedor.musicsplayer.model.PinFile;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Holds the Context used for every dialog and resource string. The dialog, pinManager and
 * pinnedAlbumIds fields are set only by showMoreAlbumDialog and are replaced on each call.
 */
public class AlbumDialogs {
    public Context context;
    public Dialog dialog;
    public PinAlbumDbHelper pinManager;
    /**
     * Ids of all pinned albums, rebuilt on each showMoreAlbumDialog call; a contains() check on
     * this list decides whether the sheet offers pin or unpin.
     */
    public ArrayList<Long> pinnedAlbumIds = new ArrayList<>();
    public AlbumDialogs(Context context){
        this.context = context;
    }


    /**
     * Records the album as hidden, keyed by its id, with its title as the path and an empty file
     * name. It then refreshes the caller and posts a RepeatEvent.
     */
    public void showHideAlbumDialog(Album album, AlbumCallback callback){
        HideAlbumDbHelper hideAlbumDbHelper = new HideAlbumDbHelper(context);
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_hide_artist);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears only the blur-behind bit and keeps every other window flag as it was.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        // A transparent window background lets only the layout's own background show around the
        // content.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final TextView tvContentHide = dialog.findViewById(R.id.tv_content_hide_artist);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnOK = dialog.findViewById(R.id.btnOK);
        RecyclerView rvHideArtist = dialog.findViewById(R.id.rv_hide_artist);
        // This reuses the unhide layout, so the list is hidden here and only the confirmation text
        // shows.
        rvHideArtist.setVisibility(View.GONE);
        tvContentHide.setText(context.getString(R.string.content_dialog_hide_album));
        btnOK.setText(context.getString(R.string.hide_album));
        // Replaces the plain text set two lines above; Html.fromHtml renders the album title in
        // bold after the prompt, e.g. prompt - Title ?
        tvContentHide.setText(Html.fromHtml(context.getString(R.string.content_dialog_hide_album) + " - <b>" + album.getTitle() + "</b>  ?"));
        btnCancel.setOnClickListener(view -> dialog.dismiss());
        btnOK.setOnClickListener(view -> {
            HideFile hiddenAlbum = new HideFile();
            hiddenAlbum.setId(album.getId());
            hiddenAlbum.setFilePath(album.getTitle());
            hiddenAlbum.setFileName("");
            // The hidden entry is written before onAlbumsRefresh, so a caller that reloads from
            // the hidden-album table inside that callback already sees it.
            hideAlbumDbHelper.addHiddenFile(hiddenAlbum);
            dialog.dismiss();
            callback.onAlbumsRefresh();
            EventBus.getDefault().postSticky(new RepeatEvent(true));
        });
        dialog.show();

    }

    /**
     * Lists every hidden album in a HideArtistAdapter in hiddenAlbumsMode; OK removes each entry
     * the adapter reports as selected. The hidden table is queried once for the adapter and again
     * for each size check below.
     */
    public void showUnhideAlbumDialog(AlbumCallback albumCallback){
        HideAlbumDbHelper hideAlbumDbHelper = new HideAlbumDbHelper(context);
        HideArtistAdapter hideArtistAdapter = new HideArtistAdapter(context, hideAlbumDbHelper.getAllHiddenFiles(), AppConstants.hiddenAlbumsMode);
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_hide_artist);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvContentHide = dialog.findViewById(R.id.tv_content_hide_artist);
        TextView tvWarning = dialog.findViewById(R.id.tvWarning);
        TextView tvEmpty = dialog.findViewById(R.id.tvEmpty);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnOK = dialog.findViewById(R.id.btnOK);
        RecyclerView rvHideArtist = dialog.findViewById(R.id.rv_hide_artist);
        // Swaps the single-album prompt for the list; tvWarning carries the heading text instead.
        tvContentHide.setVisibility(View.GONE);
        rvHideArtist.setVisibility(View.VISIBLE);
        // With zero hidden albums the empty-state text becomes visible, while the list stays
        // visible with no rows.
        if (hideAlbumDbHelper.getAllHiddenFiles().size() < 1) {
            tvEmpty.setVisibility(View.VISIBLE);
        }
        // Above 4 entries the list gets the fixed view_height, so 5 or more scroll inside that
        // height. With 4 or fewer the list wraps its content.
        if (hideAlbumDbHelper.getAllHiddenFiles().size() > 4) {
            ViewGroup.LayoutParams layoutParams = rvHideArtist.getLayoutParams();
            float h = context.getResources().getDimension(R.dimen.view_height);
            // getDimension returns pixels as a float; the cast drops any fraction.
            layoutParams.height = (int) h;
            rvHideArtist.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams2 = rvHideArtist.getLayoutParams();
            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // This branch edits the existing params object in place and applies it with
            // requestLayout rather than setLayoutParams.
            rvHideArtist.requestLayout();
        }
        tvWarning.setText(context.getString(R.string.list_album_hide));
        btnOK.setText(context.getString(R.string.unhide_album));
        rvHideArtist.setHasFixedSize(true);
        rvHideArtist.setLayoutManager(new LinearLayoutManager(this.context));
        rvHideArtist.setAdapter(hideArtistAdapter);
        btnCancel.setOnClickListener(view -> dialog.dismiss());
        btnOK.setOnClickListener(view -> {
            // With nothing selected the loop removes nothing, but the refresh and the sticky event
            // still fire.
            for (HideFile hideFile : hideArtistAdapter.getSelectedFiles()) {
                hideAlbumDbHelper.removeHiddenFile(hideFile);
            }
            albumCallback.onAlbumsRefresh();
            dialog.dismiss();
            EventBus.getDefault().postSticky(new RepeatEvent(true));
        });
        dialog.show();

    }

    /**
     * Shows a bottom sheet of actions for one album. Pinned state comes from matching the album id
     * against the ids read from PinAlbumDbHelper: a pinned album gets an unpin button and no hide
     * button, and an unpinned one gets pin and hide.
     */
    public void showMoreAlbumDialog(Album album, AlbumCallback albumCallback) {
        pinManager = new PinAlbumDbHelper(context);
        // The list is cleared first so ids left from an earlier call cannot mark this album as
        // pinned.
        pinnedAlbumIds.clear();
        for (int i = 0; i < pinManager.getAllPins().size(); i++) {
            pinnedAlbumIds.add(pinManager.getAllPins().get(i).getId());
        }
        // This dialog goes into the field rather than a local variable, so each call replaces the
        // previous one.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_more_artist);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity combined with the MATCH_PARENT width set below makes the dialog a
        // full-width sheet along the bottom of the screen.
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tvName = dialog.findViewById(R.id.tv_name);
        TextView tvArtist = dialog.findViewById(R.id.tv_artist);
        TextView btnPlay = dialog.findViewById(R.id.btn_play);
        TextView btnPlayNext = dialog.findViewById(R.id.btn_play_next);
        TextView btnShuffle = dialog.findViewById(R.id.btn_shuffle);
        TextView btnAddToQueue = dialog.findViewById(R.id.btn_add_to_queue);
        TextView btnAddPlaylist = dialog.findViewById(R.id.btn_add_playlist);
        TextView btnPin = dialog.findViewById(R.id.btn_pin_artist);
        TextView btnHide = dialog.findViewById(R.id.btn_hide_artist);
        ImageView imgAlbum = dialog.findViewById(R.id.img_song_thumb);
        // Glide loads the cover with a center crop; if loading fails,
        // ThumbnailPicker.randomAlbumThumb() supplies the error image.
        Glide.with(context).load(album.getCover()).error(ThumbnailPicker.randomAlbumThumb()).centerCrop().into(imgAlbum);
        btnPin.setText(context.getString(R.string.pin_album));
        btnHide.setText(context.getString(R.string.hide_album));
        tvName.setText(album.getTitle());
        // For example, an album with 12 tracks shows "12 " followed by the songs string.
        tvArtist.setText(album.getTrackCount() + " " + context.getString(R.string.songs));
        // The play, play-next, shuffle and queue buttons only pass the album and an AppConstants
        // key to onAlbumMenuAction and then close the sheet; the caller performs the action.
        btnPlay.setOnClickListener(v -> {
            albumCallback.onAlbumMenuAction(album, AppConstants.playKey);
            dialog.dismiss();
        });

        btnPlayNext.setOnClickListener(v -> {
            albumCallback.onAlbumMenuAction(album, AppConstants.playNextKey);
            dialog.dismiss();
        });
        btnShuffle.setOnClickListener(v -> {
            albumCallback.onAlbumMenuAction(album, AppConstants.shuffleKey);
            dialog.dismiss();
        });

        btnAddToQueue.setOnClickListener(v -> {
            albumCallback.onAlbumMenuAction(album, AppConstants.addToQueueKey);
            dialog.dismiss();
        });
        Log.e("tag123123", "albumIDDialog: " + album.getId());

        // A pinned album can't be hidden from this sheet; the pin button switches to unpin text
        // and icon.
        if (pinnedAlbumIds.contains(album.getId())) {
            btnHide.setVisibility(View.GONE);
            btnPin.setText(context.getString(R.string.unpin_album));
            btnPin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unpin, 0, 0, 0);
            btnPin.setOnClickListener(v -> {
                // The PinFile is built the same way as when pinning: album id, title as path and
                // empty name, so removePin receives matching values.
                PinFile pin = new PinFile();
                pin.setFilePath(album.getTitle());
                pin.setId(album.getId());
                pin.setFileName("");
                pinManager.removePin(pin);
                // In this branch the callback runs while the album is still flagged as pinned,
                // whereas the pin branch sets the flag before refreshing.
                albumCallback.onAlbumsRefresh();
                album.setPinned(false);
                dialog.dismiss();
            });
        } else {
            btnPin.setText(context.getString(R.string.pin_album));
            btnPin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pin, 0, 0, 0);
            btnPin.setOnClickListener(v -> {
                PinFile pin = new PinFile();
                pin.setFilePath(album.getTitle());
                pin.setId(album.getId());
                pin.setFileName("");
                pinManager.addPin(pin);
                album.setPinned(true);
                albumCallback.onAlbumsRefresh();

                dialog.dismiss();
            });
        }

        btnAddPlaylist.setOnClickListener(v -> {
            Intent intent = new Intent(context, AddSongsActivity.class);
            // Passing an Album to putExtra compiles only because Album is Serializable or
            // Parcelable.
            intent.putExtra("album_data", album);
            context.startActivity(intent);
            dialog.dismiss();
        });

        // The confirmation is a separate Dialog, so dismissing this sheet afterwards leaves the
        // confirmation open.
        btnHide.setOnClickListener(v -> {
            showHideAlbumDialog(album, albumCallback);
            dialog.dismiss();
        });
        dialog.show();
    }
}
