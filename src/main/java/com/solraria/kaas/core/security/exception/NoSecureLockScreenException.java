package com.solraria.kaas.core.security.exception;

/**
 * The device has no secure lock screen, so the vault key cannot be bound to user authentication.
 */
public class NoSecureLockScreenException extends SecurityException {

    public NoSecureLockScreenException(String message) {
        super(message);
    }
}
