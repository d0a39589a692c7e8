package com.solraria.kaas.core.repository.net.mapper;

import com.solraria.kaas.core.repository.entity.mapper.ItemMapper;

/**
 * Builds a new RtcSyncMapper on each get() call. It asks both providers again every time, so the
 * mapper gets whatever instances they hand out at that moment.
 */
public final class RtcSyncMapperFactory implements se.c_2 {
    private final se.c_2<EcuMessageMapper> ecuMessageMapperProvider;

    private final se.c_2<ItemMapper> entityMapperProvider;

    private RtcSyncMapperFactory(se.c_2<EcuMessageMapper> ecuMessageMapperProvider,
            se.c_2<ItemMapper> entityMapperProvider) {
        this.ecuMessageMapperProvider = ecuMessageMapperProvider;
        this.entityMapperProvider = entityMapperProvider;
    }

    @Override
    public final Object get() {
        return new RtcSyncMapper(ecuMessageMapperProvider.get(), entityMapperProvider.get());
    }

    /**
     * Argument order matters: the ECU message mapper provider comes first, then the item mapper
     * provider.
     */
    public static RtcSyncMapperFactory create(se.c_2<EcuMessageMapper> ecuMessageMapperProvider,
            se.c_2<ItemMapper> entityMapperProvider) {
        return new RtcSyncMapperFactory(ecuMessageMapperProvider, entityMapperProvider);
    }
}
