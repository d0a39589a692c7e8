package com.solraria.kaas.core;

/**
 * The kind of unit a virtual key opens, as the key backend names it.
 */
public enum VirtualKeyState {
    BLE,
    UNKNOWN;

    public static VirtualKeyState fromString(String value) {
        for (VirtualKeyState state : values()) {
            if (state.name().equalsIgnoreCase(value)) {
                return state;
            }
        }
        return UNKNOWN;
    }
}
