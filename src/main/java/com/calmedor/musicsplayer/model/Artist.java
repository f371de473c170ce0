/*
 * Holds an artist's id, name, album count, song count and pin flag, and carries them through a
 * Parcel. Only the flag can change after construction.
 */
package com.calmedor.musicsplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One artist of the media store; selected means pinned to the top of the list. */
public class Artist implements Parcelable {
    private long id;
    private String name;
    private int albumCount;
    private int songCount;
    private boolean selected;

    public Artist(long id, String name, int albumCount, int songCount, boolean selected) {
        this.id = id;
        this.name = name;
        this.albumCount = albumCount;
        this.songCount = songCount;
        this.selected = selected;
    }

    protected Artist(Parcel in) {
        // Java evaluates the arguments left to right, so the reads come in writeToParcel's order:
        // long, string, int, int, and then the flag as 1 or 0.
        this(in.readLong(), in.readString(), in.readInt(), in.readInt(), in.readInt() == 1);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(albumCount);
        dest.writeInt(songCount);
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Artist> CREATOR = new Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel in) {
            return new Artist(in);
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public int getSongCount() {
        return songCount;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Writes selected, the same flag that isSelected reads.
     */
    public void setPinned(boolean pinned) {
        this.selected = pinned;
    }
}
