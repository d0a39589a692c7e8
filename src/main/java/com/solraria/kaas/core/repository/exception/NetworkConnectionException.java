package com.solraria.kaas.core.repository.exception;

/**
 * The key backend could not be reached: the device has no working connection to it.
 */
public class NetworkConnectionException extends RuntimeException {

    public NetworkConnectionException(Throwable cause) {
        super(cause);
    }
}
