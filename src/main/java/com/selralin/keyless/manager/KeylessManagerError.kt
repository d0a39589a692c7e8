/*
 * Lists the error cases the keyless manager can report, one object for each rejected connect,
 * execute or disconnect condition.
 */
package com.selralin.keyless.manager

import com.selralin.keyless.Error

internal sealed class KeylessManagerError : Error() {
    object AlreadyConnected : KeylessManagerError()
    object AlreadyExecuting : KeylessManagerError()
    object AlreadyDisconnected : KeylessManagerError()
    object NotReadyToConnect : KeylessManagerError()
    object NotReadyToExecute : KeylessManagerError()
    object NotReadyToDisconnect : KeylessManagerError()
    object ProcessingDisconnect : KeylessManagerError()
}
