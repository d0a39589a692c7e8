package app.telematics.listener

import app.keyless.KeylessState

/**
 * Told each state that the telematics client's keyless connection goes through.
 */
interface ConnectionStateListener {
    fun onConnectionStateChanged(state: KeylessState)
}
