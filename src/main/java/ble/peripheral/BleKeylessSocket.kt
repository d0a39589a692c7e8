/*
 * Runs the phone as a BLE peripheral that a central connects to. connect opens a GATT server with
 * a notify characteristic and a write characteristic and starts advertising the service. After
 * that, GattServerCallback and AdvertiseCallbackImpl drive a single state field through Idle,
 * Advertising, Advertised, Connected, Subscribed and Closing. Bytes the central writes reach the
 * SocketListener through onDataReceived, and send pushes bytes out as notifications only after the
 * central has enabled them. All Bluetooth calls go through the BleAdapter, and shutdownBluetooth
 * is the one teardown path, used by close, adapter disable, disconnects and the central turning
 * notifications off.
 */
package ble.peripheral

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.content.Context
import android.os.ParcelUuid
import com.selralin.keyless.Error
import com.selralin.keyless.socket.BLeAdapterError
import com.selralin.keyless.socket.SocketError
import keyless.command.BleSocketConfiguration
import keyless.command.Logger2
import java.util.UUID

class BleKeylessSocket(private val adapter: BleAdapter, private val log: Logger2) : KeylessSocket {
    companion object {
        /** Opens the Bluetooth adapter a socket talks through; where no radio is, the keyless device stand-in is put here. */
        var adapterFactory: (Context) -> BleAdapter = { context -> AndroidBleAdapter(context, AndroidPermissionChecker(context)) }
    }

    /**
     * Builds the adapter through adapterFactory, so replacing the factory before construction
     * changes which BleAdapter every socket created this way uses.
     */
    constructor(context: Context, log: Logger2) : this(adapterFactory(context), log)

    /**
     * Each state carries what the next step needs. From Advertising on it holds the notify
     * characteristic, and from Connected on it also holds the central device and its MTU. Idle and
     * Closing carry nothing.
     */
    private sealed class ConnectionState {
        object Idle : ConnectionState()
        class Advertising(val notifyCharacteristic: BluetoothGattCharacteristic) : ConnectionState()
        class Advertised(val notifyCharacteristic: BluetoothGattCharacteristic) : ConnectionState()
        class Connected(
            val notifyCharacteristic: BluetoothGattCharacteristic,
            val device: BluetoothDevice,
            val mtu: Int
        ) : ConnectionState()
        class Subscribed(
            val notifyCharacteristic: BluetoothGattCharacteristic,
            val device: BluetoothDevice,
            val mtu: Int
        ) : ConnectionState()
        object Closing : ConnectionState()
    }

    // State
    private var listener: SocketListener? = null
    private val advertiseCallback = AdvertiseCallbackImpl()
    private val gattCallback = GattServerCallback()
    /**
     * Holds the last MTU reported by onMtuChanged. The value used for payload sizing is kept in
     * the state instead.
     */
    private var mtu: Int? = null

    /**
     * Only Idle lets connect proceed. shutdownBluetooth returns the socket to Idle, or to Closing
     * when leaving Subscribed.
     */
    private var state: ConnectionState = ConnectionState.Idle

    override val maxPayloadSize: Int?
        get() = when (val state = state) {
            is ConnectionState.Subscribed -> state.mtu - 3 // 3 bytes of ATT header
            else -> null
        }

    /**
     * Each failed prerequisite is reported to the listener and returns before the adapter-state
     * receiver is registered, so there is nothing to undo. Permission checks inside the adapter
     * can throw out of this call.
     */
    override fun connect(configuration: BleSocketConfiguration) {
        if (!adapter.isBleSupported()) {
            log.logError("BLE not supported")
            listener?.onError(this, BLeAdapterError.BLeNotSupported)
            return
        }
        if (!adapter.isEnabled()) {
            log.logError("Bluetooth not enabled")
            listener?.onError(this, BLeAdapterError.BluetoothNotEnabled)
            return
        }
        if (!adapter.isBleAdvertisingSupported()) {
            log.logError("BLE advertising not supported")
            listener?.onError(this, BLeAdapterError.BLeAdvertisingNotSupported)
            return
        }

        // Registered before the state check, so a rejected second connect still registers again.
        // The adapter drops its earlier registration first, so only one stays active.
        adapter.registerAdapterStateChanges { enabled -> onAdapterEnabledChanged(enabled) }

        when (state) {
            is ConnectionState.Idle -> {
                // The server is opened before advertising starts, so the service already exists
                // when a central connects. UUID.fromString throws IllegalArgumentException for a
                // malformed id in the configuration.
                val notifyCharacteristic = openServerAndCreateNotifyCharacteristic(configuration)
                state = ConnectionState.Advertising(notifyCharacteristic)

                startAdvertising(configuration.serviceId)
            }
            else -> {
                log.logError("Current state $state is not appropriate in order to open a connection")
                listener?.onError(this, Error("Invalid state $state"))
            }
        }
    }

