/*
 * Provider that resolves a RabbitVehicleDataController and hands it out through AppModule as a
 * VehicleDataController, the binding AppModule tags with the RabbitVehicleDataController name.
 */
package com.solraria.kaas.library.internal.injection;

import vehicle.RabbitVehicleDataController;
import vehicle.VehicleDataController;

public final class RabbitVehicleDataControllerFactory implements javax.inject.Provider {
    private final AppModule module;

    private final javax.inject.Provider<RabbitVehicleDataController> providerProvider;

    private RabbitVehicleDataControllerFactory(AppModule module, javax.inject.Provider<RabbitVehicleDataController> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static RabbitVehicleDataControllerFactory create(AppModule module, javax.inject.Provider<RabbitVehicleDataController> providerProvider) {
        return new RabbitVehicleDataControllerFactory(module, providerProvider);
    }

    @Override
    public VehicleDataController get() {
        // The concrete controller is fetched from the injected provider on every call, and the
        // module returns it unchanged.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRabbitVehicleDataController(providerProvider.get()));
    }

}
