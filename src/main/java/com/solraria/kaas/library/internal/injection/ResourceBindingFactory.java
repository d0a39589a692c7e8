package com.solraria.kaas.library.internal.injection;

import binding.ResourceBinding;
import binding.ResourceBindingImpl;

/**
 * Exposes the ResourceBindingImpl from providerProvider as a ResourceBinding, via
 * AppModule.provideResourceBinding.
 */
public final class ResourceBindingFactory implements se.c_2 {
    private final AppModule module;

    private final se.c_2<ResourceBindingImpl> providerProvider;

    private ResourceBindingFactory(AppModule module, se.c_2<ResourceBindingImpl> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static ResourceBindingFactory create(AppModule module, se.c_2<ResourceBindingImpl> providerProvider) {
        return new ResourceBindingFactory(module, providerProvider);
    }

    @Override
    public ResourceBinding get() {
        // A new request to providerProvider is made on each call.
        return ud.e_2.d(module.provideResourceBinding(providerProvider.get()));
    }

}
