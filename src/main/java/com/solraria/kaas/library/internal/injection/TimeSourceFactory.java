/*
 * Provider that resolves a SystemTimeSource and returns it through AppModule, typed as the
 * TimeSource interface.
 */
package com.solraria.kaas.library.internal.injection;

import time.SystemTimeSource;
import time.TimeSource;

public final class TimeSourceFactory implements javax.inject.Provider {
    private final AppModule module;

    private final javax.inject.Provider<SystemTimeSource> providerProvider;

    private TimeSourceFactory(AppModule module, javax.inject.Provider<SystemTimeSource> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static TimeSourceFactory create(AppModule module, javax.inject.Provider<SystemTimeSource> providerProvider) {
        return new TimeSourceFactory(module, providerProvider);
    }

    @Override
    public TimeSource get() {
        // The injected provider is asked on every get, and a null result throws instead of
        // reaching callers.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTimeSource(providerProvider.get()));
    }

}
