/*
 * Unchecked exception wrapping a SprotError, whose message becomes the exception message; equality
 * and hash code follow the wrapped error.
 */
package com.solraria.kaas.ble.internal.connection.rabbit.transfer.sprot.exception;

import sprot.SprotError;

/**
 * {@link SegProtocolException} indicates a sprot related error on the rabbit connection.
 */
public class SegProtocolException extends RuntimeException {

    private final SprotError cause;

    public SegProtocolException(SprotError cause) {
        super(cause.getMessage());
        this.cause = cause;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when both hold the very same SprotError object, compared by reference.
        if (o instanceof SegProtocolException) {
            return cause == ((SegProtocolException) o).cause;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return cause.hashCode();
    }
}
