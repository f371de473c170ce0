package com.calmedor.musicsplayer.model;

/**
 * A row of the playlist list: Favourites, a built-in list or a user playlist. favoriteId names the
 * table that holds its songs; index is its place in the list.
 */
public class Favorite {
    public int id;
    public String favoriteId;
    public String name;
    public int index;

    public Favorite(int id, String favoriteId, String name, int index) {
        this.id = id;
        this.favoriteId = favoriteId;
        this.name = name;
        this.index = index;
    }

    public int getId() {
        return id;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return "Favorite{id=" + id + ", favoriteId=" + favoriteId + ", name=" + name + ", index=" + index + "}";
    }
}
