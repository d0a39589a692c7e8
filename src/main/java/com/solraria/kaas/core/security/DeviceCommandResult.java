/*
 * Immutable wrapper around one DeviceStatus, returned by CommandChannel.sendCommand to report how
 * sending key material to a device ended; instances come only from the static of factory.
 */
package com.solraria.kaas.core.security;

public class DeviceCommandResult {
    private final DeviceStatus status;

    private DeviceCommandResult(DeviceStatus status) {
        this.status = status;
    }

    public static DeviceCommandResult of(DeviceStatus status) {
        return new DeviceCommandResult(status);
    }

    public DeviceStatus getStatus() {
        return status;
    }

    public enum DeviceStatus {
        SUCCESSFUL,
        ERROR_NO_DEVICE_CONNECTED,
        ERROR_NO_DEVICE_CAN_HANDLE_REQUEST,
        ERROR_BLE_COMMUNICATION_FAILED,
        ERROR_TIMEOUT,
        ERROR_UNKNOWN

    }
}
