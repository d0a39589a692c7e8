/*
 * Wraps the Android Bluetooth manager for BleKeylessSocket. It holds at most one GATT server at a
 * time: openGattServer sets it and close clears it, and every server call is skipped while none is
 * open. Each call that touches the radio first asks the PermissionChecker, which throws when a
 * runtime permission is missing, so the failure reaches the caller before anything is sent. The
 * class is also its own BroadcastReceiver for adapter state changes, registered and released
 * through the stored callback.
 */
package ble.peripheral

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager

internal class AndroidBleAdapter(
    private val context: Context,
    private val permissionChecker: PermissionChecker
) : BroadcastReceiver(), BleAdapter {

    private val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    private var gattServer: BluetoothGattServer? = null

    /**
     * Non-null exactly while this receiver is registered. unregisterAdapterStateChanges relies on
     * that to avoid unregistering twice, which Android rejects with IllegalArgumentException.
     */
    private var adapterStateCallback: ((isEnabled: Boolean) -> Unit)? = null

    override fun unregisterAdapterStateChanges() {
        if (adapterStateCallback != null) {
            println("in unregisterForAdapterStateChanges to unregister receiver")
            adapterStateCallback = null
            context.unregisterReceiver(this)
        }
    }

    override fun connect(bluetoothDevice: BluetoothDevice) {
        gattServer?.let { gattServer ->
            permissionChecker.checkConnectPermission()
            // autoConnect false asks for a direct connection rather than a background one.
            gattServer.connect(bluetoothDevice, false)
        }
    }

    override fun cancelConnection(bluetoothDevice: BluetoothDevice) {
        gattServer?.let { gattServer ->
            permissionChecker.checkConnectPermission()
            gattServer.cancelConnection(bluetoothDevice)
        }
    }

    override fun close() {
        gattServer?.let { gattServer ->
            permissionChecker.checkConnectPermission()
            // Services are removed before the server is closed. The field is then cleared, so
            // later calls do nothing until openGattServer runs again.
            gattServer.clearServices()
            gattServer.close()
            this.gattServer = null
        }
    }

    override fun registerAdapterStateChanges(callback: (isEnabled: Boolean) -> Unit) {
        // Unregister receiver to prevent duplicate registration.
        unregisterAdapterStateChanges()

        adapterStateCallback = callback

        println("in registerForAdapterStateChanges to registerReceiver")
        context.registerReceiver(this, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    override fun sendResponse(bluetoothDevice: BluetoothDevice, requestId: Int) {
        gattServer?.let { gattServer ->
            permissionChecker.checkConnectPermission()
            // The reply is always GATT_SUCCESS at offset 0 with no value. The same reply serves
            // write acknowledgements and descriptor reads.
            gattServer.sendResponse(
                bluetoothDevice,
                requestId,
                BluetoothGatt.GATT_SUCCESS,
                0,
                null
            )
        }
    }

    /**
     * False when the device has no adapter or the adapter offers no LE advertiser.
     */
    override fun isBleAdvertisingSupported(): Boolean =
        bluetoothManager.adapter?.bluetoothLeAdvertiser != null

    override fun startAdvertising2(
        settings: AdvertiseSettings,
        advertiseData: AdvertiseData,
        callback: AdvertiseCallback
    ) {
        // Does nothing when advertising is unsupported. BleKeylessSocket.connect checks support
        // before it gets here.
        if (isBleAdvertisingSupported()) {
            permissionChecker.checkAdvertisePermission()
            bluetoothManager.adapter.bluetoothLeAdvertiser.startAdvertising(
                settings,
                advertiseData,
                callback
            )
        }
    }

    override fun isBleSupported(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    override fun notifyCharacteristicChanged(bluetoothDevice: BluetoothDevice, characteristic: BluetoothGattCharacteristic) {
        gattServer?.let { gattServer ->
            permissionChecker.checkConnectPermission()
            gattServer.notifyCharacteristicChanged(bluetoothDevice, characteristic, false)
        }
    }

    /**
     * Reports false rather than failing when there is no adapter.
     */
    override fun isEnabled(): Boolean = bluetoothManager.adapter?.isEnabled ?: false

    override fun openGattServer(service: BluetoothGattService, callback: BluetoothGattServerCallback) {
        // The permission is checked before opening, so a missing permission leaves gattServer as
        // it was.
        permissionChecker.checkConnectPermission()

        gattServer = bluetoothManager.openGattServer(context, callback).apply {
            addService(service)
        }

    }

    override fun stopAdvertising2(callback: AdvertiseCallback) {
        if (isBleAdvertisingSupported()) {
            permissionChecker.checkAdvertisePermission()
            bluetoothManager.adapter.bluetoothLeAdvertiser.stopAdvertising(callback)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The intent's extras are not read. The callback gets the adapter's current enabled flag
        // at the moment of delivery.
        adapterStateCallback?.invoke(isEnabled())
    }
}
