/*
 * Provider that assembles a VirtualKeyRepositoryImpl from three injected providers: one for the
 * data source provider, one for the virtual key mapper and one for the shared mapper. The three
 * providers are stored at construction and read only when get is called, so each dependency is
 * resolved per call.
 */
package com.solraria.kaas.core.repository.data;

import com.solraria.kaas.core.repository.data.datasource.DataSourceProvider;
import com.solraria.kaas.core.repository.entity.mapper.SharedMapper;
import com.solraria.kaas.core.repository.entity.mapper.VirtualKeyMapper;

public final class VirtualKeyRepositoryFactory implements javax.inject.Provider {

    private final javax.inject.Provider<DataSourceProvider> dataSourceProvider;

    private final javax.inject.Provider<VirtualKeyMapper> mapperProvider;

    private final javax.inject.Provider<SharedMapper> deviceMapperProvider;

    private VirtualKeyRepositoryFactory(
            javax.inject.Provider<DataSourceProvider> dataSourceProvider,
            javax.inject.Provider<VirtualKeyMapper> mapperProvider,
            javax.inject.Provider<SharedMapper> deviceMapperProvider) {

        this.dataSourceProvider = dataSourceProvider;
        this.mapperProvider = mapperProvider;
        this.deviceMapperProvider = deviceMapperProvider;
    }

    @Override
    public VirtualKeyRepositoryImpl get() {
        // Each get call builds a new repository. The arguments follow the repository constructor's
        // order: data source provider, then VirtualKeyMapper, then SharedMapper.
        return new VirtualKeyRepositoryImpl(
                dataSourceProvider.get(),
                mapperProvider.get(),
                deviceMapperProvider.get());
    }

    /**
     * This is the way to obtain the factory because the constructor is private; it stores the
     * providers and resolves none of them.
     */
    public static VirtualKeyRepositoryFactory create(
            javax.inject.Provider<DataSourceProvider> dataSourceProvider,
            javax.inject.Provider<VirtualKeyMapper> mapperProvider,
            javax.inject.Provider<SharedMapper> deviceMapperProvider) {

        return new VirtualKeyRepositoryFactory(dataSourceProvider, mapperProvider,
                deviceMapperProvider);
    }
}
