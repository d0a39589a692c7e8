package com.solraria.kaas.library.operation;

import scheduling.CoreModule;
import scheduling.Scheduler;

import storage.SessionState;

import model.ConnectionState;

import provider.ConnectionProvider;

import Rd.g_2;

import ble.BleConnectionEvent;
import app.ble.BleDevice;
import ble.VehicleConnections;

import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.library.exception.SessionClosedException;

import se.a_2;

public class ConnectionStateChangedOperation
    extends BaseOperation<ConnectionState, Object> {

  private final SessionState sessionState;
  private final ConnectionProvider connectionProvider;
  private final VehicleConnections connectionManager;

  @a_2
  public ConnectionStateChangedOperation(Scheduler scheduler,
      CoreModule kaasCoreModule,
      SessionState sessionState,
      ConnectionProvider connectionProvider,
      VehicleConnections connectionManager) {
    super(scheduler, kaasCoreModule);
    this.sessionState = sessionState;
    this.connectionProvider = connectionProvider;
    this.connectionManager = connectionManager;
  }

  @Override
  protected g_2<ConnectionState> createCompletable(Object params) {
    if (!sessionState.isSet(SessionState.Key.SESSION_OPEN)) {
      return g_2.G(
          new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));
    }

    // Follows the selected key and reports the state of the device whose name equals the key
    // label.
    return connectionProvider.getSelectedKey()
        .V()
        .K(this::observeConnections)
        .u()
        .T(ConnectionStateChangedOperation::toConnectionState);
  }

  private g_2<BleConnectionEvent.Type> observeConnections(VirtualKey virtualKey) {
    final String keyLabel = virtualKey.getLabel();
    return connectionManager.observeDevices().K(bleDevice -> connectionStateOf(keyLabel, bleDevice));
  }

  /**
   * Any device whose name differs from the key label yields DISCONNECTED, so other devices showing
   * up also report the key as disconnected.
   */
  private static g_2<BleConnectionEvent.Type> connectionStateOf(String keyLabel, BleDevice bleDevice) {
    final g_2<BleConnectionEvent.Type> observable;
    if (keyLabel.equals(bleDevice.getName())) {
      observable = bleDevice.observeConnectionState().k0(bleDevice.getState());
    } else {
      observable = g_2.S(BleConnectionEvent.Type.DISCONNECTED);
    }
    return observable;
  }

  /**
   * Every BleConnectionEvent.Type name must exist in ConnectionState; otherwise valueOf throws
   * IllegalArgumentException.
   */
  private static ConnectionState toConnectionState(BleConnectionEvent.Type type) {
    return ConnectionState.valueOf(type.name());
  }

  @Override
  protected String getOperationName() {
    return "ConnectionStateChanged";
  }
}
