/*
 * Builds a ClientDeviceRepository on demand through the raw javax.inject.Provider interface, so
 * get returns Object and callers must cast. The private constructor leaves create as the only way
 * to make one.
 */
package com.solraria.kaas.core.repository.data;

import com.solraria.kaas.core.repository.data.datasource.ClientDeviceDataSourceFactory;

import javax.inject.Provider;

/**
 * Client Device Repository factory
 */
public final class ClientDeviceRepositoryFactory implements Provider {
  private final Provider<ClientDeviceDataSourceFactory> dataSourceFactoryProvider;

  private ClientDeviceRepositoryFactory(
      Provider<ClientDeviceDataSourceFactory> dataSourceFactoryProvider) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public Object get() {
    // Each call asks the provider for a data source factory and wraps it in a new repository;
    // nothing is cached here.
    return new ClientDeviceRepository(dataSourceFactoryProvider.get());
  }

  public static ClientDeviceRepositoryFactory create(
      Provider<ClientDeviceDataSourceFactory> dataSourceFactoryProvider) {
    return new ClientDeviceRepositoryFactory(dataSourceFactoryProvider);
  }
}
