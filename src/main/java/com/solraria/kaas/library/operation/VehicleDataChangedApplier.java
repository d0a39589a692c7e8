/*
 * Adapts VehicleDataChangedOperation.dispatch to an RxJava Function. For each VirtualKey it is
 * applied to, it calls dispatch with the stored devices and controller list and returns the
 * resulting Publisher.
 */
package com.solraria.kaas.library.operation;

import model.SynthesisChangedRequest;

import vehicledata.VehicleDataController;

import ble.DefaultChallengeSigner;

import com.solraria.kaas.core.VirtualKey;

import java.util.List;

public final class VehicleDataChangedApplier implements io.reactivex.functions.Function {
    public final DefaultChallengeSigner devices;
    /**
     * Kept as a raw List. dispatch casts its elements to VehicleDataController while iterating.
     */
    public final List implementations;

    public VehicleDataChangedApplier(DefaultChallengeSigner devices, List<VehicleDataController> implementations, SynthesisChangedRequest synthesisChangedRequest) {
        this.devices = devices;
        this.implementations = implementations;
    }

    @Override
    public final Object apply(Object virtualKey) {
        return VehicleDataChangedOperation.dispatch(this.devices, this.implementations, null, (VirtualKey) virtualKey);
    }
}
