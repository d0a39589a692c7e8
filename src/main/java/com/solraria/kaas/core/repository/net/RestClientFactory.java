/*
 * Factory that holds one Provider per NetworkRestClient constructor argument. On each get it pulls
 * a value from every provider and builds a new client. Instances can only be made through the
 * static create method, because the constructor is private. The raw Provider type makes get return
 * Object, so callers must cast the result.
 */
package com.solraria.kaas.core.repository.net;

import android.content.Context;

import com.solraria.kaas.core.repository.CertificatePinner;
import com.solraria.kaas.core.repository.LogLevel;
import com.solraria.kaas.core.repository.net.mapper.EcuMessageMapper;
import com.solraria.kaas.core.repository.net.mapper.RtcSyncMapper;
import com.solraria.kaas.core.repository.net.mapper.VirtualKeyMapper;

import java.util.List;


/**
 * Several field names do not match the type they supply: ecuMessageMapperProvider gives an
 * RtcSyncMapper, errorHandler a LogLevel and clientConfig a CertificatePinner. The argument order,
 * not the names, decides what NetworkRestClient receives.
 */
public final class RestClientFactory implements javax.inject.Provider {
  private final javax.inject.Provider<VirtualKeyMapper> keyMapperProvider;

  private final javax.inject.Provider<EcuMessageMapper> commandMapperProvider;

  private final javax.inject.Provider<RtcSyncMapper> ecuMessageMapperProvider;

  private final javax.inject.Provider<Long> timeoutMillis;

  private final javax.inject.Provider<Integer> retryCount;

  private final javax.inject.Provider<List<Throwable>> errors;

  private final javax.inject.Provider<LogLevel> errorHandler;

  private final javax.inject.Provider<CertificatePinner> clientConfig;

  private final javax.inject.Provider<Context> context;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get runs.
   */
  private RestClientFactory(javax.inject.Provider<VirtualKeyMapper> keyMapperProvider,
                            javax.inject.Provider<EcuMessageMapper> commandMapperProvider,
                            javax.inject.Provider<RtcSyncMapper> ecuMessageMapperProvider,
                            javax.inject.Provider<Long> timeoutMillis,
                            javax.inject.Provider<Integer> retryCount,
                            javax.inject.Provider<List<Throwable>> errors,
                            javax.inject.Provider<LogLevel> errorHandler,
                            javax.inject.Provider<CertificatePinner> clientConfig,
                            javax.inject.Provider<Context> context) {
    this.keyMapperProvider = keyMapperProvider;
    this.commandMapperProvider = commandMapperProvider;
    this.ecuMessageMapperProvider = ecuMessageMapperProvider;
    this.timeoutMillis = timeoutMillis;
    this.retryCount = retryCount;
    this.errors = errors;
    this.errorHandler = errorHandler;
    this.clientConfig = clientConfig;
    this.context = context;
  }

  /**
   * Each parameter has a distinct generic type, so passing two of them in swapped order fails to
   * compile instead of silently mixing values.
   */
  public static RestClientFactory create(javax.inject.Provider<VirtualKeyMapper> keyMapperProvider,
                                         javax.inject.Provider<EcuMessageMapper> commandMapperProvider,
                                         javax.inject.Provider<RtcSyncMapper> ecuMessageMapperProvider,
                                         javax.inject.Provider<Long> timeoutMillis,
                                         javax.inject.Provider<Integer> retryCount,
                                         javax.inject.Provider<List<Throwable>> errors,
                                         javax.inject.Provider<LogLevel> errorHandler,
                                         javax.inject.Provider<CertificatePinner> clientConfig,
                                         javax.inject.Provider<Context> context) {
    return new RestClientFactory(keyMapperProvider,
            commandMapperProvider,
            ecuMessageMapperProvider,
            timeoutMillis,
            retryCount,
            errors,
            errorHandler,
            clientConfig,
            context);
  }

  /**
   * Calls every provider's get afresh on each invocation, so each client gets whatever its
   * providers return at that moment, such as a new error list. Values are passed by position in
   * the same order as the fields.
   */
  @Override
  public final Object get() {
    return new NetworkRestClient(keyMapperProvider.get(),
            commandMapperProvider.get(),
            ecuMessageMapperProvider.get(),
            timeoutMillis.get(),
            retryCount.get(),
            errors.get(),
            errorHandler.get(),
            clientConfig.get(),
            context.get());
  }
}
