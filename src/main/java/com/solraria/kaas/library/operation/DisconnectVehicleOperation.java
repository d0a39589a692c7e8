/*
 * Disconnects the BLE device that belongs to the selected virtual key. execute checks that the
 * session is open and takes the selected key from ConnectionProvider. It then runs the
 * VehicleFunctions.checkConnection step against VehicleConnections, and finally looks up the
 * device by key label and disconnects it.
 */
package com.solraria.kaas.library.operation;

import scheduling.CoreModule;
import scheduling.Scheduler;

import functions.VehicleFunctions;

import storage.SessionState;

import provider.ConnectionProvider;

import io.reactivex.SingleSource;
import io.reactivex.Single;

import app.ble.BleDevice;
import ble.VehicleConnections;

import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.library.exception.SessionClosedException;

import javax.inject.Inject;

public class DisconnectVehicleOperation extends BaseOperation<Boolean, Object> {

  private final SessionState sessionState;
  private final VehicleConnections connectionManager;
  private final ConnectionProvider connectionProvider;

  @Inject
  DisconnectVehicleOperation(Scheduler scheduler,
      CoreModule kaasCoreModule,
      SessionState sessionState,
      VehicleConnections connectionManager,
      ConnectionProvider connectionProvider) {
    super(scheduler, kaasCoreModule);
    this.connectionProvider = connectionProvider;
    this.sessionState = sessionState;
    this.connectionManager = connectionManager;
  }

  @Override
  public Single<Boolean> execute(Object params) {

    // A closed session fails the Single with SessionClosedException before any key or device is
    // touched.
    if (!sessionState.isSet(SessionState.Key.SESSION_OPEN)) {
      return Single
          .u(new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));
    }

    return connectionProvider.getSelectedKey()
        .x(VehicleFunctions.checkConnection(connectionManager))
        .x(virtualKey -> disconnectVehicle(connectionManager, virtualKey));
  }

  private static SingleSource<Boolean> disconnectVehicle(VehicleConnections connectionManager, VirtualKey virtualKey) {
    BleDevice bleDevice;
    // A null lookup means no device is registered under this label, so nothing is disconnected.
    // The result is TRUE in both cases, so callers cannot tell the two apart.
    if ((bleDevice = connectionManager.getDevice(virtualKey.getLabel())) != null) {
      bleDevice.disconnect();
    }

    return Single.just(Boolean.TRUE);
  }

  @Override
  protected String getOperationName() {
    return "DisconnectVehicle";
  }
}
