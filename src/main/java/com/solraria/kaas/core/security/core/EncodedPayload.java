/*
 * Holds a required byte array and an optional second one as a single value. Equality and hashing
 * go by array contents, not by array identity.
 */
package com.solraria.kaas.core.security.core;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class EncodedPayload {
    private final byte[] first;
    private final byte[] second;

    public EncodedPayload(@NonNull byte[] first) {
        // This is the single-array form, and it leaves the second array null.
        this(first, null);
    }

    public EncodedPayload(@NonNull byte[] first, byte[] second) {
        // The arrays are stored as given, not copied. A caller that later changes them also
        // changes what the getters return and the results of equals and hashCode.
        this.first = first;
        this.second = second;
    }

    public final byte[] getSecond() {
        return this.second;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (o != null && EncodedPayload.class == o.getClass()) {
                EncodedPayload other = (EncodedPayload) o;
                if (Arrays.equals(this.first, other.first) && Arrays.equals(this.second, other.second)) {
                    return true;
                }
            }

            return false;
        }
    }

    @NonNull
    public final byte[] getFirst() {
        return this.first;
    }

    public final int hashCode() {
        // Combines the two content hashes as first * 31 + second. Arrays.hashCode returns 0 for a
        // null array, so a missing second array adds nothing to the hash.
        return Arrays.hashCode(this.first) * 31 + Arrays.hashCode(this.second);
    }
}
