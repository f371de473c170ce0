/*
 * Holds the queue's songs in a list of its own and shows each as a row, flagging the row at
 * currentPosition as selected and, while playing is set, also as activated. Callers change the
 * rows through setSongs, addSong, addSongs, clear and moveItem, and change the mark through
 * setCurrentPosition and setPlaying. Each of these sends the narrowest notification it can, so the
 * RecyclerView redraws only what changed. moveItem shifts currentPosition along with the rows so
 * the mark stays on the same song. Clicks, long clicks and a touch on the drag handle go to the
 * listeners, each of which may be null.
 */
package com.calmedor.musicsplayer.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.events.SwipeCallback;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the playing queue: title and artist, the current song marked, a handle to drag a row by.
 * currentPosition follows the rows as they move.
 */
public class PlayingQueueAdapter extends RecyclerView.Adapter<PlayingQueueAdapter.QueueViewHolder> {
    /**
     * setSongs replaces this with a copy, but getItems hands out this same list, so edits made
     * through it reach the rows without any notification.
     */
    public List<Song> songs = new ArrayList<>();
    /**
     * -1 means no row is marked; isValidPosition rejects it, so no redraw is sent for it.
     */
    public int currentPosition = -1;
    /**
     * Read only while binding the current row, for its activated state.
     */
    public boolean playing;
    public QueueItemListener itemClickListener;
    public QueueItemLongClickListener itemLongClickListener;
    public SwipeCallback.DragStartListener dragStartListener;

    public interface QueueItemListener {
        void onItemClick(View view, Song song, int position);

        void onPlayPosition(int position);
    }

    public interface QueueItemLongClickListener {
        boolean onItemLongClick(View view, Song song);
    }

    public void setItemClickListener(QueueItemListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(QueueItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setDragStartListener(SwipeCallback.DragStartListener listener) {
        this.dragStartListener = listener;
    }

    public List<Song> getItems() {
        return songs;
    }

    public void setSongs(List<Song> songs) {
        // A copy, so later edits to the caller's list cannot change the rows behind the
        // RecyclerView's back.
        this.songs = new ArrayList<>(songs);
        notifyDataSetChanged();
    }

    public void clear() {
        songs.clear();
        // clear resets the mark but setSongs does not, so after setSongs currentPosition keeps its
        // old index until setCurrentPosition is called.
        currentPosition = -1;
        notifyDataSetChanged();
    }

    public void addSong(Song song) {
        songs.add(song);
        notifyItemInserted(songs.size() - 1);
    }

    public void addSongs(ArrayList<Song> added) {
        // start is taken before addAll, so the range begins at the first new row: with 3 songs and
        // 2 added, rows 3 and 4 are announced.
        int start = songs.size();
        songs.addAll(added);
        notifyItemRangeInserted(start, added.size());
    }

    /** A null song (nothing loaded) marks no row. */
    public void setCurrentSong(Song song, int position) {
        setCurrentPosition(song == null ? -1 : position);
    }

    /** Redraws only the rows that change, so a row being dragged is left alone. */
    public void setCurrentPosition(int position) {
        int old = currentPosition;
        currentPosition = position;
        // An unchanged position sends nothing, so a repeated call costs no redraw.
        if (old != position) {
            // old may be -1, or beyond a list that has since shrunk; only a row that exists is
            // redrawn.
            if (isValidPosition(old)) {
                notifyItemChanged(old);
            }
            if (isValidPosition(position)) {
                notifyItemChanged(position);
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // Only the current row is redrawn, since only its activated state depends on playing.
        if (isValidPosition(currentPosition)) {
            notifyItemChanged(currentPosition);
        }
    }

    public boolean isValidPosition(int position) {
        return position >= 0 && position < songs.size();
    }

    /**
     * Both indices must be valid rows. For example, [A,B,C,D] with moveItem(0, 2) becomes
     * [B,C,A,D] after the remove and then the insert.
     */
    public void moveItem(int from, int to) {
        songs.add(to, songs.remove(from));
        // With the mark on C at 2, moving 0 to 2 puts C at 1, so the mark goes down by one. Moving
        // 3 to 1 gives [A,D,B,C], so the mark goes up to 3.
        if (currentPosition == from) {
            currentPosition = to;
        } else if (from < currentPosition && to >= currentPosition) {
            currentPosition--;
        } else if (from > currentPosition && to <= currentPosition) {
            currentPosition++;
        }
        // A move notification keeps the row's view and slides it to its new place instead of
        // rebinding the whole list.
        notifyItemMoved(from, to);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public QueueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playing_queue, parent, false);
        return new QueueViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final QueueViewHolder holder, int position) {
        final Song song = songs.get(position);
        holder.nameView.setText(song.getTitle());
        holder.artistView.setText(song.getArtist());
        holder.itemView.setSelected(position == currentPosition);
        holder.itemView.setActivated(position == currentPosition && playing);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at click time because the bound position goes stale once
                // rows move; the listener may receive RecyclerView.NO_POSITION.
                itemClickListener.onItemClick(v, song, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v ->
                itemLongClickListener != null && itemLongClickListener.onItemLongClick(v, song));
        // A drag begins as soon as a finger goes down on the handle, with no long press first;
        // returning false leaves the touch unconsumed for the handle's other handling.
        holder.dragHandle.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && dragStartListener != null) {
                dragStartListener.onStartDrag(holder);
            }
            return false;
        });
    }

    /**
     * The four SwipeCallback.SwipeViewHolder methods below only toggle the row's pressed state.
     */
    public static class QueueViewHolder extends RecyclerView.ViewHolder implements SwipeCallback.SwipeViewHolder {
        public final TextView nameView;
        public final TextView artistView;
        public final View dragHandle;

        public QueueViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.song_name);
            artistView = itemView.findViewById(R.id.song_artist);
            dragHandle = itemView.findViewById(R.id.iv_drag_handle);
        }

        /** A row held for a swipe or a drag shows pressed until it is let go. */
        @Override
        public void onSwipeSelected() {
            itemView.setPressed(true);
        }

        @Override
        public void onSwipeCleared() {
            itemView.setPressed(false);
        }

        @Override
        public void onDragSelected() {
            itemView.setPressed(true);
        }

        @Override
        public void onDragCleared() {
            itemView.setPressed(false);
        }
    }
}
