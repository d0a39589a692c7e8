/*
 * Static helper that builds a ReadVehicleDataOperation by calling its constructor directly with
 * the given dependencies.
 */
package com.solraria.kaas.library.operation;

import scheduling.CoreModule;
import scheduling.Scheduler;

import haptics.BottomSheetHaptics;

import provider.ConnectionProvider;

import ble.VehicleConnections;

import javax.inject.Provider;

public final class VehicleConnectionFactory implements Provider {
  /**
   * firstHaptics and secondHaptics keep their positions when forwarded, so their order here
   * decides their roles in the operation.
   */
  public static ReadVehicleDataOperation create(Scheduler scheduler, CoreModule coreModule,
      VehicleConnections vehicleConnections, ConnectionProvider connectionProvider, BottomSheetHaptics firstHaptics,
      BottomSheetHaptics secondHaptics) {
    return new ReadVehicleDataOperation(scheduler, coreModule, vehicleConnections, connectionProvider, firstHaptics,
        secondHaptics);
  }
}
