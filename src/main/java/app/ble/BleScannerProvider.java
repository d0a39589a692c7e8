/*
 * Builds a BleScanner from two providers. Each get pulls a connection cache and an RxBleClient and
 * passes them to the scanner's package-private constructor. No instance is kept here, so every get
 * yields a new scanner unless a caching provider wraps this one, as the component does for its
 * scanner.
 */
package app.ble;

import app.ble2.BleConnectionCache;

import com.polidea.rxandroidble2.RxBleClient;

public final class BleScannerProvider implements javax.inject.Provider {
  private final javax.inject.Provider<BleConnectionCache> bleClientProvider;

  private final javax.inject.Provider<RxBleClient> bluetoothStateProvider;

  public BleScannerProvider(javax.inject.Provider<BleConnectionCache> bleClientProvider,
      javax.inject.Provider<RxBleClient> bluetoothStateProvider) {
    this.bleClientProvider = bleClientProvider;
    this.bluetoothStateProvider = bluetoothStateProvider;
  }

  @Override
  public BleScanner get() {
    // Both dependencies are fetched on every call, so uncached upstream providers also produce
    // fresh objects here.
    return provideScanner(bleClientProvider.get(), bluetoothStateProvider.get());
  }

  public static BleScannerProvider create(javax.inject.Provider<BleConnectionCache> bleClientProvider,
      javax.inject.Provider<RxBleClient> bluetoothStateProvider) {
    return new BleScannerProvider(bleClientProvider, bluetoothStateProvider);
  }

  public static BleScanner provideScanner(BleConnectionCache bleClient,
      RxBleClient bluetoothState) {
    return new BleScanner(bleClient, bluetoothState);
  }
}
