/*
 * The contract of the vehicle telematics client. All calls are suspend functions, so they run from
 * a coroutine, and each one returns either a TelematicsError or Unit, never a value.
 * Initialisation takes the application, an API key and an optional logger.
 */
package client

import android.app.Application
import app.telematics.listener.ConnectionStateListener
import command.Orders
import errors.TelematicsError
import keyless.command.Logger2
import result.Result2

/**
 * The car telematics client behind ConnectionClient: every call reports a TelematicsError or Unit.
 */
interface TelematicsClient {
    /**
     * The logger may be null.
     */
    suspend fun initialize(application: Application, apiKey: String, logger: Logger2?): Result2<TelematicsError, Unit>
    suspend fun isInitialized(): Result2<TelematicsError, Unit>
    suspend fun connect(): Result2<TelematicsError, Unit>
    suspend fun disconnect(): Result2<TelematicsError, Unit>
    suspend fun resume(): Result2<TelematicsError, Unit>
    /**
     * The listener parameter is nullable.
     */
    suspend fun addStateListener(connectionStateListener: ConnectionStateListener?): Result2<TelematicsError, Unit>
    /**
     * Sends one Orders.Order to the vehicle; success carries no data beyond Unit.
     */
    suspend fun executeCommand(order: Orders.Order): Result2<TelematicsError, Unit>
}
