/*
 * Builds a ScanVehicleCommand from the five dependencies it receives, passing them to its
 * constructor in the same order; each call creates a new instance and nothing is cached.
 */
package com.solraria.kaas.library.operation;

import execution.Reauthenticator;
import execution.Scheduler;

import state.SessionState;

import ble.ConnectionManager;

import source.DataSource;

/**
 * Creational Factory for {@link ScanVehicleCommand}
 */
public final class OperationFactory2 {


    public static ScanVehicleCommand create(
        final Scheduler scheduler,
        final Reauthenticator reauthenticator,
        final SessionState sessionState,
        final ConnectionManager connections,
        final DataSource dataSource) {

        return new ScanVehicleCommand(scheduler, reauthenticator, sessionState, connections, dataSource);
    }
}
