package app.ble2;

import cache.ComponentMap;

/**
 * Each get makes a new cache over the map from clientProvider. The builder provider itself is
 * passed on, so components are built later for each device id.
 */
public final class BleConnectionCacheFactory implements se.c_2 {
  private final se.c_2<ComponentMap> clientProvider;

  private final se.c_2<BleConnectionComponent.Builder> builderProvider;

  public BleConnectionCacheFactory(se.c_2<ComponentMap> clientProvider,
      se.c_2<BleConnectionComponent.Builder> builderProvider) {
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public BleConnectionCache get() {
    return new BleConnectionCache(clientProvider.get(), builderProvider);
  }

  public static BleConnectionCacheFactory create(se.c_2<ComponentMap> clientProvider,
      se.c_2<BleConnectionComponent.Builder> builderProvider) {
    return new BleConnectionCacheFactory(clientProvider, builderProvider);
  }

  /**
   * Proxies {@link BleConnectionCache#BleConnectionCache(ComponentMap, se.c_2)}.
   */
  public static BleConnectionCache newBleConnectionCache(ComponentMap clientProvider,
      se.c_2<BleConnectionComponent.Builder> builderProvider) {
    return new BleConnectionCache(clientProvider, builderProvider);
  }
}
