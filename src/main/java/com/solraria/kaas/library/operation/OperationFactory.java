/*
 * Builds a GetVehicleData by passing all seven arguments straight to its constructor, in the same
 * order, with no checks and no state kept here.
 */
package com.solraria.kaas.library.operation;

import execution.Reauthenticator;
import execution.Scheduler;

import session.SessionState;

import connection.ConnectionManager;

import vehicledata.VehicleDataController;

import ble.DefaultChallengeSigner;

public final class OperationFactory {

    /**
     * Both controllers are typed only as VehicleDataController, so the caller decides which one
     * fills the rabbit slot and which fills the mouse slot. Swapping them is not caught here.
     */
    public static GetVehicleData create(Scheduler scheduler,
                                        Reauthenticator reauthenticator,
                                        SessionState sessionState,
                                        DefaultChallengeSigner devices,
                                        ConnectionManager connectionManager,
                                        VehicleDataController rabbitVehicleDataController,
                                        VehicleDataController mouseVehicleDataController) {
        return new GetVehicleData(scheduler,
                reauthenticator,
                sessionState,
                devices,
                connectionManager,
                rabbitVehicleDataController,
                mouseVehicleDataController);
    }
}
