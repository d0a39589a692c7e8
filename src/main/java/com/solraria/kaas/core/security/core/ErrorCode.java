/*
 * Immutable wrapper for an integer error code, compared and hashed by the code alone and printed
 * as a fixed label for known codes.
 */
package com.solraria.kaas.core.security.core;

import java.util.Objects;

/**
 * Error code.
 */
public final class ErrorCode {

    private final int code;

    private ErrorCode(final int code) {
        this.code = code;
    }

    public static ErrorCode of(final int code) {
        return new ErrorCode(code);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final ErrorCode that = (ErrorCode) o;
        return this.code == that.code;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.code);
    }

    @Override
    public final String toString() {
        // Only 0, -1, -2 and -4 have labels; any other value, such as -3 or 5, prints "Unknown
        // error", though equals still tells those codes apart.
        switch (this.code) {
            case 0:
                return "OK";
            case -2:
                return "Decrypt data error";
            case -1:
                return "Buffer error";
            case -4:
                return "Tls alert error";
            default:
                return "Unknown error";
        }
    }
}
