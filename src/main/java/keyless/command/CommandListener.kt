/*
 * Receives connection lifecycle events and command errors; onOperationsFailed reports one error
 * for a whole set of operations.
 */
package keyless.command

import com.selralin.keyless.Error
import com.selralin.keyless.KeylessClient

interface CommandListener {
    fun onConnected(client: KeylessClient)
    fun onDisconnected()
    fun onReconnected(client: KeylessClient)
    fun onCommandError(client: KeylessClient, err: Error)
    fun onOperationsFailed(set: Set<KeylessOperation>, err: Error)
}
