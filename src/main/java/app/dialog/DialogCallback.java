/*
 * Reports a chosen string value, or that the choice was cancelled.
 */
package app.dialog;

public interface DialogCallback {
    void onSelected(String value);
    void onCancel();
}
