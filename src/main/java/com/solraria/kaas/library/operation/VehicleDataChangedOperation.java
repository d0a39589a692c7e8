/*
 * Writes changed vehicle data to each virtual key's device. createCompletable returns an errored
 * Flowable unless the session is open. Otherwise it chains the connection pool's calls with a
 * VehicleDataChangedApplier built from the devices and both controllers. The applier calls
 * dispatch for each key, which forwards to selectImplementation. That method finds the device by
 * label and writes through the RABBIT or MOUSE controller matched by both class and protocol;
 * other protocols yield an errored Flowable.
 */
package com.solraria.kaas.library.operation;

import session.SessionState;

import model.SynthesisChangedRequest;

import connection.ConnectionManager;

import vehicledata.MouseVehicleDataController;
import vehicledata.RabbitVehicleDataController;
import vehicledata.VehicleDataController;

import execution.Reauthenticator;
import execution.Scheduler;

import ble.BleConnection;
import ble.DefaultChallengeSigner;

import protocol.Protocol;

import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.library.exception.SessionClosedException;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public class VehicleDataChangedOperation extends BaseOperation {

    private final SessionState sessionState;
    private final ConnectionManager connectionManager;
    private final DefaultChallengeSigner devices;
    private final VehicleDataController rabbitVehicleDataController;
    private final VehicleDataController mouseVehicleDataController;

    @javax.inject.Inject
    VehicleDataChangedOperation(Scheduler scheduler,
                                Reauthenticator reauthenticator,
                                SessionState sessionState,
                                DefaultChallengeSigner devices,
                                ConnectionManager connectionManager,
                                @javax.inject.Named("RabbitVehicleDataController") VehicleDataController rabbitVehicleDataController,
                                @javax.inject.Named("MouseVehicleDataController") VehicleDataController mouseVehicleDataController) {
        super(scheduler, reauthenticator);
        this.sessionState = sessionState;
        this.devices = devices;
        this.connectionManager = connectionManager;
        this.rabbitVehicleDataController = rabbitVehicleDataController;
        this.mouseVehicleDataController = mouseVehicleDataController;
    }

    /**
     * Public entry point the applier calls for each key. It adds nothing and only forwards.
     */
    public static org.reactivestreams.Publisher dispatch(DefaultChallengeSigner devices, List implementations, SynthesisChangedRequest synthesisRequest, VirtualKey vk) {
        return VehicleDataChangedOperation.selectImplementation(devices, implementations, synthesisRequest, vk);
    }

    // Writes through the controller that matches the key's protocol
    private static org.reactivestreams.Publisher selectImplementation(DefaultChallengeSigner devices, List implementations, SynthesisChangedRequest synthesisRequest, VirtualKey vk) {
        // Takes the connection of the device registered under the key's label, before any
        // controller is chosen.
        BleConnection connection = devices.getDevice(vk.getLabel()).getConnection();
        // Unchecked cast of the raw list. An element of another type fails here with
        // ClassCastException.
        for (VehicleDataController implementation : (List<VehicleDataController>) implementations) {
            if (implementation instanceof RabbitVehicleDataController && vk.getState() == Protocol.RABBIT) {
                return implementation.write(connection, synthesisRequest);
            }
            if (implementation instanceof MouseVehicleDataController && vk.getState() == Protocol.MOUSE) {
                return implementation.write(connection, synthesisRequest);
            }
        }
        // Returned for RCK, RCK_2 and SAE keys, or when no element has the matching concrete
        // class.
        return io.reactivex.Flowable.error(new IllegalArgumentException("Implementation not available"));
    }

    @Override
    public final io.reactivex.Flowable createCompletable(Object o) {
        final VehicleDataChangedParams params = (VehicleDataChangedParams) o;
        // Checked once, when the chain is built, with the same message as the send-command path.
        if (!sessionState.isInState(SessionState.State.SESSION_OPEN)) {
            return io.reactivex.Flowable.error(new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));
        }
        // The controller list is rebuilt on each call with rabbit first, and one applier serves
        // every key in this chain.
        return connectionManager.getConnectionPool().V()
                .K(new VehicleDataChangedApplier(devices, Arrays.asList(rabbitVehicleDataController, mouseVehicleDataController), params.synthesisChangedRequest));
    }

    @Override
    protected final String getOperationName() {
        return "VehicleDataChanged";
    }


    /**
     * Holds the request given to create.
     */
    public static final class VehicleDataChangedParams {

        /**
         * Filled once by create and read directly by createCompletable.
         */
        private final SynthesisChangedRequest synthesisChangedRequest;

        private VehicleDataChangedParams(@NonNull SynthesisChangedRequest synthesisChangedRequest) {
            this.synthesisChangedRequest = synthesisChangedRequest;
        }

        public static VehicleDataChangedParams create(SynthesisChangedRequest synthesisChangedRequest) {
            return new VehicleDataChangedParams(synthesisChangedRequest);
        }

        @Override
        public final String toString() {
            // Embeds the request's own toString for logging.
            return "Params{" +
                    "synthesisChangedRequest=" + synthesisChangedRequest +
                    '}';
        }
    }
}
