/*
 * Provider for the RabbitmqService, which AppModule fetches through getInstance with the
 * application rather than constructing.
 */
package com.solraria.kaas.library.internal.injection;

import rabbitmq.RabbitmqService;

public final class ServiceFactory implements javax.inject.Provider {
    private final AppModule module;

    private ServiceFactory(AppModule module) {
        this.module = module;
    }

    public static ServiceFactory create(AppModule module) {
        return new ServiceFactory(module);
    }

    @Override
    public RabbitmqService get() {
        // Throws if getInstance yields null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRabbitService());
    }
}
