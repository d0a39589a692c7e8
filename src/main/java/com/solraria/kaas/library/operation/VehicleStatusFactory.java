/*
 * Static helper that builds a ConnectVehicleCommand by calling its constructor directly with the
 * given scheduler, storage, connection, security and scanner dependencies.
 */
package com.solraria.kaas.library.operation;

import scheduling.CoreModule;
import scheduling.Scheduler;

import storage.PassRepository;
import storage.SessionState;

import provider.ConnectionProvider;

import scanner.BleScanner;
import scanner.SessionHolder;

import token.KeylessTokenInfo;

import ble.VehicleConnections;

import com.solraria.kaas.core.repository.VirtualKeyRepository;
import com.solraria.kaas.core.security.SecurityController;

import javax.inject.Provider;

public final class VehicleStatusFactory implements Provider {
  /**
   * Arguments are forwarded by position, in the order the ConnectVehicleCommand constructor takes
   * them. Nothing is checked or defaulted here, so a null argument reaches the command unchanged.
   */
  public static ConnectVehicleCommand create(Scheduler scheduler, CoreModule coreModule, SessionState sessionState,
      VehicleConnections vehicleConnections, VirtualKeyRepository virtualKeyRepository,
      ConnectionProvider connectionProvider, KeylessTokenInfo keylessTokenInfo, SecurityController securityController,
      BleScanner bleScanner, SessionHolder sessionHolder, PassRepository passRepository) {
    return new ConnectVehicleCommand(scheduler, coreModule, sessionState, vehicleConnections, virtualKeyRepository,
        connectionProvider, keylessTokenInfo, securityController, bleScanner, sessionHolder,
        passRepository);
  }
}
