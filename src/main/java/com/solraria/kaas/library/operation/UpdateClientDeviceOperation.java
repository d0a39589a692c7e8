/*
 * Turns a device id into an UpdateClientDeviceJsonRequest and returns the Single from
 * ClientDeviceService.updateClientDevice, so the actual update runs in the injected repository.
 */
package com.solraria.kaas.library.operation;

import execution.Reauthenticator;
import execution.Scheduler;

import com.solraria.kaas.core.repository.ClientDeviceService;
import com.solraria.kaas.core.repository.net.request.UpdateClientDeviceJsonRequest;

/**
 * Sends an update of the client device to the {@link ClientDeviceService}, built from the
 * value held by {@link UpdateClientDeviceParams}.
 */
public class UpdateClientDeviceOperation extends BaseOperation {

    /**
     * Field injection fills this only after the constructor returns. execute must not run before
     * the injector has set it, or it throws NullPointerException.
     */
    @javax.inject.Inject ClientDeviceService repository;

    @javax.inject.Inject
    UpdateClientDeviceOperation(Scheduler scheduler, Reauthenticator reauthenticator) {
        super(scheduler, reauthenticator);
    }

    @Override
    protected final io.reactivex.Single execute(Object args) {
        // Any other argument type fails here with ClassCastException.
        UpdateClientDeviceParams params = (UpdateClientDeviceParams) args;

        // Only the device id goes into the builder. No other request field is set by this
        // operation.
        UpdateClientDeviceJsonRequest request = new UpdateClientDeviceJsonRequest
                .Builder(params.deviceId)
                .build();

        return repository.updateClientDevice(request);
    }

    @Override
    protected final String getOperationName() {
        return "UpdateClientDevice";
    }

    public static final class UpdateClientDeviceParams {
        private final String deviceId;

        private UpdateClientDeviceParams(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * The only way to build params, since the constructor is private. No validation is done on
         * the id.
         */
        public static UpdateClientDeviceParams create(String deviceId) {
            return new UpdateClientDeviceParams(deviceId);
        }

    }
}
