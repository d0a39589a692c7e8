package com.solraria.kaas.library.internal.injection;

import config.ClientConfig;

/**
 * Returns the ClientConfig passed to the AppModule constructor and needs no other dependency.
 */
public final class ClientConfigFactory implements se.c_2 {
    private final AppModule module;

    private ClientConfigFactory(AppModule module) {
        this.module = module;
    }

    public static ClientConfigFactory create(AppModule module) {
        return new ClientConfigFactory(module);
    }

    @Override
    public ClientConfig get() {
        return ud.e_2.d(module.provideClientConfig());
    }

}
