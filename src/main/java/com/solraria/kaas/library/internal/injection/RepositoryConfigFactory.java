package com.solraria.kaas.library.internal.injection;

import com.solraria.kaas.core.repository.CertificatePinner;
import com.solraria.kaas.core.repository.RepositoryFactory.RepositoryFactoryBuilder;

/**
 * Each get() builds a new RepositoryFactoryBuilder, using the pinner drawn from providerProvider
 * on that call.
 */
public final class RepositoryConfigFactory implements se.c_2 {
    private final AppModule module;

    private final se.c_2<CertificatePinner> providerProvider;

    private RepositoryConfigFactory(AppModule module, se.c_2<CertificatePinner> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static RepositoryConfigFactory create(AppModule module, se.c_2<CertificatePinner> providerProvider) {
        return new RepositoryConfigFactory(module, providerProvider);
    }

    @Override
    public RepositoryFactoryBuilder get() {
        return ud.e_2.d(module.provideRepositoryConfig(providerProvider.get()));
    }

}
