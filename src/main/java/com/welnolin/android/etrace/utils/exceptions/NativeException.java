package com.welnolin.android.etrace.utils.exceptions;

/**
 * Thrown by the native capture engine's calls (pipes, start, stop) when the native side fails.
 */
public class NativeException extends RuntimeException {
    public NativeException(String message) {
        super(message);
    }
}
