/*
 * Returns the module's Timeout on every get by calling createTimeout, so each call yields a new
 * 20-second instance, checked non-null as a provides result.
 */
package app.ble2;

public final class RxBleClientFactory implements javax.inject.Provider {
  private final BleConnectionModule module;

  public RxBleClientFactory(BleConnectionModule module) {
    this.module = module;
  }

  @Override
  public com.polidea.rxandroidble2.Timeout get() {
    return provideClient(module);
  }

  public static RxBleClientFactory create(BleConnectionModule module) {
    return new RxBleClientFactory(module);
  }

  /**
   * Proxies {@link BleConnectionModule#createTimeout()}.
   */
  public static com.polidea.rxandroidble2.Timeout provideClient(BleConnectionModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createTimeout());
  }
}
