/*
 * Plain holder for an id, a name and a path, each null or 0 until set. HideFile extends it with a
 * hidden flag.
 */
package com.calmedor.musicsplayer.model;

/** A pinned album or artist: its media-store id and name. */
public class PinFile {
    private long id;
    private String fileName;
    private String filePath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
