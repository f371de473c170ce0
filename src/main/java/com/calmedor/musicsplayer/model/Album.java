/*
 * Carries one album's id, title, artist, track count, year, cover Uri and pinned flag, and lets
 * them travel in a Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so a field that is added or moved must change in both places at once;
 * a mismatch shifts every later read.
 */
package com.calmedor.musicsplayer.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** One album of the media store, with its cover's Uri and whether it is pinned. */
public class Album implements Parcelable {
    private long id;
    private String title;
    private String artistName;
    private int songCount;
    private int year;
    private Uri artUri;
    private boolean pinned;

    public Album() {
    }

    protected Album(Parcel in) {
        id = in.readLong();
        title = in.readString();
        artistName = in.readString();
        songCount = in.readInt();
        year = in.readInt();
        // A null artUri written by writeParcelable comes back as null here.
        artUri = in.readParcelable(Uri.class.getClassLoader());
        // The flag travels as an int: 1 for pinned, and any other value reads as false.
        pinned = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(artistName);
        dest.writeInt(songCount);
        dest.writeInt(year);
        dest.writeParcelable(artUri, flags);
        dest.writeInt(pinned ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild an Album, for example from an Intent extra or a Bundle.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The getter and setter names differ: getArtist pairs with setArtistName, getTrackCount with
     * setSongCount, and getCover with setArtUri.
     */
    public String getArtist() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public int getTrackCount() {
        return songCount;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public Uri getCover() {
        return artUri;
    }

    public void setArtUri(Uri artUri) {
        this.artUri = artUri;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
