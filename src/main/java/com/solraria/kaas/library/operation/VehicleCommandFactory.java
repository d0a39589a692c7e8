/*
 * Static helper that builds a VehicleDataChangedOperation by calling its constructor directly with
 * the given dependencies.
 */
package com.solraria.kaas.library.operation;

import scheduling.CoreModule;
import scheduling.Scheduler;

import storage.SessionState;

import provider.ConnectionProvider;

import haptics.BottomSheetHaptics;

import ble.VehicleConnections;

import javax.inject.Provider;

public final class VehicleCommandFactory implements Provider {
  /**
   * The two BottomSheetHaptics arguments are passed on in the same order, so swapping them here
   * swaps them in the operation.
   */
  public static VehicleDataChangedOperation create(Scheduler scheduler, CoreModule coreModule,
      SessionState sessionState, VehicleConnections vehicleConnections, ConnectionProvider connectionProvider,
      BottomSheetHaptics firstHaptics, BottomSheetHaptics secondHaptics) {
    return new VehicleDataChangedOperation(scheduler, coreModule, sessionState, vehicleConnections,
        connectionProvider, firstHaptics, secondHaptics);
  }
}
