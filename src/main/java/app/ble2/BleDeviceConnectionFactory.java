package app.ble2;

import app.ble.BleConnection;
import app.ble.BleStateStore;

import rc.F_2;
import rc.P_2;

import session.SessionComponent;

/**
 * Builds a new BleDeviceConnection on every get, reading each dependency from its provider at that
 * moment.
 */
public final class BleDeviceConnectionFactory implements se.c_2 {
  private final se.c_2<F_2> clientProvider;

  private final se.c_2<BleStateStore> helperProvider;

  private final se.c_2<hc.b_2<BleConnection.State>> deviceStateSubjectProvider;

  private final se.c_2<SessionComponent.Builder> componentBuilderProvider;

  private final se.c_2<P_2> timeoutProvider;

  private final se.c_2<String> macAddressProvider;

  public BleDeviceConnectionFactory(se.c_2<F_2> clientProvider,
      se.c_2<BleStateStore> helperProvider,
      se.c_2<hc.b_2<BleConnection.State>> deviceStateSubjectProvider,
      se.c_2<SessionComponent.Builder> componentBuilderProvider, se.c_2<P_2> timeoutProvider,
      se.c_2<String> macAddressProvider) {
    this.clientProvider = clientProvider;
    this.helperProvider = helperProvider;
    this.deviceStateSubjectProvider = deviceStateSubjectProvider;
    this.componentBuilderProvider = componentBuilderProvider;
    this.timeoutProvider = timeoutProvider;
    this.macAddressProvider = macAddressProvider;
  }

  /**
   * Only stores the providers; nothing is read until get.
   */
  public static BleDeviceConnectionFactory create(se.c_2<F_2> clientProvider,
      se.c_2<BleStateStore> helperProvider,
      se.c_2<hc.b_2<BleConnection.State>> deviceStateSubjectProvider,
      se.c_2<SessionComponent.Builder> componentBuilderProvider, se.c_2<P_2> timeoutProvider,
      se.c_2<String> macAddressProvider) {
    return new BleDeviceConnectionFactory(clientProvider, helperProvider, deviceStateSubjectProvider, componentBuilderProvider, timeoutProvider, macAddressProvider);
  }

  /**
   * Direct construction from ready values, without going through providers.
   */
  public static BleDeviceConnection newConnection(F_2 client, BleStateStore helper,
      hc.b_2<BleConnection.State> deviceStateSubject, SessionComponent.Builder componentBuilder, P_2 timeout, String macAddress) {
    return new BleDeviceConnection(client, helper, deviceStateSubject, componentBuilder, timeout, macAddress);
  }

  @Override
  public BleDeviceConnection get() {
    return newConnection(clientProvider.get(), helperProvider.get(), deviceStateSubjectProvider.get(), componentBuilderProvider.get(), timeoutProvider.get(), macAddressProvider.get());
  }
}
