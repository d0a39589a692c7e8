package com.solraria.kaas.core.security.exception;

/**
 * A key store or cipher operation of the key SDK's vault failed.
 */
public class SecurityException extends RuntimeException {

    public SecurityException(String message) {
        super(message);
    }

    public SecurityException(Throwable cause) {
        super(cause);
    }

    public SecurityException(String message, Throwable cause) {
        super(message, cause);
    }
}
