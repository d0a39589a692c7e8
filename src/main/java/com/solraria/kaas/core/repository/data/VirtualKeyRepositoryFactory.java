package com.solraria.kaas.core.repository.data;

import com.solraria.kaas.core.repository.data.datasource.DataSourceProvider;
import com.solraria.kaas.core.repository.entity.mapper.SharedMapper;
import com.solraria.kaas.core.repository.entity.mapper.VirtualKeyMapper;

/**
 * Builds VirtualKeyRepositoryImpl from three providers, passed to the constructor in order: data
 * source, key mapper, shared mapper.
 */
public final class VirtualKeyRepositoryFactory implements se.c_2 {

    private final se.c_2<DataSourceProvider> dataSourceProvider;

    private final se.c_2<VirtualKeyMapper> mapperProvider;

    private final se.c_2<SharedMapper> deviceMapperProvider;

    private VirtualKeyRepositoryFactory(
            se.c_2<DataSourceProvider> dataSourceProvider,
            se.c_2<VirtualKeyMapper> mapperProvider,
            se.c_2<SharedMapper> deviceMapperProvider) {

        this.dataSourceProvider = dataSourceProvider;
        this.mapperProvider = mapperProvider;
        this.deviceMapperProvider = deviceMapperProvider;
    }

    @Override
    public VirtualKeyRepositoryImpl get() {
        return new VirtualKeyRepositoryImpl(
                dataSourceProvider.get(),
                mapperProvider.get(),
                deviceMapperProvider.get());
    }

    public static VirtualKeyRepositoryFactory create(
            se.c_2<DataSourceProvider> dataSourceProvider,
            se.c_2<VirtualKeyMapper> mapperProvider,
            se.c_2<SharedMapper> deviceMapperProvider) {

        return new VirtualKeyRepositoryFactory(dataSourceProvider, mapperProvider,
                deviceMapperProvider);
    }
}
