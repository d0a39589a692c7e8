package app.ble;

import rc.F_2;

public final class BleClientProvider implements se.c_2 {
  private final BleClientComponent.BleModule module;

  public BleClientProvider(BleClientComponent.BleModule module) {
    this.module = module;
  }

  @Override
  public F_2 get() {
    return provideBleClient(module);
  }

  public static BleClientProvider create(BleClientComponent.BleModule module) {
    return new BleClientProvider(module);
  }

  public static F_2 provideBleClient(BleClientComponent.BleModule instance) {
    return ud.e_2.d(instance.provideBleClient());
  }
}
