/*
 * Singleton provider of the connection queue executor; the holder class defers creating INSTANCE
 * until getInstance is first called. Each get still asks the module anew, returning a fresh cached
 * thread pool.
 */
package app.ble;

import java.util.concurrent.ExecutorService;

public final class ConnectionQueueExecutorProvider implements javax.inject.Provider {
  private static final class ConnectionQueueExecutorHolder {
    private static final ConnectionQueueExecutorProvider INSTANCE = new ConnectionQueueExecutorProvider();
  }

  public static ConnectionQueueExecutorProvider getInstance() {
    return ConnectionQueueExecutorHolder.INSTANCE;
  }

  public static ExecutorService createExecutor() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(BleClientComponent.BleModule.provideConnectionQueueExecutor());
  }

  @Override
  public ExecutorService get() {
    return createExecutor();
  }
}
