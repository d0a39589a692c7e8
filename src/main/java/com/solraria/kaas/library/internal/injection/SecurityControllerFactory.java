/*
 * Provider for the SecurityController. It resolves a ControllerBuilder, then AppModule asks the
 * shared SecurityControllerHolder for a controller made from it.
 */
package com.solraria.kaas.library.internal.injection;

import com.solraria.kaas.core.security.SecurityController;
import com.solraria.kaas.core.security.SecurityControllerHolder.ControllerBuilder;

public final class SecurityControllerFactory implements javax.inject.Provider {
    private final AppModule module;

    private final javax.inject.Provider<ControllerBuilder> providerProvider;

    private SecurityControllerFactory(AppModule module, javax.inject.Provider<ControllerBuilder> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static SecurityControllerFactory create(AppModule module,
                                                   javax.inject.Provider<ControllerBuilder> providerProvider) {
        return new SecurityControllerFactory(module, providerProvider);
    }

    @Override
    public SecurityController get() {
        // The builder is obtained before the holder is called, so its handshake timeout is already
        // set; a null controller throws instead of being returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSecurityController(providerProvider.get()));
    }

}
