/*
 * Provider that resolves a MouseVehicleDataController and hands it out through AppModule as a
 * VehicleDataController, the binding AppModule tags with the MouseVehicleDataController name.
 */
package com.solraria.kaas.library.internal.injection;

import vehicle.MouseVehicleDataController;
import vehicle.VehicleDataController;

public final class MouseVehicleDataControllerFactory implements javax.inject.Provider {
    private final AppModule module;

    private final javax.inject.Provider<MouseVehicleDataController> providerProvider;

    private MouseVehicleDataControllerFactory(AppModule module, javax.inject.Provider<MouseVehicleDataController> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static MouseVehicleDataControllerFactory create(AppModule module, javax.inject.Provider<MouseVehicleDataController> providerProvider) {
        return new MouseVehicleDataControllerFactory(module, providerProvider);
    }

    @Override
    public VehicleDataController get() {
        // The concrete controller is fetched from the injected provider on every call, and the
        // module returns it unchanged.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMouseVehicleDataController(providerProvider.get()));
    }

}
