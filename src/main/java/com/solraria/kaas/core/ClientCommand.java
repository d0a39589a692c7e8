package com.solraria.kaas.core;

/**
 * A command the key SDK sends to the vehicle.
 */
public enum ClientCommand {
    LOCK,
    UNLOCK_AND_DISABLE_IMMOBILIZER
}
