package app.ble;

import Rd.A_2;

import Vd.g_2;

import app.ble2.BleConnectionCache;

import androidx.annotation.NonNull;

import com.solraria.kaas.ble.exception.KaaSBleAndroidNTooOftenScanException;
import com.solraria.kaas.logging.Plop;
import com.polidea.rxandroidble2.exceptions.BleScanException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rc.F_2;
import rc.M_2;
import rc.N_2;

import scan.ScannedDevice;

/**
 * Scans for bluetooth devices and reuses cached scan results of devices that are already connected.
 */
public class BleScanner extends DefaultChallengeSigner {

  private final BleConnectionCache deviceRegistry;
  private final F_2 bluetoothState;

  /**
   * Cache scan result retrieved in previous lookups to reuse them for subsequent requests.
   */
  private final HashMap<String, Bc.f_2> scanResultCache = new HashMap<>();

  /**
   * Keep a record of the devices connected through the gatt connection. This cache allows us to optimize the scan process.
   * The name of the device is used as the unique identifier
   */
  private final List<String> connectedDeviceNames = new ArrayList<>();

  @se.a_2
  BleScanner(BleConnectionCache deviceRegistry, F_2 bluetoothClient) {
    this.deviceRegistry = deviceRegistry;
    bluetoothState = bluetoothClient;
  }

  /**
   * Extracts the device type from the device name
   *
   * @param deviceName The name of the device
   * @return the device type
   */
  @NonNull
  public static BleDevice.DeviceType deviceTypeOf(@NonNull final String deviceName) {
    // matches() needs the whole name to match; only lowercase hex passes here, so an uppercase
    // name falls to Other. A null name throws.
    if (deviceName.matches("^[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}")) {
      return BleDevice.DeviceType.Rabbit;
    } else if (deviceName.matches("ACCM[a-z0-9]{16}")) {
      return BleDevice.DeviceType.Rabbit;
    } else if (deviceName.matches("RCK[a-zA-Z0-9]{15}")) {
      return BleDevice.DeviceType.RemoteCloudKeyGenTwo;
    }

    // RemoteCloudKey and Mouse are never returned here.
    return BleDevice.DeviceType.Other;
  }

  /**
   * Once a key is cached, every scan result passes whatever its name; otherwise the advertised
   * name must equal the key, ignoring case.
   */
  private boolean isKnownDevice(String macAddress, Bc.f_2 bleScanResult) {
    var scanDeviceNameIsNotNull = BleUtils.isNotNull(bleScanResult.a().getName())
            && bleScanResult.a().getName().equalsIgnoreCase(macAddress);
    return scanDeviceNameIsNotNull || scanResultCache.containsKey(macAddress);
  }

  private void cacheScanResult(String macAddress, Bc.f_2 bleScanResult) {
    scanResultCache.put(macAddress, bleScanResult);
  }

  // Maps a scan error to a failed result, wrapping the "scanning too often" error
  private static A_2 toScanError(Throwable throwable) {
    if (throwable instanceof BleScanException scanException) {
      // Only this reason code is wrapped as the too-often error; every other scan error is passed
      // on as it is.
      if (scanException.b() == Integer.MAX_VALUE - 1) {
        Plop.e("Scan In error with KaaSBleAndroidNTooOftenScanException ");
        return Rd.w_2.u(new KaaSBleAndroidNTooOftenScanException(throwable));
      }

      Plop.e("Scan In error with this BleScanException: Reason: " + scanException.b());
    }
    final var message = "Error in scanKaasDevice: cause: ";
    Plop.e(message, throwable.getCause() + " Message: " + throwable.getMessage());
    return Rd.w_2.u(throwable);
  }

  /**
   * Maps bluetooth LE scan result information to a remote device instance.
   *
   * @return the scanned device with its signal strength and type.
   */
  private static ScannedDevice mapScanResult(String deviceName, BleConnectionCache deviceCache, Bc.f_2 bleScanResult) {

    // The advertised name wins; the passed name is used only when the device advertises none.
    if (bleScanResult.a().getName() != null) {
      deviceName = bleScanResult.a().getName();
    }

    final var macAddress = bleScanResult.a().c();
    if (BleUtils.isNull(deviceName)) {
      throw new IllegalArgumentException("Filter function provided a null device name");
    }
    final var device = deviceCache.getOrCreateConnection(deviceName, macAddress);
    final var rssi = bleScanResult.c();

    return new ScannedDevice(device, rssi, deviceTypeOf(deviceName));
  }

