package app.ble2;

/**
 * Provides the module's 20-second connection timeout, with a new instance on each get.
 */
public final class RxBleClientFactory implements se.c_2 {
  private final BleConnectionModule module;

  public RxBleClientFactory(BleConnectionModule module) {
    this.module = module;
  }

  @Override
  public rc.P_2 get() {
    return provideClient(module);
  }

  public static RxBleClientFactory create(BleConnectionModule module) {
    return new RxBleClientFactory(module);
  }

  /**
   * Proxies {@link BleConnectionModule#createTimeout()}.
   */
  public static rc.P_2 provideClient(BleConnectionModule instance) {
    return ud.e_2.d(instance.createTimeout());
  }
}
