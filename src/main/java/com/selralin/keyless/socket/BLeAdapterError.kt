/*
 * Singleton Error subclasses for a disabled Bluetooth adapter, missing LE support or missing LE
 * advertising support.
 */
package com.selralin.keyless.socket

import com.selralin.keyless.Error

open class BLeAdapterError : Error() {
    object BluetoothNotEnabled : BLeAdapterError()
    object BLeNotSupported : BLeAdapterError()
    object BLeAdvertisingNotSupported : BLeAdapterError()
}
