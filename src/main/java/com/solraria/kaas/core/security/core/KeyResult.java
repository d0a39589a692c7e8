/*
 * Wraps the status code of a key operation as an immutable value. It exposes the raw code through
 * getCode, compares by code and gives a readable label in toString.
 */
package com.solraria.kaas.core.security.core;

import java.util.Objects;

public final class KeyResult {

    private final int code;

    private KeyResult(int code) {
        this.code = code;
    }

    public static KeyResult of(int code) {
        return new KeyResult(code);
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else {
            // Null and objects of any other class are never equal. Otherwise equality depends only
            // on the code.
            return KeyResult.class != o.getClass() ? false : this.code == ((KeyResult) o).code;
        }
    }

    public final int getCode() {
        return this.code;
    }

    public final int hashCode() {
        return Objects.hash(this.code);
    }

    /**
     * Only -2, -1 and 0 have their own labels. Any other code, such as 3 or -5, yields "Unknown
     * error".
     */
    public final String toString() {
        String result;
        switch (this.code) {
            case -2:
                result = "Invalid key";
                break;
            case -1:
                result = "Invalid";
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
