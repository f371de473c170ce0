/*
 * Carries no data, because the string given to its constructor is not stored.
 */
package app.event;

public class TextEvent {
    public TextEvent(String s) {
    }
}
