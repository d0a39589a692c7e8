/*
 * Declares a suspending client for setup with an application, token and optional logger, for
 * connect, disconnect, pause and resume, for a nullable state listener, and for order creation.
 * Each call returns Result2 with a TelematicsError or Unit instead of throwing or returning data.
 */
package connection

import android.app.Application
import result.Result2
import command.Orders
import errors.TelematicsError as Error
import app.telematics.listener.ConnectionStateListener
import keyless.command.Logger2

interface ConnectionClient {

    suspend fun initialize(
        application: Application,
        token: String,
        logger: Logger2?
    ): Result2<Error, Unit>

    suspend fun connect(): Result2<Error, Unit>

    suspend fun disconnect(): Result2<Error, Unit>

    suspend fun pause(): Result2<Error, Unit>

    suspend fun resume(): Result2<Error, Unit>

    suspend fun addStateListener(
        connectionStateListener: ConnectionStateListener?
    ): Result2<Error, Unit>

    suspend fun createOrder(order: Orders.Order): Result2<Error, Unit>
}
