package com.welnolin.android.sdkapi;

/**
 * The SDK components that register a pipe with the native capture engine.
 */
public enum ComponentType {
    DEVICE,
    UI,
    CAMERA,
    SENSOR,
    NETWORK,
    NFC
}
