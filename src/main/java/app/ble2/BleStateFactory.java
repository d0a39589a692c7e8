/*
 * Stateless singleton provider for the connection state relay. Each get builds a new relay through
 * BleConnectionModule, starting at DISCONNECTED, and checks that the result is non-null.
 */
package app.ble2;

import app.ble.BleConnection;

public final class BleStateFactory implements javax.inject.Provider {
  @Override
  public com.jakewharton.rxrelay2.BehaviorRelay<BleConnection.State> get() {
    return provideState();
  }

  public static BleStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static com.jakewharton.rxrelay2.BehaviorRelay<BleConnection.State> provideState() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(BleConnectionModule.createStateSubject());
  }

  /**
   * Holder idiom: INSTANCE is created when this nested class is first initialized, which the JVM
   * does once, on the first create call.
   */
  private static final class InstanceHolder {
    private static final BleStateFactory INSTANCE = new BleStateFactory();
  }
}
