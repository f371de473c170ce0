/*
 * Shows the playlists a song can be added to and reports the tapped row index through a
 * PositionCallback. Each row takes its thumbnail from ThumbnailPicker by playlist id. The four
 * built-in playlists show localized titles at 16sp, and user playlists show their own name at
 * 14sp. The constructor stores the caller's list rather than copying it.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.PositionCallback;
import app.events.AppConstants;
import app.events.ThumbnailPicker;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Favorite;

import java.util.ArrayList;

public class PlaylistAddAdapter extends RecyclerView.Adapter<PlaylistAddAdapter.PlaylistAddViewHolder> {

    public ArrayList<Favorite> playlists;
    public PositionCallback listener;
    public Context context;

    public PlaylistAddAdapter(Context context, ArrayList<Favorite> playlists, PositionCallback listener) {
        this.listener = listener;
        this.playlists = playlists;
        this.context = context;
    }

    @Override
    public PlaylistAddViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_playlist_add, viewGroup, false);
        return new PlaylistAddViewHolder(itemView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(PlaylistAddViewHolder playlistViewHolder, final int i) {
        String songName = playlists.get(i).name;
        // Hidden on every bind, so no row shows the more button.
        playlistViewHolder.moreButton.setVisibility(View.GONE);
        playlistViewHolder.name.setText(songName);
        // Color and size are set on every bind, so a recycled row does not keep the values of a
        // different kind of playlist.
        playlistViewHolder.name.setTextColor(Color.BLACK);
       // Reserved names mark the built-in playlists; e.g. "DEFAULT_FAVORITE" displays the
       // favorite_song string instead of the raw key.
       if(playlists.get(i).name.equals("DEFAULT_FAVORITE")){
           playlistViewHolder.name.setText(context.getString(R.string.favorite_song));
           playlistViewHolder.name.setTextSize(16);
       } else if(playlists.get(i).name.equals(AppConstants.recentlyAddedKey)){
           playlistViewHolder.name.setText(context.getString(R.string.recently_added));
           playlistViewHolder.name.setTextSize(16);
       } else if(playlists.get(i).name.equals(AppConstants.lastPlayedKey)){
           playlistViewHolder.name.setText(context.getString(R.string.last_played));
           playlistViewHolder.name.setTextSize(16);
       } else if(playlists.get(i).name.equals(AppConstants.mostPlayedKey)){
           playlistViewHolder.name.setText(context.getString(R.string.most_played));
           playlistViewHolder.name.setTextSize(16);
       } else {
           playlistViewHolder.name.setText(songName);
           // setTextSize takes sp here, so user playlists render smaller than the 16sp built-in
           // titles.
           playlistViewHolder.name.setTextSize(14);
       }
        playlistViewHolder.thumbnail.setImageResource(ThumbnailPicker.getSongThumb(playlists.get(i).getId()));
        // Only the bind-time index is passed, so it matches the caller's list only while that list
        // stays unchanged.
        playlistViewHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPosition(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    public class PlaylistAddViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView moreButton;
        public View lineSpace;
        public ImageView thumbnail;

        public PlaylistAddViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            moreButton = view.findViewById(R.id.btn_more);
            lineSpace = view.findViewById(R.id.line_space);
            thumbnail = view.findViewById(R.id.img_thumb);
        }

    }
}
