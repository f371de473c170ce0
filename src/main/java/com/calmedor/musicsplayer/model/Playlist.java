/*
 * Holds a playlist's id, name and songs, and joinSongIds turns the songs into a string of their
 * ids separated by spaces.
 */
package com.calmedor.musicsplayer.model;

import java.util.ArrayList;
import java.util.List;

/** A playlist of the playlists table: its songs are stored as their ids, joined by spaces. */
public class Playlist {
    private int id;
    private String name;
    /**
     * Starts as an empty list, so joinSongIds on a new Playlist yields an empty string.
     */
    private List<Song> songs = new ArrayList<>();

    public Playlist() {
    }

    public Playlist(int id, String name, ArrayList<Song> songs) {
        this.id = id;
        this.name = name;
        // The list passed in is kept as it is, not copied.
        this.songs = songs;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs;
    }

    public String joinSongIds() {
        StringBuilder ids = new StringBuilder();
        for (Song song : songs) {
            // A space goes only between ids: songs with ids 4, 9 and 12 give "4 9 12", with no
            // leading or trailing space.
            if (ids.length() > 0) ids.append(' ');
            ids.append(song.getId());
        }
        return ids.toString();
    }
}
