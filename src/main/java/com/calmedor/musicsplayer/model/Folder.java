/*
 * Holds a directory's name, count, path and parentId and carries them through a Parcel; only the
 * path can change after construction.
 */
package com.calmedor.musicsplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A directory. parentId is the media store's id of the directory, which is the "parent" column
 * of the files in it.
 */
public class Folder implements Parcelable {
    private String name;
    private int count;
    private String path;
    private int parentId;

    public Folder(String name, int count, String path, int parentId) {
        this.name = name;
        this.count = count;
        this.path = path;
        this.parentId = parentId;
    }

    protected Folder(Parcel in) {
        // The arguments are evaluated left to right, so the reads follow writeToParcel's order:
        // string, int, string, int. Changing one side without the other shifts every later value.
        this(in.readString(), in.readInt(), in.readString(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeString(path);
        dest.writeInt(parentId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Folder> CREATOR = new Creator<Folder>() {
        @Override
        public Folder createFromParcel(Parcel in) {
            return new Folder(in);
        }

        @Override
        public Folder[] newArray(int size) {
            return new Folder[size];
        }
    };

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getPath() {
        return path;
    }

    /**
     * The only mutator, so a Folder's path can be replaced while its name and parentId stay fixed.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public int getParentId() {
        return parentId;
    }
}
