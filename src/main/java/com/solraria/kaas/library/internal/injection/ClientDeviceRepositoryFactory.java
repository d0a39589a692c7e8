/*
 * Provider for the client device service: on each get it pulls a RepositoryFactory from the
 * injected provider and asks AppModule to read the service from it.
 */
package com.solraria.kaas.library.internal.injection;

import com.solraria.kaas.core.repository.ClientDeviceService;
import com.solraria.kaas.core.repository.RepositoryFactory;

public final class ClientDeviceRepositoryFactory implements javax.inject.Provider {
    private final AppModule module;

    /**
     * Supplies the RepositoryFactory, whose provider runs init on the shared instance.
     */
    private final javax.inject.Provider<RepositoryFactory> providerProvider;

    private ClientDeviceRepositoryFactory(AppModule module, javax.inject.Provider<RepositoryFactory> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static ClientDeviceRepositoryFactory create(AppModule module, javax.inject.Provider<RepositoryFactory> providerProvider) {
        return new ClientDeviceRepositoryFactory(module, providerProvider);
    }

    @Override
    public ClientDeviceService get() {
        // The factory provider is resolved first, so init has run before the service is read; a
        // null service throws instead of being returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideClientDeviceRepository(providerProvider.get()));
    }

}
