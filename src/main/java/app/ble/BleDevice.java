package app.ble;

import io.reactivex.Flowable;

import androidx.annotation.NonNull;

/**
 * A bluetooth device identified by its name, to which connections can be made.
 */
public interface BleDevice {

  /**
   * Enum DeviceType used to separate the different devices.
   */
  enum DeviceType {
    /**
     * BleScanner.deviceTypeOf returns only Rabbit, RemoteCloudKeyGenTwo and Other; the other
     * constants are not produced there.
     */
    Rabbit, RemoteCloudKey, RemoteCloudKeyGenTwo, Mouse, Other
  }

  @NonNull
  Flowable<BleConnection.ConnectionState> observeConnectionState();

  /**
   * Makes a connection attempt with the given filter.
   */
  @NonNull
  Flowable<BleConnection> connect(@NonNull ScanFilter filter);

  @NonNull
  BleConnection.ConnectionState getState();

  BleConnection getConnection();

  /**
   * @return the name of this device.
   */
  String getName();

  /**
   * Disconnects from the device.
   */
  void disconnect();

}
