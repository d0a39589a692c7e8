/*
 * Reads vehicle data for a virtual key. execute casts its argument to ReadVehicleDataParams and
 * chains the connection pool's calls with a function that receives a VirtualKey. That function
 * looks up the device by the key's label and passes its connection and the request to the
 * controller matching the key's protocol. Only RABBIT and MOUSE keys have a controller; other
 * protocols yield an errored Single, and a missing device throws KaaSBleException.
 */
package com.solraria.kaas.library.operation;

import execution.Reauthenticator;
import execution.Scheduler;

import selection.ConnectionSelector;

import model.ChallengeAckMessage;

import connection.ConnectionManager;

import vehicledata.MouseVehicleDataController;
import vehicledata.RabbitVehicleDataController;
import vehicledata.VehicleDataController;

import ble.BleConnection;
import app.ble.BleDevice;
import ble.DefaultChallengeSigner;

import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.library.exception.ble.KaaSBleException;

import protocol.Protocol;

import java.util.Arrays;
import java.util.List;

public class ReadVehicleDataOperation extends BaseOperation {

    /**
     * Looked up by key label to find the device whose connection the read goes over.
     */
    private final DefaultChallengeSigner devices;
    private final ConnectionManager connectionManager;
    private final VehicleDataController rabbitVehicleDataController;
    private final VehicleDataController mouseVehicleDataController;

    @javax.inject.Inject
    ReadVehicleDataOperation(Scheduler scheduler,
                             Reauthenticator reauthenticator,
                             DefaultChallengeSigner devices,
                             ConnectionManager connectionManager,
                             @javax.inject.Named("RabbitVehicleDataController") VehicleDataController rabbitVehicleDataController,
                             @javax.inject.Named("MouseVehicleDataController") VehicleDataController mouseVehicleDataController) {
        super(scheduler, reauthenticator);
        this.devices = devices;
        this.connectionManager = connectionManager;
        this.rabbitVehicleDataController = rabbitVehicleDataController;
        this.mouseVehicleDataController = mouseVehicleDataController;
    }

    @Override
    public final io.reactivex.Single execute(Object o) {
        // Any argument that is not a ReadVehicleDataParams fails here with ClassCastException
        // before any connection work starts.
        final ReadVehicleDataParams params = (ReadVehicleDataParams) o;
        // The list is built on each call with the rabbit controller first. Because each match also
        // checks the concrete class, the order only matters if one object were both types.
        return connectionManager.getConnectionPool().x(ConnectionSelector.forDevices(devices)).x((io.reactivex.functions.Function<VirtualKey, io.reactivex.SingleSource>) vehicleKey -> readVehicleData(devices, Arrays.asList(rabbitVehicleDataController, mouseVehicleDataController), params.synthesisRequest, vehicleKey));
    }

    /**
     * Picks the controller by two tests at once: its concrete class and the key's protocol. For a
     * MOUSE key and the list [rabbit, mouse], the first element fails both tests and the second
     * matches the mouse test.
     */
    private static io.reactivex.SingleSource readVehicleData(DefaultChallengeSigner devices, List implementations, ChallengeAckMessage synthesisRequest, VirtualKey vk) {
        BleDevice candidate = devices.getDevice(vk.getLabel());
        // Thrown directly instead of returned as an errored Single, so the failure surfaces as an
        // exception from this function.
        if (candidate == null)
            throw new KaaSBleException("No active connection or device not scanned");
        BleConnection connection = candidate.getConnection();
        // Unchecked cast of the raw list. An element that is not a VehicleDataController fails
        // with ClassCastException during iteration.
        for (VehicleDataController implementation : (List<VehicleDataController>) implementations) {
            if (implementation instanceof RabbitVehicleDataController && vk.getState() == Protocol.RABBIT) {
                return implementation.read(connection, synthesisRequest);
            }
            if (implementation instanceof MouseVehicleDataController && vk.getState() == Protocol.MOUSE) {
                return implementation.read(connection, synthesisRequest);
            }
        }
        // Reached for RCK, RCK_2 and SAE keys. It is also reached when a controller injected under
        // a name is not of the matching concrete class.
        return io.reactivex.Single.error(new IllegalArgumentException("Implementation not available"));
    }

    @Override
    protected final String getOperationName() {
        return "ReadVehicleData";
    }


    /**
     * The private constructor forces creation through create. execute reads synthesisRequest
     * directly, which nested-class access allows.
     */
    public static final class ReadVehicleDataParams {
        private final ChallengeAckMessage synthesisRequest;

        private ReadVehicleDataParams(ChallengeAckMessage synthesisRequest) {
            this.synthesisRequest = synthesisRequest;
        }

        public static ReadVehicleDataParams create(ChallengeAckMessage synthesisRequest) {
            return new ReadVehicleDataParams(synthesisRequest);
        }

        @Override
        public final String toString() {
            // Embeds the request's own toString, so the output depends on that type's formatting.
            return "Params{" +
                    "synthesisRequest=" + synthesisRequest +
                    '}';
        }
    }
}
