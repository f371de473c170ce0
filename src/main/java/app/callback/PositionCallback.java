/*
 * Single-method listener that receives an integer position.
 */
package app.callback;

public interface PositionCallback {
     void  onPosition(int position);
}
