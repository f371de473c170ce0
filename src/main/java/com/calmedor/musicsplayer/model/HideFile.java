package com.calmedor.musicsplayer.model;

/**
 * A hidden album or artist: its media-store id and name, as a pinned one has them; hidden is the
 * unhide list's check box.
 */
public class HideFile extends PinFile {
    private boolean hidden;

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
