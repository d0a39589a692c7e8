/*
 * Translates each telematics order into a call on one injected use case and reports the outcome as
 * a Result2 holding an OrderResult. Every path has the same shape: the use case's Success payload
 * is dropped and replaced by a fixed OrderResult naming the step. A Failure is returned unchanged,
 * so callers see the use case's own TelematicsError. dispatchCommand is the entry point for
 * orders; the status checks and the listener registration are called directly.
 */
package app.telematics

import android.app.Application
import errors.TelematicsError as Error
import command.OrderResult
import command.Orders
import result.Result2
import app.telematics.listener.ConnectionStateListener
import keyless.command.Logger2
import app.telematics4.ConnectUseCase
import app.telematics4.DisconnectUseCase
import app.telematics4.GetStatusUseCase
import app.telematics4.InitializeUseCase
import app.telematics4.ListenConnectionStateUseCase
import app.telematics4.ResetUseCase
import app.telematics4.SubmitOrderUseCase

class TelematicsExecutor
constructor(
    private val connectTelematicsUseCase: ConnectUseCase,
    private val initializeTelematicsUseCase: InitializeUseCase,
    private val executeTelematicsCommandUseCase: SubmitOrderUseCase,
    private val disconnectTelematicsUseCase: DisconnectUseCase,
    private val isTelematicInitializedUseCase: ResetUseCase,
    private val setConnectionStateListenerUseCase: ListenConnectionStateUseCase,
    private val isConnectedTelematicsUseCase: GetStatusUseCase,
) {

    // This when is an expression with no else branch, so it compiles only while these four cases
    // cover every Orders subtype. Adding a subtype means adding a branch here.
    suspend fun dispatchCommand(command: Orders): Result2<Error, OrderResult> = when (command) {
        is Orders.Initialize -> initializeTelematics(command.application, command.token, command.logger)
        is Orders.Connect -> connectTelematics()
        is Orders.Order -> executeTelematicsCommand(command)
        is Orders.Disconnect -> disconnectTelematics()
    }

    private suspend fun connectTelematics(): Result2<Error, OrderResult> =
        when (val result = connectTelematicsUseCase()) {
            is Result2.Success -> Result2.Success(OrderResult.Connected)
            is Result2.Failure -> result
        }

    private suspend fun disconnectTelematics(): Result2<Error, OrderResult> =
        when (val result = disconnectTelematicsUseCase()) {
            is Result2.Success -> Result2.Success(OrderResult.Disconnected)
            is Result2.Failure -> result
        }

    private suspend fun executeTelematicsCommand(command: Orders.Order): Result2<Error, OrderResult> {
        // On success, the same order object is echoed back inside CommandExecuted, so the caller
        // can match the result to the order it sent.
        val result = executeTelematicsCommandUseCase(SubmitOrderUseCase.Params(command))
        return when (result) {
            is Result2.Success -> Result2.Success(OrderResult.CommandExecuted(command))
            is Result2.Failure -> result
        }
    }

    private suspend fun initializeTelematics(
        application: Application,
        token: String,
        logger: Logger2
    ): Result2<Error, OrderResult> = when (val result = initializeTelematicsUseCase(InitializeUseCase.Params(token, application, logger))) {
        is Result2.Success -> Result2.Success(OrderResult.Initialized)
        is Result2.Failure -> result
    }

    suspend fun isConnected(): Result2<Error, OrderResult> {
        val result = isConnectedTelematicsUseCase()
        return when (result) {
            is Result2.Success -> Result2.Success(OrderResult.Connected)
            is Result2.Failure -> result
        }
    }

    suspend fun isInitialized(): Result2<Error, OrderResult> {
        // The status comes from the ResetUseCase instance held in isTelematicInitializedUseCase.
        // Any Success becomes Initialized, whatever its payload.
        val result = isTelematicInitializedUseCase()
        return when (result) {
            is Result2.Success -> Result2.Success(OrderResult.Initialized)
            is Result2.Failure -> result
        }
    }

    suspend fun setConnectionStateListener(connectionStateListener: ConnectionStateListener): Result2<Error, Unit> =
        setConnectionStateListenerUseCase(ListenConnectionStateUseCase.Params(connectionStateListener))
}
