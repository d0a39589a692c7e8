package com.solraria.kaas.library.internal.injection;

import android.content.Context;

/**
 * Returns the Application held by AppModule as a Context, never an activity.
 */
public final class ContextFactory implements se.c_2 {
    private final AppModule module;

    private ContextFactory(AppModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    @Override
    public Context get() {
        return ud.e_2.d(module.provideContext());
    }

}
