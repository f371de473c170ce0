/*
 * Holds a single enabled flag for shuffle, fixed when the event is constructed.
 */
package app.event;

public class ShuffleEvent {
    public boolean enabled;

    public ShuffleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
