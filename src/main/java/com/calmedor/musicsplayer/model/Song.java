/*
 * Holds one song's fields and carries them between components as a Parcel. A Parcel stores no
 * field names, so writeToParcel and the Parcel constructor must handle the same seventeen fields
 * in the same order, with the boolean sent as an int. Equality and hashing rest on the id alone,
 * so two copies that differ in play count or selection still count as one song in lists and sets.
 */
package com.calmedor.musicsplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One audio file of the media store, with what the app keeps beside it (play count, last play).
 * The duration is kept in milliseconds as a decimal string, as the media store gives it.
 */
public class Song implements Parcelable {
    private long id;
    private String title;
    private String artist;
    private String album;
    private int trackNumber;
    private long albumId;
    private String genre;
    private String path;
    /**
     * Sent through a Parcel as 1 for true and 0 for false.
     */
    private boolean selected;
    private String year;
    private String lyrics;
    private String size;
    private long artistId;
    private String duration;
    private String dateAdded;
    private int countPlayed;
    private long timeLastPlay;

    public Song() {
    }

    /**
     * Leaves dateAdded null and countPlayed and timeLastPlay at 0; only the setters or a Parcel
     * fill them.
     */
    public Song(long id, String title, String artist, String album, int trackNumber, long albumId,
                String genre, String path, boolean selected, String year, String lyrics, String size,
                long artistId, String duration) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.trackNumber = trackNumber;
        this.albumId = albumId;
        this.genre = genre;
        this.path = path;
        this.selected = selected;
        this.year = year;
        this.lyrics = lyrics;
        this.size = size;
        this.artistId = artistId;
        this.duration = duration;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added to one method
     * must go at the same place in the other, or every later field reads shifted bytes.
     */
    protected Song(Parcel in) {
        id = in.readLong();
        title = in.readString();
        artist = in.readString();
        album = in.readString();
        trackNumber = in.readInt();
        albumId = in.readLong();
        genre = in.readString();
        path = in.readString();
        // Any int other than 1 reads as false, which matches the 1 or 0 that writeToParcel writes.
        selected = in.readInt() == 1;
        year = in.readString();
        lyrics = in.readString();
        size = in.readString();
        artistId = in.readLong();
        duration = in.readString();
        dateAdded = in.readString();
        countPlayed = in.readInt();
        timeLastPlay = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeInt(trackNumber);
        dest.writeLong(albumId);
        dest.writeString(genre);
        dest.writeString(path);
        // Parcel has no boolean write here, so the flag goes out as an int.
        dest.writeInt(selected ? 1 : 0);
        dest.writeString(year);
        dest.writeString(lyrics);
        dest.writeString(size);
        dest.writeLong(artistId);
        dest.writeString(duration);
        dest.writeString(dateAdded);
        dest.writeInt(countPlayed);
        dest.writeLong(timeLastPlay);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Android rebuilds a Song from a Parcel through this field, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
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

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

    public void setTrackNumber(int trackNumber) {
        this.trackNumber = trackNumber;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    /**
     * Genre has no setter, so only the full constructor or a Parcel sets it.
     */
    public String getGenre() {
        return genre;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Like genre, lyrics has no setter, so only the full constructor or a Parcel sets it.
     */
    public String getLyrics() {
        return lyrics;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getArtistId() {
        return artistId;
    }

    public void setArtistId(long artistId) {
        this.artistId = artistId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public int getCountPlayed() {
        return countPlayed;
    }

    public void setCountPlayed(int countPlayed) {
        this.countPlayed = countPlayed;
    }

    public long getTimeLastPlay() {
        return timeLastPlay;
    }

    public void setTimeLastPlay(long timeLastPlay) {
        this.timeLastPlay = timeLastPlay;
    }

    /** Two songs are the same when they are the same media-store row. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Song)) return false;
        // Only the id is compared, so a copy with other titles or counts is still equal. List
        // contains and remove then find it.
        return id == ((Song) o).id;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits of the id, which keeps the hash consistent
        // with equals.
        return Long.hashCode(id);
    }
}
