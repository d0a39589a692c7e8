package com.solraria.kaas.core.security.exception;

/**
 * The vault key needs the user to have unlocked the device recently, and they have not.
 */
public class UserNotAuthenticatedException extends SecurityException {

    public UserNotAuthenticatedException(String message, Throwable cause) {
        super(message, cause);
    }
}
