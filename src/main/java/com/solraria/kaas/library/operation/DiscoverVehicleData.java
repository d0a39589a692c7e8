/*
 * Lists the data items a connected vehicle can provide, for an open session. execute rejects a
 * closed session with SessionClosedException; otherwise it loads the stored virtual key and passes
 * it to findImplementation. That method looks up the BLE device by the key's label and asks the
 * controller matching the key's ControllerType, rabbit or mouse, to discover over that device's
 * connection. A missing device or an unmatched type ends in an error Single rather than a thrown
 * exception.
 */
package com.solraria.kaas.library.operation;

import state.SessionState;

import io.reactivex.SingleSource;

import io.reactivex.functions.Function;

import ble.BleConnection;
import ble.ConnectionManager;

import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.library.exception.SessionClosedException;
import com.solraria.kaas.library.exception.ble.KaaSBleException;

import execution.Reauthenticator;
import execution.Scheduler;

import java.util.Arrays;
import java.util.List;

import model.DataItem;

import platform.ControllerType;

import source.DataSource;

import vehicle.MouseVehicleDataController;
import vehicle.RabbitVehicleDataController;
import vehicle.VehicleDataController;

/**
 * Discover the vehicle data items
 */
public class DiscoverVehicleData extends BaseOperation<List<DataItem>, Object> {

    private final SessionState session;
    private final ConnectionManager connections;
    private final DataSource dataSource;
    /**
     * Typed as the interface, but findImplementation only uses it if the injected object is a
     * RabbitVehicleDataController; mouseController likewise needs to be a
     * MouseVehicleDataController.
     */
    private final VehicleDataController rabbitController;
    private final VehicleDataController mouseController;

    @javax.inject.Inject
    DiscoverVehicleData(final Scheduler scheduler,
            final Reauthenticator reauthenticator,
            final SessionState session,
            final ConnectionManager connections,
            final DataSource dataSource,
            final @javax.inject.Named("RabbitVehicleDataController") VehicleDataController rabbitController,
            final  @javax.inject.Named("MouseVehicleDataController") VehicleDataController mouseController) {
        super(scheduler, reauthenticator);
        this.session = session;
        this.connections = connections;
        this.dataSource = dataSource;
        this.rabbitController = rabbitController;
        this.mouseController = mouseController;
    }

    @Override
    protected final String getOperationName() {
        return "DiscoverVehicleData";
    }

    @Override
    public final io.reactivex.Single<List<DataItem>> execute(Object parameters) {
        // Session status is read once per call, before the data source is touched, so a closed
        // session never reaches the BLE lookup.
        if (! session.hasStatus(SessionState.Status.SESSION_OPEN))
            return io.reactivex.Single.error(new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));

        // A fresh two-element controller list, rabbit first, is built for every call and handed to
        // findImplementation with the loaded key.
        return dataSource
                .load()
                .x((Function<VirtualKey, SingleSource>) virtualKey -> findImplementation(connections, Arrays.asList(rabbitController, mouseController), virtualKey));
    }

    /**
     * Raw List and SingleSource types let both controller kinds be handled by one loop. The choice
     * rests on instanceof plus the key's ControllerType, not on which named field a controller
     * came from.
     */
    private static SingleSource findImplementation(ConnectionManager connections, List controllers, VirtualKey virtualKey) {
        // A null device means no connection is known for this key's label; the failure is returned
        // as an error Single, not thrown.
        if (connections.getDevice(virtualKey.getLabel()) == null) {
            return io.reactivex.Single.error(new KaaSBleException("No active connection or device not scanned"));
        }
        BleConnection connection = connections.getDevice(virtualKey.getLabel()).getConnection();
        // Rabbit is tried before mouse. Each branch needs both the controller's concrete class and
        // the matching key state, so a RABBIT key only ever reaches a RabbitVehicleDataController.
        for (Object controller : controllers) {
            if (controller instanceof RabbitVehicleDataController && virtualKey.getState() == ControllerType.RABBIT) {
                return ((RabbitVehicleDataController) controller).discover(connection);
            }
            if (controller instanceof MouseVehicleDataController && virtualKey.getState() == ControllerType.MOUSE) {
                return ((MouseVehicleDataController) controller).discover(connection);
            }
        }
        // Reached when the key's ControllerType is neither RABBIT nor MOUSE, or when no listed
        // controller has the matching concrete class.
        return io.reactivex.Single.error(new IllegalArgumentException("Implementation not available"));
    }

}
