/*
 * Provider that builds a new BleDeviceConnection on every get, resolving each of its six
 * dependencies from its own provider at that moment. The constructor and create only store the
 * providers; newConnection is the static path that takes already-resolved values. Because the
 * relay, session builder and timeout are fetched on each call, whether two connections share them
 * depends on what those providers return.
 */
package app.ble2;

import app.ble.BleConnection;
import app.ble.BleStateStore;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.Timeout;

import session.SessionComponent;

public final class BleDeviceConnectionFactory implements javax.inject.Provider {
  private final javax.inject.Provider<RxBleClient> clientProvider;

  private final javax.inject.Provider<BleStateStore> helperProvider;

  /**
   * Source of the state relay handed to the connection. With BleStateFactory, each get returns a
   * new relay starting at DISCONNECTED.
   */
  private final javax.inject.Provider<com.jakewharton.rxrelay2.BehaviorRelay<BleConnection.State>> deviceStateSubjectProvider;

  private final javax.inject.Provider<SessionComponent.Builder> componentBuilderProvider;

  private final javax.inject.Provider<Timeout> timeoutProvider;

  /**
   * Supplies the value passed to the connection constructor as its named MAC address. With
   * MacAddressFactory, this is the module's address, checked non-null.
   */
  private final javax.inject.Provider<String> macAddressProvider;

  public BleDeviceConnectionFactory(javax.inject.Provider<RxBleClient> clientProvider,
      javax.inject.Provider<BleStateStore> helperProvider,
      javax.inject.Provider<com.jakewharton.rxrelay2.BehaviorRelay<BleConnection.State>> deviceStateSubjectProvider,
      javax.inject.Provider<SessionComponent.Builder> componentBuilderProvider, javax.inject.Provider<Timeout> timeoutProvider,
      javax.inject.Provider<String> macAddressProvider) {
    this.clientProvider = clientProvider;
    this.helperProvider = helperProvider;
    this.deviceStateSubjectProvider = deviceStateSubjectProvider;
    this.componentBuilderProvider = componentBuilderProvider;
    this.timeoutProvider = timeoutProvider;
    this.macAddressProvider = macAddressProvider;
  }

  public static BleDeviceConnectionFactory create(javax.inject.Provider<RxBleClient> clientProvider,
      javax.inject.Provider<BleStateStore> helperProvider,
      javax.inject.Provider<com.jakewharton.rxrelay2.BehaviorRelay<BleConnection.State>> deviceStateSubjectProvider,
      javax.inject.Provider<SessionComponent.Builder> componentBuilderProvider, javax.inject.Provider<Timeout> timeoutProvider,
      javax.inject.Provider<String> macAddressProvider) {
    return new BleDeviceConnectionFactory(clientProvider, helperProvider, deviceStateSubjectProvider, componentBuilderProvider, timeoutProvider, macAddressProvider);
  }

  public static BleDeviceConnection newConnection(RxBleClient client, BleStateStore helper,
      com.jakewharton.rxrelay2.BehaviorRelay<BleConnection.State> deviceStateSubject, SessionComponent.Builder componentBuilder, Timeout timeout, String macAddress) {
    return new BleDeviceConnection(client, helper, deviceStateSubject, componentBuilder, timeout, macAddress);
  }

  @Override
  public BleDeviceConnection get() {
    // Nothing is cached: two get calls return two connections, each built with freshly resolved
    // dependencies.
    return newConnection(clientProvider.get(), helperProvider.get(), deviceStateSubjectProvider.get(), componentBuilderProvider.get(), timeoutProvider.get(), macAddressProvider.get());
  }
}
