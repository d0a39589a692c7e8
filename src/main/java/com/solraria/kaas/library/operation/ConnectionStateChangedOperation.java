/*
 * Streams the connection state of the selected virtual key's vehicle as ConnectionState values.
 * createCompletable first requires an open session. It then takes the selected key from
 * ConnectionProvider and hands it to observeConnections, which watches the devices reported by
 * VehicleConnections. Each BLE event type then goes through toConnectionState. Only a device whose
 * name equals the key label contributes events.
 */
package com.solraria.kaas.library.operation;

import scheduling.CoreModule;
import scheduling.Scheduler;

import storage.SessionState;

import model.ConnectionState;

import provider.ConnectionProvider;

import io.reactivex.Flowable;

import ble.BleConnectionEvent;
import app.ble.BleDevice;
import ble.VehicleConnections;

import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.library.exception.SessionClosedException;

import javax.inject.Inject;

public class ConnectionStateChangedOperation
    extends BaseOperation<ConnectionState, Object> {

  private final SessionState sessionState;
  private final ConnectionProvider connectionProvider;
  private final VehicleConnections connectionManager;

  @Inject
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
  protected Flowable<ConnectionState> createCompletable(Object params) {
    // Without an open session the stream fails at once with SessionClosedException, and the
    // selected key is never read.
    if (!sessionState.isSet(SessionState.Key.SESSION_OPEN)) {
      return Flowable.error(
          new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));
    }

    return connectionProvider.getSelectedKey()
        .V()
        .K(this::observeConnections)
        .u()
        .T(ConnectionStateChangedOperation::toConnectionState);
  }

  private Flowable<BleConnectionEvent.Type> observeConnections(VirtualKey virtualKey) {
    // The label is read once per key and then compared with the name of each device that
    // VehicleConnections reports.
    final String keyLabel = virtualKey.getLabel();
    return connectionManager.observeDevices().K(bleDevice -> connectionStateOf(keyLabel, bleDevice));
  }

  /**
   * Any device whose name differs from the key label yields nothing, so other devices showing
   * up do not change the reported state of the key.
   */
  private static Flowable<BleConnectionEvent.Type> connectionStateOf(String keyLabel, BleDevice bleDevice) {
    final Flowable<BleConnectionEvent.Type> observable;
    if (keyLabel.equals(bleDevice.getName())) {
      observable = bleDevice.observeConnectionState().k0(bleDevice.getState());
    } else {
      observable = Flowable.empty();
    }
    return observable;
  }

  private static ConnectionState toConnectionState(BleConnectionEvent.Type type) {
    // ConnectionState needs a constant with the same name as each BleConnectionEvent.Type that
    // arrives here; for any other name, valueOf throws IllegalArgumentException.
    return ConnectionState.valueOf(type.name());
  }

  @Override
  protected String getOperationName() {
    return "ConnectionStateChanged";
  }
}
