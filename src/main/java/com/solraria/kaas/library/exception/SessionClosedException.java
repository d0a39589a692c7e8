package com.solraria.kaas.library.exception;

/**
 * An operation needs an open key session and none is open.
 */
public class SessionClosedException extends RuntimeException {

    public SessionClosedException(String message) {
        super(message);
    }
}