    /**
     * Only a subscribed central receives data. The bytes become the characteristic value and go
     * out as one notification, whose completion comes back through onNotificationSent. In every
     * other state the listener gets onSendFailed instead.
     */
    override fun send(data: ByteArray) {
        log.logVerbose("Sending data to keyless device. State: $state")
        when (val state = state) {
            is ConnectionState.Subscribed -> {
                state.notifyCharacteristic.value = data
                adapter.notifyCharacteristicChanged(state.device, state.notifyCharacteristic)
            }
            else -> {
                listener?.onSendFailed(this, SocketError.NotConnected)
            }
        }
    }

    /**
     * Closing an Idle socket does nothing and calls no listener method, because shutdownBluetooth
     * returns early.
     */
    override fun close() {
        shutdownBluetooth()
    }

    override fun setListener(listener: SocketListener?) {
        this.listener = listener
    }

    private fun startAdvertising(serviceUUID: String) {
        log.logWarning("#advertise")

        // Connectable advertising at low latency and high power. A timeout of 0 keeps it running
        // until stopAdvertising2 is called.
        val settings = AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
            .setConnectable(true)
            .setTimeout(0)
            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
            .build()

        // Only the service UUID is advertised; the device name is left out.
        val data = AdvertiseData.Builder()
            .setIncludeDeviceName(false)
            .addServiceUuid(ParcelUuid(UUID.fromString(serviceUUID)))
            .build()

        // Success or failure arrives later in AdvertiseCallbackImpl, and only success moves
        // Advertising to Advertised.
        adapter.startAdvertising2(settings, data, advertiseCallback)
    }

    /**
     * Only a disable matters. Teardown runs first, so the listener sees onClosed before the
     * BluetoothNotEnabled error.
     */
    private fun onAdapterEnabledChanged(isEnabled: Boolean) {
        if (!isEnabled) {
            shutdownBluetooth()
            listener?.onError(this, BLeAdapterError.BluetoothNotEnabled)
        }
    }

