package com.solraria.kaas.core.security;

import io.reactivex.Single;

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
    Single<DeviceCommandResult> sendCommand(@NonNull KeyMaterial keyMaterial);

    io.reactivex.Flowable<TokenData> observeResults();
}
