/*
 * Reports whether the vehicle of the selected virtual key is currently connected. After the
 * open-session check, execute reads the selected key and looks up its BLE device by label in
 * bleScanner. A label with no device there counts as not connected.
 */
package com.solraria.kaas.library.operation;

import androidx.annotation.NonNull;

import app.ble.BleDevice;
import ble.DefaultChallengeSigner;

import com.solraria.kaas.library.exception.SessionClosedException;

import io.reactivex.Single;

import javax.inject.Inject;

import pass.PassRepository;

import scheduler.ObserveScheduler;
import scheduler.SubscribeScheduler;

import session.SessionState;

/**
 * Checks if the selected vehicle is connected or not.
 */
public class ConnectionStateQuery extends BaseOperation<Boolean, Object> {

    private final SessionState sessionState;

    private final PassRepository connectionSource;
    private final DefaultChallengeSigner bleScanner;

    @Inject
    public ConnectionStateQuery(
        @NonNull SubscribeScheduler subscribeScheduler,
        @NonNull ObserveScheduler observeScheduler,
        SessionState sessionState,
        PassRepository connectionSource,
        DefaultChallengeSigner bleScanner
    ) {
        super(subscribeScheduler, observeScheduler);
        this.sessionState = sessionState;
        this.connectionSource = connectionSource;
        this.bleScanner = bleScanner;
    }

    /**
     * getDevice returns null when bleScanner holds no device for the label, and that gives false
     * rather than an error.
     */
    private Boolean isVehicleConnected(com.solraria.kaas.core.CoreVirtualKey keyCore) {
        BleDevice bleDevice = bleScanner.getDevice(keyCore.getLabel());
        if (bleDevice != null) {
            return bleDevice.getState().isConnected();
        }
        return false;
    }

    /**
     * The session check runs when execute is called, that is when the Single is built, not when it
     * is subscribed.
     */
    @Override
    @NonNull
    protected final Single<Boolean> execute(Object input) {
        if (!sessionState.hasStatus(SessionState.SessionStatus.SESSION_OPEN)) {
            return Single.error(new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));
        }
        return connectionSource.getSelectedVirtualKey()
                .map(this::isVehicleConnected);
    }

    @NonNull
    @Override
    protected final String getOperationName() {
        return "ConnectionState";
    }
}
