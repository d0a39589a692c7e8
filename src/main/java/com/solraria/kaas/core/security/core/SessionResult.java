/*
 * Wraps the status code of a session step as an immutable value. It offers value equality, an isOk
 * test, raw access through getCode and a readable label.
 */
package com.solraria.kaas.core.security.core;

import java.util.Objects;

public final class SessionResult {

    private final int code;

    private SessionResult(int code) {
        this.code = code;
    }

    public static SessionResult of(int code) {
        return new SessionResult(code);
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            return o != null && SessionResult.class == o.getClass() && this.code == ((SessionResult) o).code;
        }
    }

    /**
     * Only code 0 counts as success. Every other value, negative or an unlisted positive such as
     * 7, is not OK.
     */
    public final boolean isOk() {
        return this.code == 0;
    }

    public final int hashCode() {
        return Objects.hash(this.code);
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Named labels cover -4 through 0. Anything outside that range, such as -5 or 1, prints
     * "Unknown error".
     */
    public final String toString() {
        String result;
        switch (this.code) {
            case -4:
                result = "Bad VK";
                break;
            case -3:
                result = "Tls alert";
                break;
            case -2:
                result = "Invalid key";
                break;
            case -1:
                result = "Error";
                break;
            case 0:
                result = "OK";
                break;
            default:
                result = "Unknown error";
        }

        return result;
    }
}