  @NonNull
  public static AvailabilityState toAvailabilityState(F_2.a_2 ackCountState) {
    // Any state not listed maps to READY; a null state throws.
    switch (ackCountState) {
      case BLUETOOTH_NOT_AVAILABLE -> {
        return AvailabilityState.BLUETOOTH_NOT_AVAILABLE;

      }
      case LOCATION_PERMISSION_NOT_GRANTED -> {
        return AvailabilityState.LOCATION_PERMISSION_NOT_GRANTED;

      }
      case BLUETOOTH_NOT_ENABLED -> {
        return AvailabilityState.BLUETOOTH_NOT_ENABLED;

      }
      case LOCATION_SERVICES_NOT_ENABLED -> {
        return AvailabilityState.LOCATION_SERVICES_NOT_ENABLED;

      }
    }
    return AvailabilityState.READY;
  }

  @NonNull
  public static g_2<Bc.f_2,
          ScannedDevice> createScanResultMapper(BleConnectionCache deviceRegistry, String deviceName) {
    return scanResult -> mapScanResult(deviceName, deviceRegistry, scanResult);
  }

  @Override
  @NonNull
  public Rd.g_2<BleDevice> observeDevices() {
    return deviceRegistry.observeConnection();
  }

  @Override
  public BleDevice getDevice(@NonNull String deviceName) {
    // No MAC address is known here, so null is passed.
    return deviceRegistry.getOrCreateConnection(deviceName, null);
  }

  @Override
  @NonNull
  public Rd.g_2<AvailabilityState> observeAvailability() {
      return bluetoothState.d()
              .F0(bluetoothState.c())
              .X0(Rd.a_2.DROP)
              .T(BleScanner::toAvailabilityState);
  }

  @Override
  public void onConnectionStateChanged(@NonNull final N_2 remoteDevice, @NonNull final M_2.b_2 status) {

    //Use the device name as the unique key to filter the connected devices
    final var deviceName = remoteDevice.getName();

    // Only CONNECTED adds a name, and at most once; other statuses leave the list unchanged.
    if (!connectedDeviceNames.contains(deviceName) && status == M_2.b_2.CONNECTED) {
      connectedDeviceNames.add(deviceName);
    }
  }

  @Override
  public void removeScanResult(@NonNull String macAddress) {
    scanResultCache.remove(macAddress);
  }

  @Override
  @NonNull
  public Rd.w_2<ScannedDevice> scanDevice(
      @NonNull final String macAddress) {
    Plop.d("Scanning device %s...", macAddress);

    // The same string is the cache key, the name filter and the fallback device name.
    final var execScanWithCache = scanWithCache(macAddress, createScanSettings(), createScanFilter());

    // Filtering runs before caching and caching before mapping, so a mapping failure still leaves
    // the result cached.
    return execScanWithCache
        .p0(pe.a_2.a())
        .R(scanFilterFor(macAddress))
        .T()
        .t(scanResult -> cacheScanResult(macAddress, scanResult))
        .D(createScanResultMapper(deviceRegistry, macAddress))
        .J(BleScanner::toScanError);
  }

  @Override
  public void releaseDevice(@NonNull BleDevice device) {
    deviceRegistry.removeConnection(device);
  }

  /**
   * Creates the scan settings
   */
  private Bc.g_2 createScanSettings(){
    return new Bc.g_2.b_2()
            .d(2)
            .c(1)
            .a();
  }

  /**
   * Creates the scan filter
   */
  private Bc.d_2 createScanFilter(){
    return new Bc.d_2.b_2().a();
  }


  /**
   * Returns a predicate used to eliminate extraneous scan results
   *
   * @return a predicate accepting scan results of the given device.
   */
  @NonNull
  public Vd.i_2<Bc.f_2> scanFilterFor(String deviceName) {
    return (bleScanResult -> isKnownDevice(deviceName, bleScanResult));
  }

  /**
   * Register a scan session: reuses the cached scan result of an already connected device, otherwise starts a new scan.
   */
  public Rd.p_2<Bc.f_2> scanWithCache(
          final String macAddress,final Bc.g_2 bleScanSettings, final Bc.d_2 bleScanFilter) {

    // The cache is used only when the key is both cached and recorded as a connected device name,
    // so that name must equal the key.
    if (scanResultCache.containsKey(macAddress) && connectedDeviceNames.contains(macAddress) ) {
      Plop.e("Scan using the ScanResult in Ram cache");
      final var rxBleScanResult = scanResultCache.get(macAddress);
      // A null entry falls back to a fresh scan.
      if (rxBleScanResult == null) {
        return bluetoothState.e(bleScanSettings, bleScanFilter);
      }
      //Gets a fresh device instance for the cached MAC address
      final N_2 rxBleDevice = bluetoothState.b(rxBleScanResult.a().c());

      //Rebuild the scan result
      final Bc.f_2 resultFiltered = new Bc.f_2(rxBleDevice,
              rxBleScanResult.c(),
              rxBleScanResult.e(),
              rxBleScanResult.b(),
              rxBleScanResult.d(),
              rxBleScanResult.f()
      );
      return Rd.p_2.h0(resultFiltered);
    }

    //Launch the scan session
    return bluetoothState.e(bleScanSettings, bleScanFilter);
  }

}
