package com.solraria.kaas.library.internal.injection;

import com.solraria.kaas.core.repository.EcuMessageRepository;
import com.solraria.kaas.core.repository.RepositoryFactory;

/**
 * Supplies EcuMessageRepository by delegating to AppModule.provideEcuMessageRepository and keeps
 * no instance of its own.
 */
public final class EcuMessageRepositoryFactory implements se.c_2 {
    private final AppModule module;

    private final se.c_2<RepositoryFactory> providerProvider;

    private EcuMessageRepositoryFactory(AppModule module, se.c_2<RepositoryFactory> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static EcuMessageRepositoryFactory create(AppModule module, se.c_2<RepositoryFactory> providerProvider) {
        return new EcuMessageRepositoryFactory(module, providerProvider);
    }

    @Override
    public EcuMessageRepository get() {
        // The RepositoryFactory is fetched from providerProvider on every call and is never cached
        // here.
        return ud.e_2.d(module.provideEcuMessageRepository(providerProvider.get()));
    }

}
