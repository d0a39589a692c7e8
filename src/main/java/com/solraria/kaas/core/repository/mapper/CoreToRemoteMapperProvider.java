/*
 * Lazily created holder singleton of a raw Provider. Its get builds a new CoreToRemoteMapper on
 * every call, so each call returns a separate instance.
 */
package com.solraria.kaas.core.repository.mapper;

import javax.inject.Provider;

public final class CoreToRemoteMapperProvider implements Provider {

  private static final class SingletonHolder {
    private static final CoreToRemoteMapperProvider INSTANCE =
            new CoreToRemoteMapperProvider();
  }

  public static CoreToRemoteMapperProvider getInstance() {
    return CoreToRemoteMapperProvider.SingletonHolder.INSTANCE;
  }

  @Override
  public final Object get() {
    return new CoreToRemoteMapper();
  }
}
