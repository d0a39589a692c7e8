/*
 * Wraps an integer status code as an immutable value that has value equality and a readable label.
 * There is no getter, so the code can only be read through equals, hashCode and toString.
 */
package com.solraria.kaas.core.security.core;

import java.util.Objects;

public final class CommandResult {

    private final int code;

    private CommandResult(int code) {
        this.code = code;
    }

    public static CommandResult of(int code) {
        return new CommandResult(code);
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            // This uses an exact class check rather than instanceof, so two results are equal
            // exactly when their codes match.
            return o != null && CommandResult.class == o.getClass() && this.code == ((CommandResult) o).code;
        }
    }

    public final int hashCode() {
        return Objects.hash(this.code);
    }

    /**
     * Only -1 and 0 get their own labels. Any other code, for example 5, prints as "Unknown
     * error".
     */
    public final String toString() {
        String result;
        switch (this.code) {
            case -1:
                result = "Buffer error";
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
