/*
 * Keeps a filtered copy of an album list for a grid. setAlbums copies the source and reruns
 * setFilter, which rebuilds the shown list from that copy and redraws. Binding, item count and
 * clicks read only the shown list, so they always agree with each other. Click handlers read the
 * listener fields when tapped, so listeners may be set before or after binding.
 */
package com.calmedor.musicsplayer.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.events.ThumbnailPicker;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Album;

import java.util.ArrayList;

/**
 * The Albums tab's grid: a cell per album with its cover, title, artist and a badge when pinned.
 * allAlbums holds what setAlbums gave, albums what is shown (all, or the titles holding the filter).
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    public ArrayList<Album> allAlbums = new ArrayList<>();
    public ArrayList<Album> albums = new ArrayList<>();
    /**
     * Kept so that setAlbums can reapply the last search to new data; null or empty means no
     * filter.
     */
    public String filter;
    public OnAlbumClickListener clickListener;
    public OnAlbumLongClickListener longClickListener;

    public interface OnAlbumClickListener {
        void onAlbumClick(View v, Album album);
    }

    public interface OnAlbumLongClickListener {
        boolean onAlbumLongClick(View v, Album album);
    }

    public void setOnAlbumClickListener(OnAlbumClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnAlbumLongClickListener(OnAlbumLongClickListener listener) {
        this.longClickListener = listener;
    }

    /** Copies the list (AlbumsFragment refills its own in place); an active filter is applied to it. */
    public void setAlbums(ArrayList<Album> albums) {
        allAlbums.clear();
        allAlbums.addAll(albums);
        // Reapplying the stored filter keeps a search active across reloads: with filter "ro", a
        // refill still shows only titles containing "ro".
        setFilter(filter);
    }

    /** Null or empty shows every album; otherwise the titles holding it, ignoring case, marked. */
    public void setFilter(String filter) {
        this.filter = filter;
        albums.clear();
        for (Album album : allAlbums) {
            // indexOfIgnoreCase returns -1 for a null title, so untitled albums show only when
            // there is no filter. With filter "abb", "Abbey Road" matches at 0 and is kept.
            if (TextUtils.isEmpty(filter) || SongAdapter.indexOfIgnoreCase(album.getTitle(), filter) >= 0) {
                albums.add(album);
            }
        }
        // The whole shown list is rebuilt, so item-level notifications could not describe the
        // change.
        notifyDataSetChanged();
    }

    /** Drops the filter and shows every album again. */
    public void resetList() {
        setFilter(null);
    }

    public boolean isEmpty() {
        return albums.isEmpty();
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        Album album = albums.get(position);
        // highlight marks only the first case-insensitive match, in bold accent colour; without a
        // filter the plain title is shown.
        holder.titleView.setText(SongAdapter.highlight(holder.itemView.getContext(), album.getTitle(), filter));
        // A null artist falls back to the shared unknown-text resource.
        holder.artistView.setText(album.getArtist() != null
                ? album.getArtist() : holder.itemView.getContext().getString(R.string.unknow));
        holder.pinView.setVisibility(album.isPinned() ? View.VISIBLE : View.GONE);
        // The same image serves as placeholder and error image, so a missing or unreadable cover
        // leaves it in place.
        int thumb = ThumbnailPicker.randomAlbumThumb();
        Glide.with(holder.itemView.getContext())
                .load(album.getCover())
                .placeholder(thumb)
                .error(thumb)
                .centerCrop()
                .into(holder.coverView);

        // With no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onAlbumClick(v, album);
        });
        // Returns false when no listener is set, so the long press is not consumed.
        holder.itemView.setOnLongClickListener(v ->
                longClickListener != null && longClickListener.onAlbumLongClick(v, album));
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView, pinView;
        public TextView titleView, artistView;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_album_art);
            pinView = itemView.findViewById(R.id.ivPin);
            titleView = itemView.findViewById(R.id.tv_album_title);
            artistView = itemView.findViewById(R.id.tv_album_artist);
        }
    }
}
