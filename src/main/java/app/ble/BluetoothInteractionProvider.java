package app.ble;

import java.util.concurrent.ExecutorService;

public final class BluetoothInteractionProvider implements se.c_2 {
  private final se.c_2<ExecutorService> delegateProvider;

  public BluetoothInteractionProvider(se.c_2<ExecutorService> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  /**
   * The executor is taken from the delegate on every get(), not once at construction.
   */
  @Override
  public Rd.v_2 get() {
    return provideInteraction(delegateProvider.get());
  }

  public static BluetoothInteractionProvider create(se.c_2<ExecutorService> delegateProvider) {
    return new BluetoothInteractionProvider(delegateProvider);
  }

  public static Rd.v_2 provideInteraction(ExecutorService delegate) {
    return ud.e_2.d(BleClientComponent.BleModule.provideBluetoothInteraction(delegate));
  }
}
