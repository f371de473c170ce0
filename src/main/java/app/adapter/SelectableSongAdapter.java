/*
 * Binds a list of Song objects to RecyclerView rows that show the title, duration and artist,
 * album art, a checkbox or menu button, and a drag handle. Selection is kept on each Song's own
 * selected flag: a row tap flips it and reports the list to SongListCallback, while
 * setAllSelected, allSelected and getCheckedSongs read or write the same flags. The row whose path
 * matches currentSong is highlighted and its thumbnail spins. Checkbox and arrangement visibility
 * are fixed for each view holder when it is created, and drags start through the ItemTouchHelper
 * held in dragListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.callback.SongListCallback;
import app.events.AlbumArtUris;
import app.events.ThumbnailPicker;
import common.util.TimeFormatter;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Song;

import java.util.ArrayList;

public class SelectableSongAdapter extends RecyclerView.Adapter<SelectableSongAdapter.SongViewHolder> {
    /**
     * Owned by the adapter: setSongs copies into this list instead of keeping the caller's list.
     */
    public ArrayList<Song> songs = new ArrayList<>();
    public SongListCallback listener;
    public Context context;
    /**
     * Compared by path, not by identity. While it is null, no row's colours or rotation are
     * touched on bind.
     */
    public Song currentSong;
    /**
     * Read only when a view holder is built, so a later change affects new holders only.
     */
    public Boolean showCheckboxes = false;
    /**
     * Songs whose path appears here are forced back to selected by setAllSelected.
     */
    public ArrayList<Song> selectedSongs = new ArrayList<>();
    /**
     * Holds the animation from the most recent startRotation call.
     */
    public RotateAnimation rotateAnimation;
    public Boolean arrangementMode = false;

    /**
     * May be null, in which case touching the drag handle starts nothing.
     */
    public ItemTouchHelper dragListener;

    public SelectableSongAdapter(Context context, SongListCallback listener, Boolean showCheckboxes, boolean arrangementMode) {
        this.listener = listener;
        this.context = context;
        this.showCheckboxes = showCheckboxes;
        this.arrangementMode = arrangementMode;
    }

    /**
     * Returns true unless some song has its flag cleared, so an empty list gives true.
     */
    public boolean allSelected() {
        boolean retVal = true;

        for (Song song : songs) {

            if (!song.isSelected()) {
                retVal = false;
            }
        }

        return retVal;
    }

    public void stopRotation(ImageView img_thumb) {
        img_thumb.clearAnimation();
    }

    /**
     * Keeps the order of songs; the returned list is new but holds the same Song objects.
     */
    public ArrayList<Song> getCheckedSongs() {
        ArrayList<Song> checkedSongs = new ArrayList<>();

        for (Song song : songs) {
            if (song.isSelected()) {
                checkedSongs.add(song);
            }
        }

        return checkedSongs;
    }

    /**
     * Changes the flags on the Song objects themselves, then redraws the whole list. For example,
     * setAllSelected(false) with song B's path in selectedSongs leaves every song unchecked except
     * B.
     */
    public void setAllSelected(boolean selected) {

        for (Song song : songs) {
            song.setSelected(selected);
        }

        // Songs that are in the selected list always stay selected
        for (Song song : songs) {
            for (Song selectedSong : selectedSongs) {
                if (selectedSong.getPath().equals(song.getPath())) {
                    song.setSelected(true);
                    break;
                }
            }

        }

        notifyDataSetChanged();
    }

    /**
     * Searches linearly by path. A song that is not in the list yields 0, the same as a match at
     * the first row.
     */
    public int indexOfSong(Song song) {
        int index = 0;

        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).getPath().equals(song.getPath())) {
                index = i;
                break;
            }
        }

        return index;
    }

    public void startRotation(ImageView img_thumb) {
        // Makes one full turn around the view's centre every 15000 ms and repeats until
        // stopRotation clears it.
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(15000);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        img_thumb.startAnimation(rotateAnimation);
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_song_light, parent, false);
        return new SongViewHolder(itemView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        // The position is captured in the click listener below; removeSongAt rebinds the later
        // rows, so their captured values are refreshed.
        Song song = songs.get(position);

        holder.nameView.setText(song.getTitle());

        String durationText = null;

        // A missing duration or artist is each replaced by the unknow string, so the line always
        // has the form "duration - artist".
        if (songs.get(position).getDuration() != null) {
            durationText = TimeFormatter.format(Long.valueOf(songs.get(position).getDuration()));
        } else {
            durationText = context.getString(R.string.unknow);
        }

        String artistName = null;

        if (songs.get(position).getArtist() != null) {
            artistName = songs.get(position).getArtist();
        } else {
            artistName = context.getString(R.string.unknow);
        }

        holder.durationView.setText(durationText + " - " + artistName);

        // If the album-art URI fails to load, Glide shows the drawable from
        // ThumbnailPicker.randomSongThumb instead.
        Glide
                .with(context)
                .load(AlbumArtUris.getAlbumArtUri(song.getAlbumId()))
                .error(ThumbnailPicker.randomSongThumb())
                .into(holder.thumbView);

        holder.itemView.setOnClickListener(v -> {
            // The flag is flipped before the callback runs, so the listener sees the new state in
            // songs; the checkbox is then set to match.
            song.setSelected(!song.isSelected());
            if (listener != null) {
                listener.onSongsClicked(songs, position);
            }

            holder.checkBox.setChecked(song.isSelected());
        });

        // Set on every bind because a recycled holder still carries the previous song's check
        // state.
        holder.checkBox.setChecked(song.isSelected());


        holder.moreView.setOnClickListener(v -> {
            if (listener != null) listener.onSongMenuClicked(song, position, v);
        });

        // When currentSong is null neither branch runs, so colours and rotation stay as the
        // recycled view left them.
        if (currentSong != null) {
            if (currentSong.getPath().equals(song.getPath())) {
                holder.nameView.setTextColor(Color.parseColor("#13A3C2"));
                holder.durationView.setTextColor(Color.parseColor("#59ACBD"));
                startRotation(holder.thumbView);
            } else {
                holder.nameView.setTextColor(Color.parseColor("#ffffff"));
                holder.durationView.setTextColor(Color.parseColor("#ffffff"));
                stopRotation(holder.thumbView);
            }
        }

        // Any touch event on the handle, not only the first press, calls startDrag. Returning
        // false leaves the event unconsumed.
        holder.arrangeView.setOnTouchListener((v1, event) -> {
            if (dragListener != null) {
                dragListener.startDrag(holder);
            }
            return false;
        });

    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    /**
     * Inner class, so its constructor can read the enclosing adapter's showCheckboxes and
     * arrangementMode at the moment of creation.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, durationView;
        public ImageView thumbView, arrangeView, moreView;
        public CheckBox checkBox;

        public SongViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_name);
            durationView = itemView.findViewById(R.id.tv_duration);
            thumbView = itemView.findViewById(R.id.img_thumb);
            arrangeView = itemView.findViewById(R.id.iv_arrangement);
            moreView = itemView.findViewById(R.id.img_more);
            checkBox = itemView.findViewById(R.id.cbSong);

            // Checkbox mode hides the menu button but keeps its space (INVISIBLE); otherwise the
            // checkbox is removed from the layout (GONE).
            if (getShowCheckboxes(SelectableSongAdapter.this)) {
                checkBox.setVisibility(View.VISIBLE);
                moreView.setVisibility(View.INVISIBLE);
            } else {
                moreView.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
            }

            // In arrangement mode the drag handle takes the thumbnail's place.
            if (getArrangementMode(SelectableSongAdapter.this)) {
                arrangeView.setVisibility(View.VISIBLE);
                thumbView.setVisibility(View.GONE);
            } else {
                thumbView.setVisibility(View.VISIBLE);
                arrangeView.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSongs(ArrayList<Song> songs) {
        // Cleared and refilled in place, so the list object the adapter holds never changes.
        this.songs.clear();
        this.songs.addAll(songs);
        notifyDataSetChanged();
    }

    public static Boolean getShowCheckboxes(SelectableSongAdapter adapter) {
        return adapter.showCheckboxes;
    }

    public static Boolean getArrangementMode(SelectableSongAdapter adapter) {
        return adapter.arrangementMode;
    }

    /**
     * Only setAllSelected reads this list; onBindViewHolder uses each Song's own flag, so the
     * redraw here changes no checkbox by itself.
     */
    public void setSelectedSongs(ArrayList<Song> selectedSongs) {
        this.selectedSongs.clear();
        this.selectedSongs.addAll(selectedSongs);
        notifyDataSetChanged();
    }

    public void removeSongAt(int position) {
        // position must be within 0..size-1 or ArrayList.remove throws. The song is removed before
        // the notify calls run, so they get the new size.
        songs.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from position onward so that their click listeners capture the shifted
        // positions.
        notifyItemRangeChanged(position, songs.size());
    }

}
