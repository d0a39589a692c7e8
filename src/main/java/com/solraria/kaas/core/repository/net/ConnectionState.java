package com.solraria.kaas.core.repository.net;

/**
 * Last known state of the connection to the key backend.
 */
public enum ConnectionState {
    UNKNOWN,
    CONNECTED,
    DISCONNECTED
}
