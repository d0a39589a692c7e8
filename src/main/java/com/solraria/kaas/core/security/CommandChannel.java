package com.solraria.kaas.core.security;

import Rd.w_2;

import androidx.annotation.NonNull;

/**
 * Interface for the Command Channel, used to send key material and to observe the
 * token data received in return.
 */
public interface CommandChannel {

    /**
     * Emits how the device handled the send; the token data itself arrives through
     * observeResults().
     */
    w_2<DeviceCommandResult> sendCommand(@NonNull KeyMaterial keyMaterial);

    Rd.g_2<TokenData> observeResults();
}
