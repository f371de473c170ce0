/*
 * Lists playlists (Favorite entries) behind a search filter and highlights the matched text.
 * allPlaylists holds the full set from setPlaylists, and filteredPlaylists holds the rows actually
 * shown, rebuilt by filter or clearFilter. Four built-in playlists, recognised by reserved names,
 * show localized titles; all others show their own name. Row clicks and the more icon pass the row
 * index and the Favorite to a FavoriteCallback.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FavoriteCallback;
import app.events.AppConstants;
import app.events.ThumbnailPicker;

import com.calmedor.musicsplayer.MainApplication;
import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.adapter.SongAdapter;
import com.calmedor.musicsplayer.model.Favorite;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {

    public List<Favorite> allPlaylists = new ArrayList<>();
    /**
     * Backs every row position; indices passed to the callbacks refer to this list, not to
     * allPlaylists.
     */
    public ArrayList<Favorite> filteredPlaylists = new ArrayList<>();
    public FavoriteCallback listener;
    /**
     * Last text given to filter; clearFilter sets it to null, which turns highlighting off.
     */
    public String filterText;
    public TextAppearanceSpan highlightSpan;
    public Context context;

    public PlaylistAdapter(Context context, FavoriteCallback listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public PlaylistAdapter.PlaylistViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_playlist, viewGroup, false);
        return new PlaylistViewHolder(itemView);
    }

    /**
     * The entry leaves both lists, so a later filter or clearFilter does not bring it back.
     */
    public void removeAt(int position) {
        // remove(int) returns the removed Favorite, which is then removed from the full list by
        // object match.
        allPlaylists.remove(filteredPlaylists.remove(position));
        notifyItemRemoved(position);
        // Rebinds the rows after the gap because each click listener captured its index at bind
        // time; without this, clicks below the gap would report old positions.
        notifyItemRangeChanged(position,filteredPlaylists.size());
    }

    public void filter(String filterText){
        this.filterText = filterText;
        filteredPlaylists.clear();

        // An empty or null filter leaves filteredPlaylists empty; only clearFilter or setPlaylists
        // refill it.
        if(!TextUtils.isEmpty(filterText)){
            for (Favorite favorite: allPlaylists){
                // Case-insensitive substring match made by upper-casing both sides, e.g. filter
                // "rock" matches "Classic Rock".
                if(favorite.getName().toUpperCase().contains(filterText.toUpperCase())){
                    filteredPlaylists.add(favorite);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Builds the span once and reuses it on later calls; it draws bold text in the accent color
     * and keeps the text size (size -1).
     */
    public final TextAppearanceSpan getHighlightSpan() {
        if (this.highlightSpan == null) {
            // A single empty state set matches every view state, so the color stays the same in
            // every state.
            ColorStateList color = new ColorStateList(
                    new int[][]{new int[0]}, new int[]{ContextCompat.getColor(MainApplication.getAppContext(), R.color.colorAccent)});

            this.highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, color, null);
        }
        return this.highlightSpan;
    }

    public final Spannable highlightText(String text){
        Spannable worker = new SpannableString(TextUtils.isEmpty(text) ? "" : text);
        if(!TextUtils.isEmpty(this.filterText)){
            // Highlights one occurrence, the index returned by SongAdapter.lastIndexOfIgnoreCase;
            // e.g. if it returns 6 for "Chill Mix" with filter "mix", the span covers 6 to 9.
            int indexOf = SongAdapter.lastIndexOfIgnoreCase(text, filterText);
            if (indexOf != -1) {
                worker.setSpan(getHighlightSpan(), indexOf, this.filterText.length() + indexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return worker;
        }
        return worker;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(PlaylistAdapter.PlaylistViewHolder playlistViewHolder, final int i) {
        Favorite favorite = filteredPlaylists.get(i);
        String favoriteName = favorite.name;
        // Built-in playlists are matched by reserved name and get a localized title, still passed
        // through highlightText so a search marks the title the user sees.
        if(favoriteName.equals("DEFAULT_FAVORITE")){
            playlistViewHolder.name.setText(highlightText(context.getString(R.string.favorite_song)));
            playlistViewHolder.thumbnail.setImageResource(ThumbnailPicker.getSongThumb(favorite.getId()));
        } else if(favorite.name.equals(AppConstants.recentlyAddedKey)){
            playlistViewHolder.name.setText(highlightText(context.getString(R.string.recently_added)));
            playlistViewHolder.thumbnail.setImageResource(ThumbnailPicker.getSongThumb(favorite.getId()));
        } else if(favorite.name.equals(AppConstants.lastPlayedKey)){
            playlistViewHolder.name.setText(highlightText(context.getString(R.string.last_played)));
            playlistViewHolder.thumbnail.setImageResource(ThumbnailPicker.getSongThumb(favorite.getId()));
        } else if(favorite.name.equals(AppConstants.mostPlayedKey)){
            playlistViewHolder.name.setText(highlightText(context.getString(R.string.most_played)));
            playlistViewHolder.thumbnail.setImageResource(ThumbnailPicker.getSongThumb(favorite.getId()));
        } else {
            // The menu icon shows on every row; built-in rows open the menu without rename and delete.
            playlistViewHolder.moreIcon.setVisibility(View.VISIBLE);
            playlistViewHolder.name.setText(highlightText(favoriteName));
            playlistViewHolder.thumbnail.setImageResource(ThumbnailPicker.getSongThumb(favorite.getId()));
        }
        // The listener receives the index captured at bind time, plus the thumbnail and name
        // views.
        playlistViewHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFavoriteClicked(i, favorite, playlistViewHolder.thumbnail, playlistViewHolder.name);
            }
        });
        // The more icon reports through onFavoriteRemoved with the same bind-time index.
        playlistViewHolder.moreIcon.setOnClickListener(v -> {
            if(listener != null){
                listener.onFavoriteRemoved(i, favorite);
            }
        });
    }

    /**
     * Unlike filter and setPlaylists, this does not call notifyDataSetChanged().
     */
    public void clearFilter(){
        // With filterText null, highlightText marks nothing on the next bind.
        filterText = null;
        filteredPlaylists.clear();
        filteredPlaylists.addAll(allPlaylists);
    }

    public void setPlaylists(ArrayList<Favorite> playlists) {
        // Both lists receive the given entries, so later adds or removes on the caller's list do
        // not change the adapter's rows.
        this.allPlaylists.clear();
        this.allPlaylists.addAll(playlists);

        this.filteredPlaylists.clear();
        this.filteredPlaylists.addAll(playlists);

        notifyDataSetChanged();
    }

    public void updateAt(int index, Favorite favorite){
        // Replaces the entry only in the visible list; allPlaylists keeps the old object, so a
        // later filter or clearFilter shows the old entry.
        filteredPlaylists.set(index, favorite);
        notifyItemChanged(index, filteredPlaylists.size() - 1);
    }

    @Override
    public int getItemCount() {
        return filteredPlaylists.size();
    }

    public class PlaylistViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView moreIcon;
        public ImageView thumbnail;

        public PlaylistViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_playlist_name);
            moreIcon = view.findViewById(R.id.img_more_icon);
            thumbnail = view.findViewById(R.id.iv_playlist);
        }

    }
}
