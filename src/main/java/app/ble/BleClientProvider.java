/*
 * Supplies the RxBleClient from a BleModule. get delegates to the static provideBleClient, which
 * asks the module and throws if it returns null; nothing is cached, so each get asks the module
 * again.
 */
package app.ble;

import com.polidea.rxandroidble2.RxBleClient;

public final class BleClientProvider implements javax.inject.Provider {
  private final BleClientComponent.BleModule module;

  public BleClientProvider(BleClientComponent.BleModule module) {
    this.module = module;
  }

  @Override
  public RxBleClient get() {
    return provideBleClient(module);
  }

  public static BleClientProvider create(BleClientComponent.BleModule module) {
    return new BleClientProvider(module);
  }

  public static RxBleClient provideBleClient(BleClientComponent.BleModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBleClient());
  }
}
