package com.solraria.kaas.core.repository.net;

import android.content.Context;

import com.solraria.kaas.core.repository.CertificatePinner;
import com.solraria.kaas.core.repository.LogLevel;
import com.solraria.kaas.core.repository.net.mapper.EcuMessageMapper;
import com.solraria.kaas.core.repository.net.mapper.RtcSyncMapper;
import com.solraria.kaas.core.repository.net.mapper.VirtualKeyMapper;

import java.util.List;

import se.c_2;

/**
 * Provider that builds a new NetworkRestClient on every get(). Each dependency is taken from its
 * own provider at that moment.
 */
public final class RestClientFactory implements c_2 {
  private final c_2<VirtualKeyMapper> keyMapperProvider;

  private final c_2<EcuMessageMapper> commandMapperProvider;

  private final c_2<RtcSyncMapper> ecuMessageMapperProvider;

  private final c_2<Long> timeoutMillis;

  private final c_2<Integer> retryCount;

  private final c_2<List<Throwable>> errors;

  private final c_2<LogLevel> errorHandler;

  private final c_2<CertificatePinner> clientConfig;

  private final c_2<Context> context;

  /**
   * The parameter types, not the names, tell which value each provider supplies. They are passed
   * on in this order, and that order must match the call in get().
   */
  private RestClientFactory(c_2<VirtualKeyMapper> keyMapperProvider,
                            c_2<EcuMessageMapper> commandMapperProvider,
                            c_2<RtcSyncMapper> ecuMessageMapperProvider,
                            c_2<Long> timeoutMillis,
                            c_2<Integer> retryCount,
                            c_2<List<Throwable>> errors,
                            c_2<LogLevel> errorHandler,
                            c_2<CertificatePinner> clientConfig,
                            c_2<Context> context) {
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
   * Static entry point, because the constructor is private.
   */
  public static RestClientFactory create(c_2<VirtualKeyMapper> keyMapperProvider,
                                         c_2<EcuMessageMapper> commandMapperProvider,
                                         c_2<RtcSyncMapper> ecuMessageMapperProvider,
                                         c_2<Long> timeoutMillis,
                                         c_2<Integer> retryCount,
                                         c_2<List<Throwable>> errors,
                                         c_2<LogLevel> errorHandler,
                                         c_2<CertificatePinner> clientConfig,
                                         c_2<Context> context) {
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
   * Every call resolves all nine providers again and caches nothing, so each client gets whatever
   * the providers return at that time.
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
