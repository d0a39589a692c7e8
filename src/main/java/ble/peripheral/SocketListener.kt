/*
 * Events a KeylessSocket reports to its owner: errors, received bytes, subscription, sent
 * notifications, failed sends and closure.
 */
package ble.peripheral

import com.selralin.keyless.Error

interface SocketListener {
    fun onError(socket: KeylessSocket, error: Error)
    fun onDataReceived(socket: KeylessSocket, dataReceived: ByteArray)
    fun onSubscribed(socket: KeylessSocket)
    fun onNotificationSent(socket: KeylessSocket)
    fun onSendFailed(socket: KeylessSocket, error: Error)
    fun onClosed(socket: KeylessSocket)
}