    /**
     * Builds one primary service holding a readable notify characteristic and a write
     * characteristic, keyed by the configured UUIDs, and opens the GATT server with it. The notify
     * characteristic is returned because send later sets its value and notifies through it.
     */
    private fun openServerAndCreateNotifyCharacteristic(
        configuration: BleSocketConfiguration
    ): BluetoothGattCharacteristic {
        log.logWarning("#openServerAndReturnNotifyCharacteristic")
        val service = BluetoothGattService(
            UUID.fromString(configuration.serviceId),
            BluetoothGattService.SERVICE_TYPE_PRIMARY
        )

        //creates characteristics
        val notifyCharacteristic = BluetoothGattCharacteristic(
            UUID.fromString(configuration.readCharacteristicId),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ
        )

        // This descriptor is readable and writable. Writes of the notification enable or disable
        // values arrive in onDescriptorWriteRequest, which moves the socket between Connected and
        // Subscribed.
        val descriptor = BluetoothGattDescriptor(
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
            BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE
        )

        notifyCharacteristic.addDescriptor(descriptor)
        service.addCharacteristic(notifyCharacteristic)

        val writeCharacteristic = BluetoothGattCharacteristic(
            UUID.fromString(configuration.writeCharacteristicId),
            BluetoothGattCharacteristic.PROPERTY_WRITE,
            BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        service.addCharacteristic(writeCharacteristic)
        adapter.openGattServer(service, gattCallback)
        return notifyCharacteristic
    }

    /**
     * Tears down according to the current state: advertising is stopped, a connected central is
     * dropped, and a subscribed central is dropped while the state passes through Closing, so a
     * disconnect callback arriving afterwards raises no error. After the switch, the receiver is
     * released, the server is closed and onClosed is sent; Idle skips all of this. A call while
     * Closing moves to Idle and repeats the release steps, which the adapter ignores once the
     * server is gone.
     */
    private fun shutdownBluetooth() {
        log.logVerbose("#shutdownBluetooth current state: $state")
        when (val state = state) {
            is ConnectionState.Idle -> {
                return
            }
            is ConnectionState.Advertising, is ConnectionState.Advertised -> {
                this.state = ConnectionState.Idle
                adapter.stopAdvertising2(advertiseCallback)
            }
            is ConnectionState.Connected -> {
                this.state = ConnectionState.Idle
                adapter.cancelConnection(state.device)
            }
            is ConnectionState.Subscribed -> {
                this.state = ConnectionState.Closing
                adapter.cancelConnection(state.device)
            }
            is ConnectionState.Closing -> {
                this.state = ConnectionState.Idle
            }
        }
        adapter.unregisterAdapterStateChanges()
        adapter.close()
        listener?.onClosed(this)
    }

    private inner class GattServerCallback : BluetoothGattServerCallback() {

        /**
         * Every write that carries a device and a value is answered with success before the bytes
         * reach the listener. This happens whatever characteristic or offset the write targets,
         * and even when responseNeeded is false.
         */
        override fun onCharacteristicWriteRequest(
            device: BluetoothDevice?,
            requestId: Int,
            characteristic: BluetoothGattCharacteristic?,
            preparedWrite: Boolean,
            responseNeeded: Boolean,
            offset: Int,
            value: ByteArray?
        ) {
            log.logWarning("#onCharacteristicWriteRequest value: $value, device: $device")
            if (value != null && device != null) {
                adapter.sendResponse(device, requestId)
                listener?.onDataReceived(this@BleKeylessSocket, value)
            }
        }

        override fun onConnectionStateChange(device: BluetoothDevice?, status: Int, bleState: Int) {
            log.logWarning("#onConnectionStateChange BLe new state ($bleState) for device ($device)")

            if (device == null) return

            when (bleState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    log.logVerbose("#onConnectionStateChange BLE CONNECTED")
                    // Only the first connection made while advertising is accepted. Advertising
                    // stops, the server connects to the device, and the MTU starts at 23 until
                    // onMtuChanged raises it. A central that connects in any later state is only
                    // logged.
                    when (state) {
                        is ConnectionState.Advertised -> {
                            val advertised = state as? ConnectionState.Advertised

                            adapter.stopAdvertising2(advertiseCallback)
                            adapter.connect(device)
                            advertised?.let {
                                state = ConnectionState.Connected(
                                    notifyCharacteristic = advertised.notifyCharacteristic,
                                    device = device,
                                    mtu = 23 // default ATT MTU
                                )
                            }
                        }
                        is ConnectionState.Advertising -> {
                            val advertising = state as? ConnectionState.Advertising

                            adapter.stopAdvertising2(advertiseCallback)
                            adapter.connect(device)

                            advertising?.let {
                                state = ConnectionState.Connected(
                                    notifyCharacteristic = advertising.notifyCharacteristic,
                                    device = device,
                                    mtu = 23 // default ATT MTU
                                )
                            }
                        }
                        else -> {
                            log.logVerbose("#onConnectionStateChange BLE CONNECTED in ($state)")
                        }
                    }
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    log.logVerbose("#onConnectionStateChange BLE DISCONNECTED")
                    // Captured before shutdownBluetooth overwrites state. The check below uses it
                    // to tell whether this disconnect was requested.
                    val prevState = state
                    // A disconnect from a device other than the linked central leaves the session as it is.
                    if (prevState is ConnectionState.Connected && device != prevState.device) return
                    if (prevState is ConnectionState.Subscribed && device != prevState.device) return
                    // Any disconnect while Advertising or Advertised also tears down. For example,
                    // Connected goes to Idle and then reports NotConnected.
                    shutdownBluetooth()
                    // A Closing snapshot means this disconnect follows shutdownBluetooth's own
                    // cancelConnection, so no error is raised. Otherwise the listener gets
                    // onClosed and then NotConnected.
                    if (prevState != ConnectionState.Closing) {
                        listener?.onError(this@BleKeylessSocket, SocketError.NotConnected)
                    }
                }
            }
        }

        /**
         * Descriptor reads get a success response with no value, whatever descriptor is asked for.
         */
        override fun onDescriptorReadRequest(
            device: BluetoothDevice?,
            requestId: Int,
            offset: Int,
            descriptor: BluetoothGattDescriptor?
        ) {
            log.logWarning("#onDescriptorReadRequest device: $device")

            if (device != null) {
                adapter.sendResponse(device, requestId)
            }
        }

        override fun onDescriptorWriteRequest(
            device: BluetoothDevice?,
            requestId: Int,
            descriptor: BluetoothGattDescriptor?,
            preparedWrite: Boolean,
            responseNeeded: Boolean,
            offset: Int,
            value: ByteArray?
        ) {
            log.logWarning("#onDescriptorWriteRequest device: $device, value: $value")

            if (device == null || value == null) return

            log.logWarning("Current socket state: $state")
            // Subscription is tracked only for the linked central. Its enable value moves
            // Connected to Subscribed and calls onSubscribed, and its disable value tears the
            // session down and reports NotConnected. Those two writes are always answered; any
            // other write is answered only if the central asked for a response.
            when (val state = state) {
                is ConnectionState.Connected -> {
                    if (device == state.device &&
                        value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                    ) {
                        adapter.sendResponse(device, requestId)
                        this@BleKeylessSocket.state = ConnectionState.Subscribed(
                            state.notifyCharacteristic,
                            device,
                            state.mtu
                        )
                        listener?.onSubscribed(this@BleKeylessSocket)
                    } else if (responseNeeded) {
                        adapter.sendResponse(device, requestId)
                    }
                }
                is ConnectionState.Subscribed -> {
                    if (device == state.device &&
                        value.contentEquals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)
                    ) {
                        adapter.sendResponse(device, requestId)
                        shutdownBluetooth()
                        listener?.onError(this@BleKeylessSocket, SocketError.NotConnected)
                    } else if (responseNeeded) {
                        adapter.sendResponse(device, requestId)
                    }
                }
                else -> {
                    // No state change; only the response the central asked for is sent.
                    if (responseNeeded) {
                        adapter.sendResponse(device, requestId)
                    }
                }
            }
        }

