/*
 * Provider that resolves a CommandBindingImpl and returns it through AppModule, typed as the
 * CommandBinding interface.
 */
package com.solraria.kaas.library.internal.injection;

import binding.CommandBinding;
import binding.CommandBindingImpl;

public final class CommandBindingFactory implements javax.inject.Provider {
    private final AppModule module;

    private final javax.inject.Provider<CommandBindingImpl> providerProvider;

    private CommandBindingFactory(AppModule module, javax.inject.Provider<CommandBindingImpl> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static CommandBindingFactory create(AppModule module, javax.inject.Provider<CommandBindingImpl> providerProvider) {
        return new CommandBindingFactory(module, providerProvider);
    }

    @Override
    public CommandBinding get() {
        // Nothing is cached here; each get asks the implementation provider again, so whether
        // callers share one instance depends on that provider.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCommandBinding(providerProvider.get()));
    }

}
