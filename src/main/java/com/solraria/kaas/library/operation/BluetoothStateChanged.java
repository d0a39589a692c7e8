/*
 * Reports Bluetooth readiness for an open SDK session by taking the connection manager's
 * availability source and converting its values into the library's BluetoothState enum through
 * toBluetoothState. createCompletable checks the session status first. When the session is not
 * open, it returns a failed Flowable carrying SessionClosedException and does not touch the
 * connection manager.
 */
package com.solraria.kaas.library.operation;

import state.SessionState;

import io.reactivex.Flowable;

import ble.ConnectionManager;

import com.solraria.kaas.library.exception.SessionClosedException;

import execution.Reauthenticator;
import execution.Scheduler;

import model.BluetoothState;

public class BluetoothStateChanged extends BaseOperation<BluetoothState, Object> {

    private final SessionState session;
    private final ConnectionManager connections;

    @javax.inject.Inject
    public BluetoothStateChanged(
            final Scheduler scheduler,
            final Reauthenticator reauthenticator,
            final SessionState session,
            final ConnectionManager connections) {
        super(scheduler, reauthenticator);
        this.session = session;
        this.connections = connections;
    }

    @Override
    protected final String getOperationName() {
        return "BluetoothStateChanged";
    }

    @Override
    protected final Flowable<BluetoothState> createCompletable(Object ignored) {
        // The session status is read once per call to this method; the stream returned by
        // observeAvailability is not checked against the session again afterwards.
        if (session.hasStatus(SessionState.Status.SESSION_OPEN)) {
            return connections.observeAvailability()
                    .T(BluetoothStateChanged::toBluetoothState);
        } else {
            return Flowable.error(new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));
        }
    }

    /**
     * Maps each of the five availability constants to the BluetoothState constant of the same
     * name, one to one. A null argument fails with NullPointerException at the switch, as any Java
     * switch on an enum does.
     */
    private static BluetoothState toBluetoothState(ConnectionManager.Availability state) {
        switch (state) {
            case BLUETOOTH_NOT_ENABLED:
                return BluetoothState.BLUETOOTH_NOT_ENABLED;
            case BLUETOOTH_NOT_AVAILABLE:
                return BluetoothState.BLUETOOTH_NOT_AVAILABLE;
            case LOCATION_PERMISSION_NOT_GRANTED:
                return BluetoothState.LOCATION_PERMISSION_NOT_GRANTED;
            case LOCATION_SERVICES_NOT_ENABLED:
                return BluetoothState.LOCATION_SERVICES_NOT_ENABLED;
            case READY:
                return BluetoothState.READY;
        }

        // Reached only for an Availability constant that has no case above, so adding a constant
        // to that enum without adding a case here makes this throw.
        throw new UnsupportedOperationException(String.format("State %s not handled", state));
    }
}
