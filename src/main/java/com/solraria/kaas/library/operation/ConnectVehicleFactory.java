/*
 * Static factory that builds a VehicleOperation, passing all seven arguments to its constructor in
 * the order received, so the two BottomSheetHaptics keep their positions.
 */
package com.solraria.kaas.library.operation;

import ble.DefaultChallengeSigner;

import di.GeneratedFactory;

import haptics.BottomSheetHaptics;

import pass.PassRepository;

import scheduler.ObserveScheduler;
import scheduler.SubscribeScheduler;

import session.SessionState;

public final class ConnectVehicleFactory implements GeneratedFactory {
    public static VehicleOperation newInstance(
            SubscribeScheduler subscribeScheduler,
            ObserveScheduler observeScheduler,
            SessionState sessionState,
            DefaultChallengeSigner bleScanner,
            PassRepository passRepository,
            BottomSheetHaptics firstHaptics,
            BottomSheetHaptics secondHaptics
    ) {
        return new VehicleOperation(subscribeScheduler, observeScheduler, sessionState, bleScanner, passRepository,
                firstHaptics, secondHaptics);
    }
}
