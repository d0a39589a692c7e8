/*
 * Builds a message whose encoded command is the byte form of a virtual key's ID, created only
 * through fromVirtualKey.
 */
package com.solraria.kaas.core.security.core;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.VirtualKey;

public final class EcuMessagePrivate {

    private final byte[] encodedCommand;

    private EcuMessagePrivate(@NonNull final byte[] encodedCommand) {
        this.encodedCommand = encodedCommand;
    }

    @NonNull
    public static EcuMessagePrivate fromVirtualKey(@NonNull final VirtualKey virtualKey){
        return new EcuMessagePrivate(virtualKey.getKeyId().getBytes());
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes it changes this
     * message.
     */
    @NonNull
    public final byte[] getEncodedCommand() {
        return this.encodedCommand;
    }
}
