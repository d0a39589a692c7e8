package com.solraria.kaas.library.exception.ble;

/**
 * A Bluetooth exchange with the vehicle failed.
 */
public class KaaSBleException extends RuntimeException {

    public KaaSBleException(String message) {
        super(message);
    }

    public KaaSBleException(Throwable cause) {
        super(cause);
    }
}
