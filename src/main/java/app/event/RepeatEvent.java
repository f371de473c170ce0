/*
 * Holds a single enabled flag for repeat, fixed when the event is constructed.
 */
package app.event;

public class RepeatEvent {
    public boolean enabled;

    public RepeatEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
