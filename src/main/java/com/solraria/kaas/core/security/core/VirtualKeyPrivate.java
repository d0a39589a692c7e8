/*
 * Immutable wrapper around an integer result code in which 0 alone means success; instances are
 * compared and hashed by that code.
 */
package com.solraria.kaas.core.security.core;

import java.util.Objects;

public final class VirtualKeyPrivate {

    private final int code;

    private VirtualKeyPrivate(final int code) {
        this.code = code;
    }

    public static VirtualKeyPrivate of(final int code) {
        return new VirtualKeyPrivate(code);
    }

    /**
     * Only exactly 0 counts as success, so negative and positive codes both fail.
     */
    public final boolean isSuccess() {
        return this.code == 0;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // An Integer is a different class and never compares equal, so of(0).equals(0) is false.
        if (o.getClass() != VirtualKeyPrivate.class) {
            return false;
        }
        final VirtualKeyPrivate parentId = (VirtualKeyPrivate) o;
        return this.code == parentId.code;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.code);
    }

    @Override
    public final String toString() {
        // Uses the same split as isSuccess: "OK" for 0 and "Unknown error" for every other code,
        // for example 3.
        switch (this.code) {
            case 0:
                return "OK";
            default:
                return "Unknown error";
        }
    }
}
