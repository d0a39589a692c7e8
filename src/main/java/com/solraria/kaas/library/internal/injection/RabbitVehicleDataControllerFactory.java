package com.solraria.kaas.library.internal.injection;

import vehicle.RabbitVehicleDataController;
import vehicle.VehicleDataController;

/**
 * Exposes the RabbitVehicleDataController from providerProvider as a VehicleDataController, which
 * AppModule returns unchanged.
 */
public final class RabbitVehicleDataControllerFactory implements se.c_2 {
    private final AppModule module;

    private final se.c_2<RabbitVehicleDataController> providerProvider;

    private RabbitVehicleDataControllerFactory(AppModule module, se.c_2<RabbitVehicleDataController> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static RabbitVehicleDataControllerFactory create(AppModule module, se.c_2<RabbitVehicleDataController> providerProvider) {
        return new RabbitVehicleDataControllerFactory(module, providerProvider);
    }

    @Override
    public VehicleDataController get() {
        // This is the provider for the "RabbitVehicleDataController" binding.
        return ud.e_2.d(module.provideRabbitVehicleDataController(providerProvider.get()));
    }

}
