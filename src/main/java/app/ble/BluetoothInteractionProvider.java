/*
 * Supplies the Bluetooth interaction Scheduler. get takes an ExecutorService from the delegate and
 * wraps it through the module's Schedulers.from, so scheduled tasks run on that executor's
 * threads; a null result from the module throws at once.
 */
package app.ble;

import java.util.concurrent.ExecutorService;

public final class BluetoothInteractionProvider implements javax.inject.Provider {
  private final javax.inject.Provider<ExecutorService> delegateProvider;

  public BluetoothInteractionProvider(javax.inject.Provider<ExecutorService> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public io.reactivex.Scheduler get() {
    return provideInteraction(delegateProvider.get());
  }

  public static BluetoothInteractionProvider create(javax.inject.Provider<ExecutorService> delegateProvider) {
    return new BluetoothInteractionProvider(delegateProvider);
  }

  public static io.reactivex.Scheduler provideInteraction(ExecutorService delegate) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(BleClientComponent.BleModule.provideBluetoothInteraction(delegate));
  }
}
