package c.l.a.callback;

public interface PositionCallback {
     void  onPosition(int position);
}
