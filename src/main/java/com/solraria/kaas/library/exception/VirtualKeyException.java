package com.solraria.kaas.library.exception;

/**
 * A virtual key is missing data the operation needs.
 */
public class VirtualKeyException extends RuntimeException {

    public VirtualKeyException(String message) {
        super(message);
    }
}
