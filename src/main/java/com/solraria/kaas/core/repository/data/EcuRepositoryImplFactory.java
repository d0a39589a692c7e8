/*
 * Assembles an EcuRepositoryImpl from two injected providers, one for a data source container and
 * one for an item mapper. It implements the raw Provider interface, so get yields Object. The
 * constructor is private, so create is the only entry point.
 */
package com.solraria.kaas.core.repository.data;

import com.solraria.kaas.core.repository.data.datasource.EcuMessageDataSourceContainer;
import com.solraria.kaas.core.repository.entity.mapper.ItemMapper;

import javax.inject.Provider;

/**
 * Ecu Repository factory
 */
public final class EcuRepositoryImplFactory implements Provider {
  private final Provider<EcuMessageDataSourceContainer> dataSourceContainerProvider;

  private final Provider<ItemMapper> itemMapperProvider;

  private EcuRepositoryImplFactory(Provider<EcuMessageDataSourceContainer> dataSourceContainerProvider,
      Provider<ItemMapper> itemMapperProvider) {
    this.dataSourceContainerProvider = dataSourceContainerProvider;
    this.itemMapperProvider = itemMapperProvider;
  }

  @Override
  public Object get() {
    // Each call queries both providers once, container first and then mapper, which matches the
    // constructor's argument order, and returns a fresh repository.
    return new EcuRepositoryImpl(dataSourceContainerProvider.get(), itemMapperProvider.get());
  }

  public static EcuRepositoryImplFactory create(
      Provider<EcuMessageDataSourceContainer> dataSourceContainerProvider,
      Provider<ItemMapper> itemMapperProvider) {
    return new EcuRepositoryImplFactory(dataSourceContainerProvider, itemMapperProvider);
  }
}
