/*
 * Provider that builds a BleConnectionCache on each get. It resolves the ComponentMap at that
 * moment but hands the builder provider through unresolved, so the cache can obtain a fresh
 * builder each time it creates a component for a new id.
 */
package app.ble2;

import cache.ComponentMap;

public final class BleConnectionCacheFactory implements javax.inject.Provider {
  private final javax.inject.Provider<ComponentMap> clientProvider;

  private final javax.inject.Provider<BleConnectionComponent.Builder> builderProvider;

  public BleConnectionCacheFactory(javax.inject.Provider<ComponentMap> clientProvider,
      javax.inject.Provider<BleConnectionComponent.Builder> builderProvider) {
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public BleConnectionCache get() {
    // Each call makes a new cache with its own subject; only the map is shared, and only if
    // clientProvider returns the same instance.
    return new BleConnectionCache(clientProvider.get(), builderProvider);
  }

  public static BleConnectionCacheFactory create(javax.inject.Provider<ComponentMap> clientProvider,
      javax.inject.Provider<BleConnectionComponent.Builder> builderProvider) {
    return new BleConnectionCacheFactory(clientProvider, builderProvider);
  }

  /**
   * Proxies {@link BleConnectionCache#BleConnectionCache(ComponentMap, javax.inject.Provider)}.
   */
  public static BleConnectionCache newBleConnectionCache(ComponentMap clientProvider,
      javax.inject.Provider<BleConnectionComponent.Builder> builderProvider) {
    return new BleConnectionCache(clientProvider, builderProvider);
  }
}
