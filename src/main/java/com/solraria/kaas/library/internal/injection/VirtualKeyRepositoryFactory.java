package com.solraria.kaas.library.internal.injection;

import com.solraria.kaas.core.repository.RepositoryFactory;
import com.solraria.kaas.core.repository.VirtualKeyRepository;

/**
 * Supplies VirtualKeyRepository through AppModule.provideVirtualKeyRepository and holds no
 * repository instance itself.
 */
public final class VirtualKeyRepositoryFactory implements se.c_2 {
    private final AppModule module;

    private final se.c_2<RepositoryFactory> providerProvider;

    private VirtualKeyRepositoryFactory(AppModule module, se.c_2<RepositoryFactory> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static VirtualKeyRepositoryFactory create(AppModule module,
                                                     se.c_2<RepositoryFactory> providerProvider) {
        return new VirtualKeyRepositoryFactory(module, providerProvider);
    }

    @Override
    public VirtualKeyRepository get() {
        // The RepositoryFactory is drawn from providerProvider on every call, so this class never
        // caches it.
        return ud.e_2.d(module.provideVirtualKeyRepository(providerProvider.get()));
    }

}
