/*
 * The Bluetooth operations BleKeylessSocket needs, kept behind an interface so the socket can run
 * on AndroidBleAdapter or on whatever adapterFactory returns. The per-device calls act on the GATT
 * server opened by openGattServer. registerAdapterStateChanges delivers the enabled flag whenever
 * the adapter's state changes.
 */
package ble.peripheral

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings

interface BleAdapter {
    fun unregisterAdapterStateChanges()
    fun connect(bluetoothDevice: BluetoothDevice)
    fun cancelConnection(bluetoothDevice: BluetoothDevice)
    fun close()
    fun registerAdapterStateChanges(callback: (isEnabled: Boolean) -> Unit)
    fun sendResponse(bluetoothDevice: BluetoothDevice, requestId: Int)
    fun isBleAdvertisingSupported(): Boolean
    fun startAdvertising2(settings: AdvertiseSettings, advertiseData: AdvertiseData, callback: AdvertiseCallback)
    fun isBleSupported(): Boolean
    fun notifyCharacteristicChanged(bluetoothDevice: BluetoothDevice, characteristic: BluetoothGattCharacteristic)
    fun isEnabled(): Boolean
    fun openGattServer(service: BluetoothGattService, callback: BluetoothGattServerCallback)
    fun stopAdvertising2(callback: AdvertiseCallback)
}
