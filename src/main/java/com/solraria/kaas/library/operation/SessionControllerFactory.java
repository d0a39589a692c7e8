/*
 * Creates a new DisconnectVehicleOperation on each call, passing the scheduler, reauthenticator,
 * session store, BLE client and SerialSessionManager to its constructor in that order.
 * SelectVirtualKeyCommand holds one such operation and runs it when the requested key differs from
 * the stored selection.
 */
package com.solraria.kaas.library.operation;

import ble.BleClient;

import connection.SerialSessionManager;

import scheduling.OperationScheduler;
import scheduling.Reauthenticator;

import store.CurrentSession;

/**
 * This class is given the task of constructing instances of {@link DisconnectVehicleOperation}
 */
public final class SessionControllerFactory {

    public static DisconnectVehicleOperation create(OperationScheduler scheduler,
                                                    Reauthenticator reauthenticator,
                                                    CurrentSession sessionStore,
                                                    BleClient serialService,
                                                    SerialSessionManager serialSessionManager) {

        return new DisconnectVehicleOperation(scheduler,
                                              reauthenticator,
                                              sessionStore,
                                              serialService,
                                              serialSessionManager);
    }
}
