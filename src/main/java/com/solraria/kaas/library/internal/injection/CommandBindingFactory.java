package com.solraria.kaas.library.internal.injection;

import binding.CommandBinding;
import binding.CommandBindingImpl;

/**
 * Exposes the CommandBindingImpl from providerProvider as a CommandBinding, via
 * AppModule.provideCommandBinding.
 */
public final class CommandBindingFactory implements se.c_2 {
    private final AppModule module;

    private final se.c_2<CommandBindingImpl> providerProvider;

    private CommandBindingFactory(AppModule module, se.c_2<CommandBindingImpl> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static CommandBindingFactory create(AppModule module, se.c_2<CommandBindingImpl> providerProvider) {
        return new CommandBindingFactory(module, providerProvider);
    }

    @Override
    public CommandBinding get() {
        // providerProvider is asked again on each call.
        return ud.e_2.d(module.provideCommandBinding(providerProvider.get()));
    }

}
