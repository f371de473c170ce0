/*
 * Displays a list of artists in a RecyclerView. Each row shows the artist's name, with the current
 * query bolded in the accent colour, plus the song count and a pin icon. setArtists fills two
 * lists: a master list, and the list that rows are drawn from. applyFilter rebuilds the drawn list
 * from the master list by case-insensitive substring match, and resetFilter restores the full
 * list. Taps, long presses and taps on the more icon are passed to the listeners registered
 * through the setters.
 */
package com.calmedor.musicsplayer.adapter;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.events.ThumbnailPicker;

import com.calmedor.musicsplayer.MainApplication;
import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Artist;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ArtistViewHolder> {

    /**
     * Holds the last query given to applyFilter, and is null after resetFilter; highlightMatch
     * reads it for every bound row.
     */
    public String filterText;
    /**
     * Built once by getHighlightSpan and then shared by every highlighted row.
     */
    public TextAppearanceSpan highlightSpan;
    /**
     * Master list, which filtering never changes.
     */
    public List<Artist> allArtists = new ArrayList<>();
    /**
     * Rows drawn on screen; adapter positions index this list.
     */
    public ArrayList<Artist> filteredArtists = new ArrayList<>();

    public ArtistClickListener clickListener;
    public ArtistLongClickListener longClickListener;

    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_artist, parent, false);

        return new ArtistViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ArtistViewHolder holder, int position) {
        // The position is relative to the filtered list, not to allArtists.
        Artist artist = getArtist(position);
        Glide.with(MainApplication.getAppContext())
                .load("url")
                .error(ThumbnailPicker.randomAlbumThumb())
                .into(holder.ivArtistArt);
        holder.tvArtistTitle.setText(highlightMatch(artist.getName()));
        // Song counts of 0 and 1 both take the one_song string; only 2 and up use n_songs.
        holder.tvArtistSongCount.setText(String.format(Locale.getDefault(), "%d %s", artist.getSongCount(), MainApplication.getAppContext().getString(artist.getSongCount() <= 1 ? R.string.one_song : R.string.n_songs)));
        // The pin shows only for selected artists, and GONE removes its space when hidden.
        holder.ivPin.setVisibility(artist.isSelected() ? View.VISIBLE : View.GONE);

        // Each bind replaces the listeners on a recycled row, so every callback gets the artist
        // bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(view, artist);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (longClickListener != null) {
                    return longClickListener.onItemLongClick(view, artist);
                }
                // Without a listener the long press is not consumed.
                return false;
            }
        });

        // The more icon uses the same clickListener as the row, through onMoreClick.
        holder.ivMoreArtist.setOnClickListener(view -> {
            if (this.clickListener != null)
                this.clickListener.onMoreClick(view, artist);
        });
    }

    @Override
    public int getItemCount() {
        return filteredArtists.size();
    }

    public final TextAppearanceSpan getHighlightSpan() {
        if (this.highlightSpan == null) {
            // A single empty state set matches every view state, so the accent colour applies in
            // all states.
            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[0]},
                    new int[]{ContextCompat.getColor(MainApplication.getAppContext(), R.color.colorAccent)});
            // A size of -1 keeps the text's own size, so only the style and the colour change.
            highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, colorStateList, null);
        }
        return highlightSpan;
    }

    public final Spannable highlightMatch(String name) {
        // A null or empty name gives an empty spannable.
        Spannable spannable = new SpannableString(TextUtils.isEmpty(name) ? "" : name);
        if (!TextUtils.isEmpty(this.filterText)) {
            int startPos = SongAdapter.lastIndexOfIgnoreCase(name, this.filterText);
            // A result of -1 leaves the name plain; otherwise the span covers filterText.length()
            // characters starting at startPos.
            if (startPos != -1) {
                spannable.setSpan(getHighlightSpan(), startPos, startPos + this.filterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public void applyFilter(String filterText) {
        this.filterText = filterText;

        // An empty query leaves the list empty until resetFilter() is called
        filteredArtists.clear();
        if (!TextUtils.isEmpty(filterText)) {
            for (Artist artist : allArtists) {
                // Upper-casing both sides makes the match ignore case; for example, "Queen" with
                // the query "ee" becomes "QUEEN" containing "EE", so the artist is kept.
                if (artist.getName().toUpperCase().contains(filterText.toUpperCase())) {
                    filteredArtists.add(artist);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * True whenever no rows are shown, which includes after an empty query.
     */
    public boolean isFilterEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Clears the query, so highlightMatch adds no span, and refills the drawn list from the master
     * list.
     */
    public void resetFilter() {
        this.filterText = null;

        filteredArtists.clear();
        filteredArtists.addAll(allArtists);
    }

    public Artist getArtist(int position) {
        return this.filteredArtists.get(position);
    }

    /**
     * Copies the elements into both lists, so later changes to the caller's list do not reach the
     * adapter.
     */
    public void setArtists(List<Artist> artists) {
        this.filteredArtists.clear();
        this.filteredArtists.addAll(artists);

        this.allArtists.clear();
        this.allArtists.addAll(artists);

        notifyDataSetChanged();
    }



    public void setOnItemClickListener(ArtistClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemLongClickListener(ArtistLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public class ArtistViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_artist_art) public ImageView ivArtistArt;
        @BindView(R.id.tv_artist_title) public TextView tvArtistTitle;
        @BindView(R.id.tv_artist_song_count) public TextView tvArtistSongCount;
        @BindView(R.id.ivMoreArtist) public ImageView ivMoreArtist;
        @BindView(R.id.ivPin) public ImageView ivPin;

        public ArtistViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ArtistClickListener {

        void onItemClick(View v, Artist artist);

        void onMoreClick(View v, Artist artist);
    }

    public interface ArtistLongClickListener {

        /**
         * Return true to consume the long press.
         */
        boolean onItemLongClick(View v, Artist artist);
    }
}
