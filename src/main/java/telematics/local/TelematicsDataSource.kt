/*
 * initialize stores a session manager and token in the shared store. connect, disconnect and
 * executeCommand pass them through withSession, which turns the callback into a suspension.
 * initialize must run first: until it does, every call except isInitialized's own check fails with
 * NotReadyToConnect or NotReadyToExecute.
 */
package telematics.local

import android.app.Application
import app.keyless.KeylessSessionManager
import app.telematics.listener.ConnectionStateListener
import app.telematics2.TelematicsStateStore
import client.TelematicsClient
import com.selralin.keyless.Error
import com.selralin.keyless.manager.KeylessManagerError
import command.Orders
import errors.TelematicsError
import keyless.command.Logger2
import keyless.command.NoOpLogger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import result.Result2
import result.failure
import result.success

/**
 * The telematics client over the keyless stack: initialize creates the session manager for the
 * given keyless token, and each later call runs through it.
 */
internal class TelematicsDataSource(private val store: TelematicsStateStore) : TelematicsClient {

    /**
     * A second call replaces the earlier manager and token. No connection is made here.
     */
    override suspend fun initialize(application: Application, apiKey: String, logger: Logger2?): Result2<TelematicsError, Unit> {
        store.sessionManager = KeylessSessionManager(application, logger ?: NoOpLogger())
        store.keylessToken = apiKey
        return success(Unit)
    }

    /**
     * Only the manager is checked, not the token.
     */
    override suspend fun isInitialized(): Result2<TelematicsError, Unit> =
        if (store.sessionManager != null) success(Unit) else failure(TelematicsError(KeylessManagerError.NotReadyToConnect))

    override suspend fun connect(): Result2<TelematicsError, Unit> =
        withSession { manager, token, callback -> manager.connect(token, callback) }

    override suspend fun disconnect(): Result2<TelematicsError, Unit> =
        withSession { manager, _, callback -> manager.disconnect(callback) }

    /**
     * Nothing is reconnected. The call succeeds only when the manager reports an open connection.
     */
    override suspend fun resume(): Result2<TelematicsError, Unit> =
        if (store.sessionManager?.isConnected() == true) success(Unit) else failure(TelematicsError(KeylessManagerError.NotReadyToExecute))

    override suspend fun addStateListener(connectionStateListener: ConnectionStateListener?): Result2<TelematicsError, Unit> {
        val manager = store.sessionManager ?: return failure(TelematicsError(KeylessManagerError.NotReadyToConnect))
        // A null listener clears the current one. Otherwise the new listener replaces it.
        if (connectionStateListener == null) {
            manager.clearStateListener()
        } else {
            manager.setStateListener { state -> connectionStateListener.onConnectionStateChanged(state) }
        }
        return success(Unit)
    }

    /**
     * The single order's operation is sent as a set of one.
     */
    override suspend fun executeCommand(order: Orders.Order): Result2<TelematicsError, Unit> =
        withSession { manager, token, callback -> manager.execute(setOf(order.operation), token, callback) }

    /**
     * Reads the manager and token once. If either is missing, it returns NotReadyToConnect without
     * calling into the keyless stack.
     */
    private suspend fun withSession(
        call: (KeylessSessionManager, String, (Error?) -> Unit) -> Unit
    ): Result2<TelematicsError, Unit> {
        val manager = store.sessionManager
        val token = store.keylessToken
        if (manager == null || token == null) return failure(TelematicsError(KeylessManagerError.NotReadyToConnect))
        // The caller stays suspended until the callback runs. A null error means success, and any
        // other error is wrapped in TelematicsError.
        return suspendCoroutine { cont ->
            call(manager, token) { error -> cont.resume(if (error == null) success(Unit) else failure(TelematicsError(error))) }
        }
    }
}
