package keyless.command

import com.selralin.keyless.Error
import com.selralin.keyless.KeylessClient

/**
 * Hands the result of one operations request to the client's listener.
 */
class OperationMessageStrategy(
    private val client: KeylessClient,
    private val operations: Set<KeylessOperation>
) : ResultCallback {
    override fun onError(err: Error) {
        client.listener?.onOperationsFailed(operations, err)
    }

    override fun onSuccess() {
        client.listener?.onReconnected(client)
    }
}
