/*
 * Disconnects from the vehicle through KaasClient and records the Disconnected state only when the
 * disconnect is confirmed. Every ContinentalClient member is forwarded to the wrapped client. Only
 * execute is added, and it runs the disconnect inside await and maps the outcome into a Result2.
 */
package seat.code.android.core.telematics.continental.delegate

import result.Result2
import result.failure
import result.success
import client.KaasClient
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConnectionState
import seat.code.android.core.telematics.continental.domain.usecase.SetContinentalClientStateUseCase
import seat.code.android.core.telematics.continental.extension.await

internal class DisconnectContinentalClientDelegate(
    private val continentalClient: ContinentalClient,
    private val kaas: KaasClient,
    private val setContinentalClientStateUseCase: SetContinentalClientStateUseCase
): ContinentalClient by continentalClient {

    suspend fun execute(): Result2<ContinentalClientDisconnectError, Unit> = disconnectFromVehicle()

    private suspend fun disconnectFromVehicle(): Result2<ContinentalClientDisconnectError, Unit> = await {
        logging.Logger.log("CONTINENTAL -> DISCONNECTING from Vehicle")

        runCatching {
            // If disconnect() or result() throws, runCatching catches it and onFailure turns it
            // into ErrorDisconnectingFromVehicle with that cause.
            val isVehicleDisconnected = kaas.disconnect().result()

            isVehicleDisconnected
        }.fold(
            onSuccess = { isVehicleDisconnected ->
                when (isVehicleDisconnected) {
                    true -> {
                        // The state changes only on true, so a failed disconnect leaves the stored
                        // state as it was.
                        setContinentalClientState(connectionState = ContinentalClientConnectionState.Disconnected)

                        success(Unit)
                    }
                    // A false reply brings no exception of its own, so a RuntimeException with the
                    // message false is made to serve as the cause.
                    false -> failure(ContinentalClientDisconnectError.ErrorDisconnectingFromVehicle(RuntimeException("false")))
                }
            },
            onFailure = { failure(ContinentalClientDisconnectError.ErrorDisconnectingFromVehicle(it)) }
        )
    }

    private fun setContinentalClientState(connectionState: ContinentalClientConnectionState) = setContinentalClientStateUseCase.execute(connectionState)
}
