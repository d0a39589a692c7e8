/*
 * Provider that returns the module's Application as the Context.
 */
package com.solraria.kaas.library.internal.injection;

import android.content.Context;

public final class ContextFactory implements javax.inject.Provider {
    private final AppModule module;

    private ContextFactory(AppModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    @Override
    public Context get() {
        // Throws instead of returning null, which happens only if the module was given a null
        // Application.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideContext());
    }

}
