package com.solraria.kaas.library.internal.injection;

import com.solraria.kaas.core.security.SecurityController;
import com.solraria.kaas.core.security.SecurityControllerHolder.ControllerBuilder;

/**
 * Supplies the SecurityController from SecurityControllerHolder.INSTANCE, handing it the
 * ControllerBuilder drawn from providerProvider.
 */
public final class SecurityControllerFactory implements se.c_2 {
    private final AppModule module;

    private final se.c_2<ControllerBuilder> providerProvider;

    private SecurityControllerFactory(AppModule module, se.c_2<ControllerBuilder> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static SecurityControllerFactory create(AppModule module,
                                                   se.c_2<ControllerBuilder> providerProvider) {
        return new SecurityControllerFactory(module, providerProvider);
    }

    @Override
    public SecurityController get() {
        // A fresh builder is requested on every call, and this class caches nothing.
        return ud.e_2.d(module.provideSecurityController(providerProvider.get()));
    }

}
