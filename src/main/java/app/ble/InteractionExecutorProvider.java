/*
 * Singleton provider of the interaction executor; the holder class defers creating INSTANCE until
 * getInstance is first called. Each get still asks the module anew, returning a fresh
 * single-thread executor.
 */
package app.ble;

import java.util.concurrent.ExecutorService;

public final class InteractionExecutorProvider implements javax.inject.Provider {
  private static final class InteractionExecutorHolder {
    private static final InteractionExecutorProvider INSTANCE = new InteractionExecutorProvider();
  }

  public static InteractionExecutorProvider getInstance() {
    return InteractionExecutorHolder.INSTANCE;
  }

  public static ExecutorService createExecutor() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(BleClientComponent.BleModule.provideInteractionExecutor());
  }

  @Override
  public ExecutorService get() {
    return createExecutor();
  }
}
