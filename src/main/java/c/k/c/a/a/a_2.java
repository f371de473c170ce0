package c.k.c.a.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A {@link Future} that accepts listeners.
 */
public interface a_2<V> extends Future<V> {
  /**
   * Registers a listener to be {@linkplain Executor#execute(Runnable) run} on the given
   * executor.
   *
   * @param listener the listener to run.
   * @param executor the executor to run the listener in.
   */
  void a(Runnable listener, Executor executor);
}
