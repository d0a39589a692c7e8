/*
 * Unchecked exception that can carry an integer code; getMessage prefixes the class name and code
 * to the text, so a code of 0 appears whenever none was given.
 */
package com.solraria.kaas.core.repository.exception;

public class ApiException extends RuntimeException {

    private int code;

    public ApiException() {
        super();
    }

    @Override
    public String getMessage() {
        return String.format("%s - code: %d, Message: %s",
                getClass().getSimpleName(),
                code,
                super.getMessage());
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
