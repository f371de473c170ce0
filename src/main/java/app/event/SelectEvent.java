/*
 * Holds a single enabled flag for select, fixed when the event is constructed.
 */
package app.event;

public class SelectEvent {
    public boolean enabled;

    public SelectEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
