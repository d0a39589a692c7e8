/*
 * Exposes AppModule.provideClientConfig as a Provider, returning the config the module was
 * constructed with.
 */
package com.solraria.kaas.library.internal.injection;

import config.ClientConfig;

public final class ClientConfigFactory implements javax.inject.Provider {
    private final AppModule module;

    private ClientConfigFactory(AppModule module) {
        this.module = module;
    }

    public static ClientConfigFactory create(AppModule module) {
        return new ClientConfigFactory(module);
    }

    @Override
    public ClientConfig get() {
        // Throws rather than passing on a null config.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideClientConfig());
    }

}
