package app.ble;

import io.reactivex.SingleSource;

import io.reactivex.functions.Function;

import app.ble2.BleConnectionCache;

import androidx.annotation.NonNull;

import com.solraria.kaas.ble.exception.KaaSBleAndroidNTooOftenScanException;
import com.solraria.kaas.logging.Plop;
import com.polidea.rxandroidble2.exceptions.BleScanException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;

import scan.ScannedDevice;

/**
 * Scans for bluetooth devices and reuses cached scan results of devices that are already connected.
 */
public class BleScanner extends DefaultChallengeSigner {

  private final BleConnectionCache deviceRegistry;
  private final RxBleClient bluetoothState;

  /**
   * Cache scan result retrieved in previous lookups to reuse them for subsequent requests.
   */
  private final HashMap<String, com.polidea.rxandroidble2.scan.ScanResult> scanResultCache = new HashMap<>();

  /**
   * Keep a record of the devices connected through the gatt connection. This cache allows us to optimize the scan process.
   * The name of the device is used as the unique identifier
   */
  private final List<String> connectedDeviceNames = new ArrayList<>();

  @javax.inject.Inject
  BleScanner(BleConnectionCache deviceRegistry, RxBleClient bluetoothClient) {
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
   * Once a key is cached, a scan result from the cached device's address passes whatever its name;
   * otherwise the advertised name must equal the key, ignoring case.
   */
  private synchronized boolean isKnownDevice(String macAddress, com.polidea.rxandroidble2.scan.ScanResult bleScanResult) {
    var scanDeviceNameIsNotNull = BleUtils.isNotNull(bleScanResult.a().getName())
            && bleScanResult.a().getName().equalsIgnoreCase(macAddress);
    final var cached = scanResultCache.get(macAddress);
    return scanDeviceNameIsNotNull
            || (cached != null && cached.a().c().equals(bleScanResult.a().c()));
  }

  private synchronized void cacheScanResult(String macAddress, com.polidea.rxandroidble2.scan.ScanResult bleScanResult) {
    scanResultCache.put(macAddress, bleScanResult);
  }

  // Maps a scan error to a failed result, wrapping the "scanning too often" error
  private static SingleSource toScanError(Throwable throwable) {
    if (throwable instanceof BleScanException scanException) {
      // Only this reason code is wrapped as the too-often error; every other scan error is passed
      // on as it is.
      if (scanException.b() == Integer.MAX_VALUE - 1) {
        Plop.e("Scan In error with KaaSBleAndroidNTooOftenScanException ");
        return io.reactivex.Single.error(new KaaSBleAndroidNTooOftenScanException(throwable));
      }

      Plop.e("Scan In error with this BleScanException: Reason: " + scanException.b());
    }
    final var message = "Error in scanKaasDevice: cause: ";
    Plop.e(message, throwable.getCause() + " Message: " + throwable.getMessage());
    return io.reactivex.Single.error(throwable);
  }

  /**
   * Maps bluetooth LE scan result information to a remote device instance.
   *
   * @return the scanned device with its signal strength and type.
   */
  private static ScannedDevice mapScanResult(String deviceName, BleConnectionCache deviceCache, com.polidea.rxandroidble2.scan.ScanResult bleScanResult) {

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
  public static AvailabilityState toAvailabilityState(RxBleClient.State ackCountState) {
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
  public static Function<com.polidea.rxandroidble2.scan.ScanResult,
          ScannedDevice> createScanResultMapper(BleConnectionCache deviceRegistry, String deviceName) {
    return scanResult -> mapScanResult(deviceName, deviceRegistry, scanResult);
  }

  @Override
  @NonNull
  public io.reactivex.Flowable<BleDevice> observeDevices() {
    return deviceRegistry.observeConnection();
  }

  @Override
  public BleDevice getDevice(@NonNull String deviceName) {
    // No MAC address is known here, so null is passed.
    return deviceRegistry.getOrCreateConnection(deviceName, null);
  }

  @Override
  @NonNull
  public io.reactivex.Flowable<AvailabilityState> observeAvailability() {
      return bluetoothState.d()
              .F0(bluetoothState.c())
              .X0(io.reactivex.BackpressureStrategy.DROP)
              .T(BleScanner::toAvailabilityState);
  }

  @Override
  public synchronized void onConnectionStateChanged(@NonNull final RxBleDevice remoteDevice, @NonNull final RxBleConnection.RxBleConnectionState status) {

    //Use the device name as the unique key to filter the connected devices
    final var deviceName = remoteDevice.getName();

    // Only CONNECTED adds a name, and at most once; other statuses leave the list unchanged.
    if (!connectedDeviceNames.contains(deviceName) && status == RxBleConnection.RxBleConnectionState.CONNECTED) {
      connectedDeviceNames.add(deviceName);
    }
  }

  @Override
  public synchronized void removeScanResult(@NonNull String macAddress) {
    scanResultCache.remove(macAddress);
  }

  @Override
  @NonNull
  public io.reactivex.Single<ScannedDevice> scanDevice(
      @NonNull final String macAddress) {
    Plop.d("Scanning device %s...", macAddress);

    // The same string is the cache key, the name filter and the fallback device name.
    final var execScanWithCache = scanWithCache(macAddress, createScanSettings(), createScanFilter());

    // Filtering runs before caching and caching before mapping, so a mapping failure still leaves
    // the result cached.
    return execScanWithCache
        .p0(io.reactivex.schedulers.Schedulers.computation())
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
  private com.polidea.rxandroidble2.scan.ScanSettings createScanSettings(){
    return new com.polidea.rxandroidble2.scan.ScanSettings.Builder()
            .d(2)
            .c(1)
            .a();
  }

  /**
   * Creates the scan filter
   */
  private com.polidea.rxandroidble2.scan.ScanFilter createScanFilter(){
    return new com.polidea.rxandroidble2.scan.ScanFilter.Builder().a();
  }


  /**
   * Returns a predicate used to eliminate extraneous scan results
   *
   * @return a predicate accepting scan results of the given device.
   */
  @NonNull
  public io.reactivex.functions.Predicate<com.polidea.rxandroidble2.scan.ScanResult> scanFilterFor(String deviceName) {
    return (bleScanResult -> isKnownDevice(deviceName, bleScanResult));
  }

  /**
   * Register a scan session: reuses the cached scan result of an already connected device, otherwise starts a new scan.
   */
  public synchronized io.reactivex.Observable<com.polidea.rxandroidble2.scan.ScanResult> scanWithCache(
          final String macAddress,final com.polidea.rxandroidble2.scan.ScanSettings bleScanSettings, final com.polidea.rxandroidble2.scan.ScanFilter bleScanFilter) {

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
      final RxBleDevice rxBleDevice = bluetoothState.b(rxBleScanResult.a().c());

      //Rebuild the scan result
      final com.polidea.rxandroidble2.scan.ScanResult resultFiltered = new com.polidea.rxandroidble2.scan.ScanResult(rxBleDevice,
              rxBleScanResult.c(),
              rxBleScanResult.e(),
              rxBleScanResult.b(),
              rxBleScanResult.d(),
              rxBleScanResult.f()
      );
      return io.reactivex.Observable.just(resultFiltered);
    }

    //Launch the scan session
    return bluetoothState.e(bleScanSettings, bleScanFilter);
  }

}
