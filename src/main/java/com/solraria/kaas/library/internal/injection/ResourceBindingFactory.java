/*
 * Provider that resolves a ResourceBindingImpl and returns it through AppModule, typed as the
 * ResourceBinding interface.
 */
package com.solraria.kaas.library.internal.injection;

import binding.ResourceBinding;
import binding.ResourceBindingImpl;

public final class ResourceBindingFactory implements javax.inject.Provider {
    private final AppModule module;

    private final javax.inject.Provider<ResourceBindingImpl> providerProvider;

    private ResourceBindingFactory(AppModule module, javax.inject.Provider<ResourceBindingImpl> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static ResourceBindingFactory create(AppModule module, javax.inject.Provider<ResourceBindingImpl> providerProvider) {
        return new ResourceBindingFactory(module, providerProvider);
    }

    @Override
    public ResourceBinding get() {
        // Each get asks the implementation provider again, so any sharing of one instance is
        // decided by that provider.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideResourceBinding(providerProvider.get()));
    }

}
