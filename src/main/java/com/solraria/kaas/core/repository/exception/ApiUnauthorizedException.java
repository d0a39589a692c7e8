package com.solraria.kaas.core.repository.exception;

/**
 * The key backend refused the client credentials (HTTP 401 or 412).
 */
public class ApiUnauthorizedException extends ApiException {

    public ApiUnauthorizedException(int code, String message) {
        super(code, message);
    }
}
