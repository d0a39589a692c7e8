/*
 * Selects a virtual key on the KaaS client and records the outcome in the shared connection state.
 * execute forwards to selectVehicleKey, which sets SelectingVirtualKey before the request. It then
 * sets VirtualKeySelected on success, or Disconnected on any thrown error, which it wraps in
 * ContinentalClientSelectVirtualKeyError. Every other ContinentalClient member is forwarded to the
 * wrapped continentalClient through Kotlin class delegation.
 */
package seat.code.android.core.telematics.continental.delegate

import result.Result2
import result.failure
import result.success
import client.KaasClient
import com.solraria.kaas.core.VirtualKey
import model.toRequest
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConnectionState
import seat.code.android.core.telematics.continental.domain.usecase.SetContinentalClientStateUseCase
import seat.code.android.core.telematics.continental.extension.await
import logging.Logger as Logger2

internal class SelectVirtualKeyContinentalClientDelegate(
    private val continentalClient: ContinentalClient,
    private val kaas: KaasClient,
    private val setContinentalClientStateUseCase: SetContinentalClientStateUseCase
) : ContinentalClient by continentalClient {

    suspend fun execute(virtualKey: VirtualKey) = selectVehicleKey(virtualKey)

    private suspend fun selectVehicleKey(key: VirtualKey): Result2<ContinentalClientSelectVirtualKeyError, VirtualKey> =
        await {
            Logger2.log("CONTINENTAL -> SELECTING Virtual Key")

            // This is set before the request so that observers see the in-progress state for the
            // whole call; either branch below replaces it.
            setContinentalClientState(ContinentalClientConnectionState.SelectingVirtualKey)

            // Any Throwable from toRequest, selectVirtualKey or result() is caught and turned into
            // a failure value, so the when below handles both outcomes as data.
            val result: Result2<Throwable, VirtualKey> = try {
                success(
                    kaas
                        .selectVirtualKey(key.toRequest())
                        .result()
                )
            } catch (throwable: Throwable) {
                failure(throwable)
            }

            when (result) {
                is Result2.Success -> {
                    setContinentalClientState(ContinentalClientConnectionState.VirtualKeySelected)

                    success(result.value)
                }
                is Result2.Failure -> {
                    val throwable = result.error

                    setContinentalClientState(ContinentalClientConnectionState.Disconnected)

                    // The message is built from the throwable's cause, not from the throwable
                    // itself: a cause of IllegalStateException("timeout") gives
                    // "IllegalStateException timeout", and no cause gives "UNKNOWN UNKNOWN". The
                    // full throwable is kept as error.
                    failure(
                        ContinentalClientSelectVirtualKeyError.ErrorSelectingVehicleKey(
                            message = "${(throwable.cause?.javaClass?.simpleName ?: "UNKNOWN")} ${throwable.cause?.message ?: "UNKNOWN"}",
                            error = throwable
                        )
                    )
                }
            }
        }

    /**
     * All state changes in this class pass through here straight to the use case.
     */
    private fun setContinentalClientState(state: ContinentalClientConnectionState) =
        setContinentalClientStateUseCase.execute(state)
}
