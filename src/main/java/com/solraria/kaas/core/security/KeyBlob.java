/*
 * Holds a byte array; the no-argument constructor leaves it null.
 */
package com.solraria.kaas.core.security;

public class KeyBlob {
    private byte[] blob = null;

    public KeyBlob() {
    }

    public byte[] getBlob() {
        return blob;
    }

    public KeyBlob(byte[] blob) {
        this.blob = blob;
    }
}
