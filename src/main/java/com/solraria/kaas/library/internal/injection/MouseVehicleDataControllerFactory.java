package com.solraria.kaas.library.internal.injection;

import vehicle.MouseVehicleDataController;
import vehicle.VehicleDataController;

/**
 * Exposes the MouseVehicleDataController from providerProvider as a VehicleDataController, which
 * AppModule returns unchanged.
 */
public final class MouseVehicleDataControllerFactory implements se.c_2 {
    private final AppModule module;

    private final se.c_2<MouseVehicleDataController> providerProvider;

    private MouseVehicleDataControllerFactory(AppModule module, se.c_2<MouseVehicleDataController> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static MouseVehicleDataControllerFactory create(AppModule module, se.c_2<MouseVehicleDataController> providerProvider) {
        return new MouseVehicleDataControllerFactory(module, providerProvider);
    }

    @Override
    public VehicleDataController get() {
        // This is the provider for the "MouseVehicleDataController" binding.
        return ud.e_2.d(module.provideMouseVehicleDataController(providerProvider.get()));
    }

}
