/*
 * Builds the artist dialogs: a bottom menu of actions for one artist, a confirmation to hide an
 * artist, and a list for unhiding hidden artists. Each method creates and shows its own Dialog.
 * Pin state comes from PinArtistDbHelper and hidden state from HideArtistDbHelper. Every change
 * ends with ArtistCallback.onArtistsRefresh, so the caller reloads its list. The menu's hide
 * button opens the hide confirmation. Hiding and unhiding also post a sticky RepeatEvent on the
 * default EventBus, so subscribers that register later still receive it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HideArtistAdapter;
import app.callback.ArtistCallback;
import app.data.HideArtistDbHelper;
import app.data.PinArtistDbHelper;
import app.event.RepeatEvent;
import app.events.AppConstants;
import app.events.ThumbnailPicker;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.activity.AddSongsActivity;
import com.calmedor.musicsplayer.model.Artist;
import com.calmedor.musicsplayer.model.HideFile;
import com.calmedor.musicsplayer.model.PinFile;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ArtistDialogs {
    /**
     * Shared by all three dialogs for building views, string lookup, the database helpers and
     * starting AddSongsActivity.
     */
    public Context context;
    /**
     * Holds only the menu from showArtistMenu and is replaced on each call. The menu's click
     * listeners read this field when clicked, so they act on whichever menu was opened last. The
     * hide and unhide dialogs keep theirs in locals instead.
     */
    public Dialog dialog;
    /**
     * Set by showArtistMenu and read later, at click time, by its pin and unpin listeners.
     */
    public PinArtistDbHelper db;
    /**
     * Ids of pinned artists, rebuilt from the pin table at the start of each showArtistMenu call
     * and checked to choose between the pin and unpin button.
     */
    public ArrayList<Long> pinnedArtistIds=new ArrayList<>();
    public ArtistDialogs(Context context) {
        this.context=context;
    }
    /**
     * Asks to confirm hiding one artist. On OK the artist's id and name are saved as a HideFile
     * with an empty path, the dialog closes, the caller refreshes and a sticky RepeatEvent(true)
     * is posted. Cancel only closes the dialog.
     */
    public void showHideArtistDialog(Artist artist,ArtistCallback artistCallback){
        HideArtistDbHelper databaseHelper=new HideArtistDbHelper(context);
        Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_hide_artist);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.gravity = Gravity.CENTER;
        // Clears only the blur-behind bit and leaves every other window flag as it was.
        windowAttributes.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(windowAttributes);
        // Applied after setContentView so the dialog spans the screen width and is as tall as its
        // content.
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        TextView tvContent=dialog.findViewById(R.id.tv_content_hide_artist);
        Button btnCancel=dialog.findViewById(R.id.btnCancel);
        Button btnOK=dialog.findViewById(R.id.btnOK);
        RecyclerView recyclerView=dialog.findViewById(R.id.rv_hide_artist);
        // The layout is shared with the unhide list; here only the question text is used, so the
        // list is removed from layout.
        recyclerView.setVisibility(View.GONE);
        // Html.fromHtml renders the localized question followed by the artist name in bold.
        tvContent.setText(Html.fromHtml(context.getString(R.string.content_dialog_hide_artist)+" - <b>"+artist.getName() + "</b>  ?"));

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        btnOK.setOnClickListener(v -> {
            HideFile model=new HideFile();
            model.setId(artist.getId());
            model.setFileName(artist.getName());
            model.setFilePath("");
            databaseHelper.addHide(model);
            dialog.dismiss();
            artistCallback.onArtistsRefresh();
            EventBus.getDefault().postSticky(new RepeatEvent(true));
        });

        dialog.show();
    }
    /**
     * Lists every hidden entry through HideArtistAdapter in hiddenArtistsMode. On OK, each entry
     * the adapter reports as selected is removed from the hide table, then the caller refreshes
     * and a sticky RepeatEvent(true) is posted.
     */
    public void showUnhideArtistsDialog(ArtistCallback artistCallback){
        HideArtistDbHelper databaseHelper=new HideArtistDbHelper(context);
        HideArtistAdapter hideArtistAdapter=new HideArtistAdapter(context,databaseHelper.getAllHides(), AppConstants.hiddenArtistsMode);
        Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_hide_artist);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.gravity = Gravity.CENTER;
        windowAttributes.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(windowAttributes);
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        TextView tvContent=dialog.findViewById(R.id.tv_content_hide_artist);
        TextView tvWarning=dialog.findViewById(R.id.tvWarning);
        TextView tvEmpty=dialog.findViewById(R.id.tvEmpty);
        Button btnCancel=dialog.findViewById(R.id.btnCancel);
        Button btnOK=dialog.findViewById(R.id.btnOK);
        RecyclerView recyclerView=dialog.findViewById(R.id.rv_hide_artist);
        // Reuses the hide layout: the question text is removed, and the list, warning text and
        // button label are switched to unhide use.
        tvContent.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        tvWarning.setText(context.getString(R.string.list_artist_hide));
        btnOK.setText(context.getString(R.string.unhide_artist));

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llm);

        recyclerView.setAdapter(hideArtistAdapter);
        // With no hidden entries the empty-state text is shown; OK then removes nothing.
        if(databaseHelper.getAllHides().size()<1){
            tvEmpty.setVisibility(View.VISIBLE);
        }
        // Five or more entries fix the list at the view_height dimension so it scrolls inside the
        // dialog, while four or fewer let it wrap. For example, 5 hidden artists take the fixed
        // height and 4 wrap their content.
        if(databaseHelper.getAllHides().size()>4){
            float mListHeight = context.getResources().getDimension(R.dimen.view_height);
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            // getDimension returns pixels as a float, and the cast drops the fraction.
            params.height = (int) mListHeight;
            recyclerView.setLayoutParams(params);
        }else {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            // The existing params object is changed in place rather than set again, so
            // requestLayout is what applies the new size.
            recyclerView.requestLayout();
        }
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        btnOK.setOnClickListener(v -> {
            // The selection is read from the adapter at click time. An empty selection removes
            // nothing but still refreshes the caller and posts the event.
            for(HideFile hideFile:hideArtistAdapter.getSelectedFiles()){
                databaseHelper.removeHide(hideFile);
            }
            artistCallback.onArtistsRefresh();
            dialog.dismiss();
            EventBus.getDefault().postSticky(new RepeatEvent(true));
        });

        dialog.show();
    }
    /**
     * Opens a bottom menu for one artist. Play, play next, shuffle and add to queue forward an
     * AppConstants key to onArtistMenuAction and close the menu; the caller decides what each key
     * does. Pin or unpin writes to the pin table, add to playlist starts AddSongsActivity, and
     * hide opens the hide confirmation.
     */
    public void showArtistMenu(Artist artist,ArtistCallback artistCallback){
        db=new PinArtistDbHelper(context);
        // Cleared first so ids from an earlier call don't linger.
        pinnedArtistIds.clear();
        for (int i = 0; i < db.getAllPins().size(); i++) {
            pinnedArtistIds.add(db.getAllPins().get(i).getId());
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_more_artist);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        // Anchors the menu to the bottom edge, centred horizontally. It uses the DialogAnimation
        // style and a transparent window background, so only the layout's own shape is drawn.
        windowAttributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        windowAttributes.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(windowAttributes);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        TextView tvTitle=dialog.findViewById(R.id.tv_name);
        TextView tvContent=dialog.findViewById(R.id.tv_artist);
        TextView btnPlay=dialog.findViewById(R.id.btn_play);
        TextView btnPlayNext=dialog.findViewById(R.id.btn_play_next);
        TextView btnShuffle=dialog.findViewById(R.id.btn_shuffle);
        TextView btnAddToQueue=dialog.findViewById(R.id.btn_add_to_queue);
        TextView btnAddPlaylist=dialog.findViewById(R.id.btn_add_playlist);
        TextView btnPin=dialog.findViewById(R.id.btn_pin_artist);
        TextView btnHide=dialog.findViewById(R.id.btn_hide_artist);
        ImageView ivThumb=dialog.findViewById(R.id.img_song_thumb);
        // The thumbnail is always the default picture, not the artist's art.
        ivThumb.setImageResource(ThumbnailPicker.getDefaultThumb());
        tvTitle.setText(artist.getName());
        // For example, an artist with 12 songs shows "12 " followed by the localized songs label.
        tvContent.setText(artist.getSongCount()+" "+context.getString(R.string.songs));

        btnPlay.setOnClickListener(view ->{
            artistCallback.onArtistMenuAction(artist, AppConstants.playKey);
            dialog.dismiss();
        });

        btnPlayNext.setOnClickListener(view -> {
            artistCallback.onArtistMenuAction(artist, AppConstants.playNextKey);
            dialog.dismiss();
        });
        btnShuffle.setOnClickListener(view -> {
            artistCallback.onArtistMenuAction(artist, AppConstants.shuffleKey);
            dialog.dismiss();
        });
        btnAddToQueue.setOnClickListener(view -> {
            artistCallback.onArtistMenuAction(artist, AppConstants.addToQueueKey);
            dialog.dismiss();
        });
        // A pinned artist gets an unpin button and no hide button, so it has to be unpinned before
        // it can be hidden from this menu.
        if (pinnedArtistIds.contains(artist.getId())) {
            btnHide.setVisibility(View.GONE);
            btnPin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unpin, 0, 0, 0);
            btnPin.setText(context.getString(R.string.unpin_Artist));
            btnPin.setOnClickListener(view -> {
                // The PinFile is keyed by the artist id, with the name and an empty path set the
                // same way as in the pin branch.
                PinFile pin = new PinFile();
                pin.setFileName(artist.getName());
                pin.setId(artist.getId());
                pin.setFilePath("");
                db.removePin(pin);
                artistCallback.onArtistsRefresh();
                // The Artist object's own flag is updated too. In this branch that happens after
                // the refresh, while the pin branch updates it before the refresh.
                artist.setPinned(false);
                dialog.dismiss();
            });
        } else {
            btnPin.setText(context.getString(R.string.pin_artist));
            btnPin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pin, 0, 0, 0);
            btnPin.setOnClickListener(view -> {
                PinFile pin = new PinFile();
                pin.setFileName(artist.getName());
                pin.setId(artist.getId());
                pin.setFilePath("");
                db.addPin(pin);
                artist.setPinned(true);
                artistCallback.onArtistsRefresh();
                dialog.dismiss();
            });
        }
        btnAddPlaylist.setOnClickListener(view -> {
            // Passes the whole Artist as the "artist_data" extra for AddSongsActivity to read.
            Intent addSongsIntent = new Intent(context,AddSongsActivity.class);
            addSongsIntent.putExtra("artist_data", artist);
            context.startActivity(addSongsIntent);
            dialog.dismiss();
        });
        btnHide.setOnClickListener(v -> {
            // The hide confirmation is a separate Dialog held in a local, so dismissing this menu
            // right afterwards does not close it.
            showHideArtistDialog(artist,artistCallback);
            dialog.dismiss();
        });
        dialog.show();
    }
}
