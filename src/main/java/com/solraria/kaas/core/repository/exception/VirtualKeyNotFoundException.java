package com.solraria.kaas.core.repository.exception;

/**
 * No cached virtual key matches the request.
 */
public class VirtualKeyNotFoundException extends RuntimeException {

    public VirtualKeyNotFoundException(String message) {
        super(message);
    }
}
