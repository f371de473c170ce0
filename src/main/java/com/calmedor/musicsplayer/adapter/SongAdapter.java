package com.calmedor.musicsplayer.adapter;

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
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.events.AlbumArtUris;
import app.events.ThumbnailPicker;
import common.util.TimeFormatter;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Song;

import java.util.ArrayList;

/**
 * The Songs tab's list. allSongs holds what setSongs gave, songs what is shown (allSongs, or the
 * songs whose title holds the filter). The current song is matched by path and drawn in the
 * accent colour; its thumbnail turns while it plays.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> {
    public ArrayList<Song> allSongs = new ArrayList<>();
    public ArrayList<Song> songs = new ArrayList<>();
    public String filter;
    public Song currentSong;
    public boolean playing;
    public OnSongClickListener clickListener;
    public OnSongMenuListener menuListener;

    public interface OnSongClickListener {
        void onSongClick(View view, Song song, int position);

        boolean onSongLongClick(View view, Song song);
    }

    public interface OnSongMenuListener {
        void onSongMenuClick(View view, Song song, int position);
    }

    public void setOnSongClickListener(OnSongClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnSongMenuListener(OnSongMenuListener listener) {
        this.menuListener = listener;
    }

    /** Copies the list, so the caller may go on sorting its own; an active filter is applied to it. */
    public void setSongs(ArrayList<Song> songs) {
        allSongs.clear();
        allSongs.addAll(songs);
        setFilter(filter);
    }

    /** The songs as shown, in their order: the queue that a tap or shuffle starts. */
    public ArrayList<Song> getSongs() {
        return songs;
    }

    /** Null or empty shows every song; otherwise the titles holding it, ignoring case, marked. */
    public void setFilter(String filter) {
        this.filter = filter;
        songs.clear();
        for (Song song : allSongs) {
            if (TextUtils.isEmpty(filter) || indexOfIgnoreCase(song.getTitle(), filter) >= 0) {
                songs.add(song);
            }
        }
        notifyDataSetChanged();
    }

    /** Drops the filter and shows the whole list again. */
    public void resetData() {
        filter = null;
        songs.clear();
        songs.addAll(allSongs);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return songs.isEmpty();
    }

    public Song getCurrentSong() {
        return currentSong;
    }

    public void setCurrentSong(Song song) {
        this.currentSong = song;
        notifyDataSetChanged();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        notifyDataSetChanged();
    }

    /** Removes the row of the song with the same path from both lists. */
    public void removeSong(Song song) {
        for (int i = 0; i < allSongs.size(); i++) {
            if (allSongs.get(i).getPath().equals(song.getPath())) {
                allSongs.remove(i);
                break;
            }
        }
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).getPath().equals(song.getPath())) {
                songs.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_song_light, parent, false));
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        Song song = songs.get(position);
        holder.bind(song, highlight(holder.itemView.getContext(), song.getTitle(), filter), position);
        boolean current = currentSong != null && currentSong.getPath().equals(song.getPath());
        holder.setMarked(current, current && playing);

        // The position is read at click time, so rows moved by a removal report where they are.
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (clickListener != null && at != RecyclerView.NO_POSITION) {
                clickListener.onSongClick(v, songs.get(at), at);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getAdapterPosition();
            return clickListener != null && at != RecyclerView.NO_POSITION
                    && clickListener.onSongLongClick(v, songs.get(at));
        });
        holder.moreView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (menuListener != null && at != RecyclerView.NO_POSITION) {
                menuListener.onSongMenuClick(v, songs.get(at), at);
            }
        });
    }

    /** Position of the first case-insensitive occurrence of part in text, or -1. */
    static int indexOfIgnoreCase(String text, String part) {
        if (text == null) return -1;
        for (int i = 0; i + part.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, part, 0, part.length())) return i;
        }
        return -1;
    }

    /**
     * Position of the last case-insensitive occurrence of part in text, or -1. Compared char by
     * char, so a text whose upper case is longer (ß to SS) keeps its indices.
     */
    public static int lastIndexOfIgnoreCase(String text, String part) {
        if (text == null) return -1;
        for (int i = text.length() - part.length(); i >= 0; i--) {
            if (text.regionMatches(true, i, part, 0, part.length())) return i;
        }
        return -1;
    }

    /** The text with the first occurrence of the filter in bold accent colour. */
    static Spannable highlight(Context context, String text, String filter) {
        Spannable spannable = new SpannableString(text == null ? "" : text);
        int start = TextUtils.isEmpty(filter) ? -1 : indexOfIgnoreCase(text, filter);
        if (start >= 0) {
            ColorStateList accent = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent));
            spannable.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, -1, accent, null),
                    start, start + filter.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** A song row of item_song_light without its drag handle and check box; AdapterQueryFolder uses it too. */
    public static class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, durationView;
        public ImageView thumbView, moreView;
        public ColorStateList nameColor, durationColor;

        public SongViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            durationView = itemView.findViewById(R.id.tv_duration);
            thumbView = itemView.findViewById(R.id.img_thumb);
            moreView = itemView.findViewById(R.id.img_more);
            itemView.findViewById(R.id.iv_arrangement).setVisibility(View.GONE);
            itemView.findViewById(R.id.cbSong).setVisibility(View.GONE);
            nameColor = nameView.getTextColors();
            durationColor = durationView.getTextColors();
        }

        /**
         * Title, "duration - artist" (Unknown for what is missing) and the album's art, with the
         * row position's thumbnail until it loads or when there is none (the song menu shows the same).
         */
        public void bind(Song song, CharSequence title, int position) {
            Context context = itemView.getContext();
            nameView.setText(title);
            String duration = song.getDuration() != null
                    ? TimeFormatter.format(Long.parseLong(song.getDuration())) : context.getString(R.string.unknow);
            String artist = song.getArtist() != null ? song.getArtist() : context.getString(R.string.unknow);
            durationView.setText(duration + " - " + artist);
            int thumb = ThumbnailPicker.getSongThumb(position);
            Glide.with(context)
                    .load(AlbumArtUris.getAlbumArtUri(song.getAlbumId()))
                    .placeholder(thumb)
                    .error(thumb)
                    .into(thumbView);
        }

        /** The current song in the accent colour; its thumbnail turns once every 15 s while it plays. */
        public void setMarked(boolean current, boolean turning) {
            if (current) {
                int accent = ContextCompat.getColor(itemView.getContext(), R.color.colorAccent);
                nameView.setTextColor(accent);
                durationView.setTextColor(accent);
            } else {
                nameView.setTextColor(nameColor);
                durationView.setTextColor(durationColor);
            }
            if (turning) {
                if (thumbView.getAnimation() == null) {
                    RotateAnimation rotation = new RotateAnimation(0, 360,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotation.setDuration(15000);
                    rotation.setRepeatCount(Animation.INFINITE);
                    thumbView.startAnimation(rotation);
                }
            } else {
                thumbView.clearAnimation();
            }
        }
    }
}
