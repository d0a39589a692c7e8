package com.solraria.kaas.library.internal.injection;

import com.solraria.kaas.core.repository.ClientDeviceService;
import com.solraria.kaas.core.repository.RepositoryFactory;

/**
 * Supplies ClientDeviceService through AppModule.provideClientDeviceRepository and keeps no result
 * between calls.
 */
public final class ClientDeviceRepositoryFactory implements se.c_2 {
    private final AppModule module;

    private final se.c_2<RepositoryFactory> providerProvider;

    private ClientDeviceRepositoryFactory(AppModule module, se.c_2<RepositoryFactory> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static ClientDeviceRepositoryFactory create(AppModule module, se.c_2<RepositoryFactory> providerProvider) {
        return new ClientDeviceRepositoryFactory(module, providerProvider);
    }

    @Override
    public ClientDeviceService get() {
        // Each call pulls the RepositoryFactory from providerProvider afresh.
        return ud.e_2.d(module.provideClientDeviceRepository(providerProvider.get()));
    }

}
