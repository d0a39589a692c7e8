package app.ble;

import app.ble2.BleConnectionCache;

import rc.F_2;

public final class BleScannerProvider implements se.c_2 {
  private final se.c_2<BleConnectionCache> bleClientProvider;

  private final se.c_2<F_2> bluetoothStateProvider;

  /**
   * Only the providers are stored; their values are taken on each get().
   */
  public BleScannerProvider(se.c_2<BleConnectionCache> bleClientProvider,
      se.c_2<F_2> bluetoothStateProvider) {
    this.bleClientProvider = bleClientProvider;
    this.bluetoothStateProvider = bluetoothStateProvider;
  }

  @Override
  public BleScanner get() {
    return provideScanner(bleClientProvider.get(), bluetoothStateProvider.get());
  }

  public static BleScannerProvider create(se.c_2<BleConnectionCache> bleClientProvider,
      se.c_2<F_2> bluetoothStateProvider) {
    return new BleScannerProvider(bleClientProvider, bluetoothStateProvider);
  }

  public static BleScanner provideScanner(BleConnectionCache bleClient,
      F_2 bluetoothState) {
    return new BleScanner(bleClient, bluetoothState);
  }
}
