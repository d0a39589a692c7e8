/*
 * Produces an RtcSyncRepositoryImpl from a provider of its data source factory. It implements the
 * raw Provider interface, so get returns Object, and instances come only through create.
 */
package com.solraria.kaas.core.repository.data;

import com.solraria.kaas.core.repository.data.datasource.RtcSyncDataSourceFactory;

import javax.inject.Provider;

/**
 * Rtc Synch Repository factory
 */
public final class RtcSyncRepositoryFactory implements Provider {
  private final Provider<RtcSyncDataSourceFactory> rtcSyncDataSourceFactoryProvider;

  private RtcSyncRepositoryFactory(
      Provider<RtcSyncDataSourceFactory> rtcSyncDataSourceFactoryProvider) {
    this.rtcSyncDataSourceFactoryProvider = rtcSyncDataSourceFactoryProvider;
  }

  @Override
  public Object get() {
    // No instance is kept, so each get pulls a data source factory from the provider and builds a
    // new repository around it.
    return new RtcSyncRepositoryImpl(rtcSyncDataSourceFactoryProvider.get());
  }

  public static RtcSyncRepositoryFactory create(
      Provider<RtcSyncDataSourceFactory> rtcSyncDataSourceFactoryProvider) {
    return new RtcSyncRepositoryFactory(rtcSyncDataSourceFactoryProvider);
  }
}
