/*
 * Provider for the RTC sync repository: on each get it resolves the RepositoryFactory and has
 * AppModule read the repository from it.
 */
package com.solraria.kaas.library.internal.injection;

import com.solraria.kaas.core.repository.RepositoryFactory;
import com.solraria.kaas.core.repository.RtcSyncRepository;

public final class RtcSyncRepositoryFactory implements javax.inject.Provider {
    private final AppModule module;

    private final javax.inject.Provider<RepositoryFactory> providerProvider;

    private RtcSyncRepositoryFactory(AppModule module, javax.inject.Provider<RepositoryFactory> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static RtcSyncRepositoryFactory create(AppModule module, javax.inject.Provider<RepositoryFactory> providerProvider) {
        return new RtcSyncRepositoryFactory(module, providerProvider);
    }

    @Override
    public RtcSyncRepository get() {
        // Resolving the factory provider first means init has run before the repository is
        // fetched; a null repository throws.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRtcSyncRepository(providerProvider.get()));
    }

}