        override fun onMtuChanged(device: BluetoothDevice?, mtu: Int) {
            log.logWarning("#onMtuChanged $mtu")
            // Applies the new MTU to a Connected or Subscribed state while keeping the
            // characteristic and device, so maxPayloadSize follows it. States without a device are
            // left unchanged, and the device argument is not compared.
            this@BleKeylessSocket.mtu = mtu

            state = when (val state = state) {
                is ConnectionState.Connected -> {
                    ConnectionState.Connected(
                        state.notifyCharacteristic,
                        state.device,
                        mtu
                    )
                }
                is ConnectionState.Subscribed -> {

                    ConnectionState.Subscribed(
                        state.notifyCharacteristic,
                        state.device,
                        mtu
                    )
                }
                else -> {
                    state
                }
            }
        }

        /**
         * The status is logged but not passed on; the listener is called for every notification.
         */
        override fun onNotificationSent(device: BluetoothDevice?, status: Int) {
            log.logVerbose("#onNotificationSent $status")
            listener?.onNotificationSent(this@BleKeylessSocket)
        }
    }

    /**
     * Both results are acted on only while state is still Advertising. If a central has already
     * connected or the socket was closed, they are ignored.
     */
    private inner class AdvertiseCallbackImpl : AdvertiseCallback() {

        override fun onStartFailure(errorCode: Int) {
            log.logError("#onStartFailure ADVERTISING FAILED: $errorCode")
            // A failure reports NotConnected but leaves the state at Advertising.
            val state = state as? ConnectionState.Advertising ?: return
            listener?.onError(this@BleKeylessSocket, SocketError.NotConnected)
        }

        override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
            log.logInformation("#onStartSuccess ADVERTISING START...")
            val advertising = state as? ConnectionState.Advertising ?: return
            state = ConnectionState.Advertised(advertising.notifyCharacteristic)
        }
    }
}
