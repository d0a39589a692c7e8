package com.solraria.kaas.library.internal.injection;

import time.SystemTimeSource;
import time.TimeSource;

/**
 * Exposes the SystemTimeSource from providerProvider as a TimeSource; AppModule passes it through
 * unchanged.
 */
public final class TimeSourceFactory implements se.c_2 {
    private final AppModule module;

    private final se.c_2<SystemTimeSource> providerProvider;

    private TimeSourceFactory(AppModule module, se.c_2<SystemTimeSource> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static TimeSourceFactory create(AppModule module, se.c_2<SystemTimeSource> providerProvider) {
        return new TimeSourceFactory(module, providerProvider);
    }

    @Override
    public TimeSource get() {
        return ud.e_2.d(module.provideTimeSource(providerProvider.get()));
    }

}
