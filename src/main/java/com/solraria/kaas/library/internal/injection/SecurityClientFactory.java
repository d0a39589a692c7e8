/*
 * Provider for the security ControllerBuilder, which AppModule creates for the application with a
 * five-second handshake timeout.
 */
package com.solraria.kaas.library.internal.injection;

import com.solraria.kaas.core.security.SecurityControllerHolder.ControllerBuilder;

public final class SecurityClientFactory implements javax.inject.Provider {

    private final AppModule module;

    private SecurityClientFactory(AppModule module) {
        this.module = module;
    }

    public static SecurityClientFactory create(AppModule module) {
        return new SecurityClientFactory(module);
    }

    @Override
    public ControllerBuilder get() {
        // A new builder is made on each call.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSecurityConfig());
    }

}
