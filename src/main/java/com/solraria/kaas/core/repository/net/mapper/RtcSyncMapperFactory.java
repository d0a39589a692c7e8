/*
 * Provider for RtcSyncMapper that pulls both dependencies from the injected providers on each get
 * call, so each call builds a new mapper around whatever instances those providers return.
 */
package com.solraria.kaas.core.repository.net.mapper;

import com.solraria.kaas.core.repository.entity.mapper.ItemMapper;

public final class RtcSyncMapperFactory implements javax.inject.Provider {
    private final javax.inject.Provider<EcuMessageMapper> ecuMessageMapperProvider;

    private final javax.inject.Provider<ItemMapper> entityMapperProvider;

    private RtcSyncMapperFactory(javax.inject.Provider<EcuMessageMapper> ecuMessageMapperProvider,
            javax.inject.Provider<ItemMapper> entityMapperProvider) {
        this.ecuMessageMapperProvider = ecuMessageMapperProvider;
        this.entityMapperProvider = entityMapperProvider;
    }

    @Override
    public final Object get() {
        return new RtcSyncMapper(ecuMessageMapperProvider.get(), entityMapperProvider.get());
    }

    /**
     * Static entry point in place of the private constructor; it only stores the providers and
     * asks them for nothing until get is called.
     */
    public static RtcSyncMapperFactory create(javax.inject.Provider<EcuMessageMapper> ecuMessageMapperProvider,
            javax.inject.Provider<ItemMapper> entityMapperProvider) {
        return new RtcSyncMapperFactory(ecuMessageMapperProvider, entityMapperProvider);
    }
}
