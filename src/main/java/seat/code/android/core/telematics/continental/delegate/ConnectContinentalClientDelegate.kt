/*
 * Connects to the vehicle through the KaaS client and turns its asynchronous RxJava result into a
 * suspending call that returns Result2. execute calls connectToVehicle, which publishes Connecting
 * through the state use case, subscribes to the connect stream on the IO scheduler and suspends
 * until a callback resumes it. Every outcome publishes Connected or Disconnected before the caller
 * is resumed: a successful result, an unsuccessful result, a stream error, or a throw while
 * setting up the subscription. Other ContinentalClient members, including the configuration read
 * here, resolve to the wrapped client through Kotlin class delegation.
 */
package seat.code.android.core.telematics.continental.delegate

import result.Result2
import result.failure
import result.success
import client.KaasClient
import kotlinx.coroutines.suspendCancellableCoroutine
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConnectionState
import seat.code.android.core.telematics.continental.domain.usecase.SetContinentalClientStateUseCase
import seat.code.android.core.telematics.continental.extension.await
import seat.code.android.core.telematics.continental.extension.resumeIfActive
import logging.Logger as Logger2

class ConnectContinentalClientDelegate(
    private val continentalClient: ContinentalClient,
    private val kaas: KaasClient,
    private val setContinentalClientStateUseCase: SetContinentalClientStateUseCase
) : ContinentalClient by continentalClient {

    /**
     * Returns Success(Unit) once connected, or Failure with ErrorConnectingToVehicle; no retry is
     * attempted.
     */
    suspend fun execute(): Result2<ContinentalClientConnectError, Unit> {
        return connectToVehicle()
    }

    private suspend fun connectToVehicle(): Result2<ContinentalClientConnectError, Unit> {
        return await {
            // The coroutine stays suspended until a subscribe callback or the setup-failure branch
            // below resumes it, and cancelling the caller cancels this continuation.
            suspendCancellableCoroutine { continuation ->
                setContinentalClientState(ContinentalClientConnectionState.Connecting)

                Logger2.log("CONTINENTAL -> CONNECTING to Vehicle")

                // The try catches a synchronous throw from connect, stream or subscribe, so it
                // becomes a typed failure rather than escaping the suspend block.
                val connection = try {
                    success(
                        kaas.connect(
                            timeoutInSeconds = configuration.timeoutInSeconds
                        ).stream().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({ result ->
                            if (result.isSuccessful) {
                                Logger2.log("CONTINENTAL -> CONNECTED to Vehicle")

                                setContinentalClientState(ContinentalClientConnectionState.Connected)

                                continuation.resumeIfActive {
                                    success(Unit)
                                }
                            } else {
                                // A completed but unsuccessful result carries no throwable, so a
                                // RuntimeException is created to fill the required error field.
                                Logger2.log("CONTINENTAL -> ERROR CONNECTING to Vehicle - Result: $result")

                                setContinentalClientState(ContinentalClientConnectionState.Disconnected)

                                continuation.resumeIfActive {
                                    failure(
                                        ContinentalClientConnectError.ErrorConnectingToVehicle(
                                            "unknown -> not successful",
                                            RuntimeException("ERROR_UNKNOWN")
                                        )
                                    )
                                }
                            }
                        }, { error: Throwable ->
                            Logger2.log("CONTINENTAL -> ERROR CONNECTING to Vehicle: $error")

                            setContinentalClientState(ContinentalClientConnectionState.Disconnected)

                            continuation.resumeIfActive {
                                // The message is built from the cause, not the error itself: a
                                // cause of IOException("timeout") gives "IOException timeout", and
                                // a missing cause gives "UNKNOWN UNKNOWN".
                                val message = "${(error.cause?.javaClass?.simpleName ?: "UNKNOWN")} ${
                                    error.cause?.message ?: "UNKNOWN"
                                }"

                                failure(
                                    ContinentalClientConnectError.ErrorConnectingToVehicle(
                                        message,
                                        error
                                    )
                                )
                            }
                        })
                    )
                } catch (throwable: Throwable) {
                    failure(throwable)
                }

                when (connection) {
                    // The subscriber above resumes with the connection's result.
                    is Result2.Success -> Unit
                    is Result2.Failure -> {
                        // This branch runs when setting up the subscription threw, so the
                        // callbacks may never run and the coroutine has to be resumed here.
                        val error = connection.value

                        Logger2.log("CONTINENTAL -> ERROR CONNECTING to Vehicle - Throwable: $error")

                        setContinentalClientState(ContinentalClientConnectionState.Disconnected)

                        // Uses the same cause-based message format as the stream-error path.
                        val message = "${(error.cause?.javaClass?.simpleName ?: "UNKNOWN")} ${
                            error.cause?.message ?: "UNKNOWN"
                        }"

                        continuation.resumeIfActive {
                            failure(ContinentalClientConnectError.ErrorConnectingToVehicle(message, error))
                        }
                    }
                }
            }
        }
    }

    /**
     * All state changes go through this one use case, so each outcome is reported the same way.
     */
    private fun setContinentalClientState(state: ContinentalClientConnectionState) {
        setContinentalClientStateUseCase.execute(state = state)
    }
}
