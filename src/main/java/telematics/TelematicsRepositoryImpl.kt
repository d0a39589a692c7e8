/*
 * Adapts a TelematicsClient to the ConnectionClient interface by forwarding each call and
 * returning the client's Result2 unchanged. initialize, pause, connect, disconnect and createOrder
 * switch to the injected dispatcher first. resume and addStateListener call the client directly on
 * the caller's coroutine context.
 */
package telematics

import android.app.Application
import result.Result2
import connection.ConnectionClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import command.Orders.Order
import client.TelematicsClient
import errors.TelematicsError as Error
import app.telematics.listener.ConnectionStateListener
import keyless.command.Logger2

class TelematicsRepositoryImpl
    (
    private val telematicsClient: TelematicsClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default

) : ConnectionClient {

    override suspend fun initialize(
        application: Application,
        apiKey: String,
        logger: Logger2?
    ): Result2<Error, Unit> = withContext(dispatcher) {
        return@withContext telematicsClient.initialize(application = application, apiKey = apiKey, logger = logger)
    }

    override suspend fun pause(): Result2<Error, Unit> = withContext(dispatcher) {
        return@withContext telematicsClient.isInitialized()
    }


    override suspend fun connect(): Result2<Error, Unit> = withContext(dispatcher) {
        return@withContext telematicsClient.connect()
    }

    override suspend fun disconnect(): Result2<Error, Unit> = withContext(dispatcher) {
        return@withContext telematicsClient.disconnect()
    }

    // Has no withContext, so the client call runs on whichever dispatcher the caller is using.
    override suspend fun resume(): Result2<Error, Unit> {
        return telematicsClient.resume()
    }

    override suspend fun addStateListener(connectionStateListener: ConnectionStateListener?): Result2<Error, Unit> {
        return telematicsClient.addStateListener(connectionStateListener = connectionStateListener)
    }

    // Hands the order straight to executeCommand; no checks are made here.
    override suspend fun createOrder(order: Order): Result2<Error, Unit> = withContext(dispatcher) {
        return@withContext telematicsClient.executeCommand(order)
    }

}
