package app.ble2;

import app.ble.BleConnection;

/**
 * Stateless singleton; every get makes a new state subject that starts at DISCONNECTED.
 */
public final class BleStateFactory implements se.c_2 {
  @Override
  public hc.b_2<BleConnection.State> get() {
    return provideState();
  }

  public static BleStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static hc.b_2<BleConnection.State> provideState() {
    return ud.e_2.d(BleConnectionModule.createStateSubject());
  }

  private static final class InstanceHolder {
    private static final BleStateFactory INSTANCE = new BleStateFactory();
  }
}
