/*
 * Fetches the vehicle's virtual keys from the KaaS client and returns them as a Result2,
 * publishing connection state through the state use case along the way. The callback-based
 * subscription is bridged into a suspending call inside await. State moves from GettingVirtualKeys
 * to VirtualKeysGot on a non-empty list, or to Disconnected on an empty list or an error. All
 * other ContinentalClient members are forwarded to the wrapped client by delegation.
 */
package seat.code.android.core.telematics.continental.delegate

import client.KaasCallback
import client.KaasClient
import com.solraria.kaas.core.VirtualKey
import kotlin.coroutines.resume
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger as Logger2
import result.Result2
import result.failure
import result.success
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConnectionState
import seat.code.android.core.telematics.continental.domain.usecase.SetContinentalClientStateUseCase
import seat.code.android.core.telematics.continental.extension.await

/**
 * Implements ContinentalClient by delegating to continentalClient, so execute is the only
 * behaviour this class adds.
 */
internal class GetVirtualKeysContinentalClientDelegate(
    private val continentalClient: ContinentalClient,
    private val kaas: KaasClient,
    private val setContinentalClientStateUseCase: SetContinentalClientStateUseCase
) : ContinentalClient by continentalClient {

    suspend fun execute(): Result2<ContinentalClientGetVirtualKeysError, List<VirtualKey>> =
        getVehicleKeys()

    private suspend fun getVehicleKeys(): Result2<ContinentalClientGetVirtualKeysError, List<VirtualKey>> =
        await {
            setContinentalClientState(
                state = ContinentalClientConnectionState.GettingVirtualKeys
            )
            Logger2.log("CONTINENTAL -> GETTING Virtual Keys")
            // Suspends until one of the two callbacks resumes the continuation with a success or
            // failure result.
            suspendCancellableCoroutine { continuation ->
                kaas.getVirtualKeys().subscribe(object : KaasCallback<List<VirtualKey>> {

                    override fun onSuccess(virtualKeys: List<VirtualKey>) {
                        // When the coroutine is no longer active, the whole branch is skipped,
                        // including the state change, so this method makes no further state update
                        // for a cancelled caller.
                        if (continuation.context.isActive) {
                            // An empty list is reported as the NoVirtualKeysFound failure rather
                            // than as an empty success.
                            if (virtualKeys.isEmpty()) {
                                Logger2.log("CONTINENTAL -> No Virtual Keys found")
                                setContinentalClientState(ContinentalClientConnectionState.Disconnected)
                                continuation.resume(
                                    failure(
                                        ContinentalClientGetVirtualKeysError.NoVirtualKeysFound
                                    )
                                )
                            } else {
                                Logger2.log("CONTINENTAL -> [${virtualKeys.size}] Virtual Keys found")
                                setContinentalClientState(ContinentalClientConnectionState.VirtualKeysGot)
                                continuation.resume(success(virtualKeys))
                            }
                        }
                    }

                    override fun onFailure(error: Throwable) {
                        Logger2.log("CONTINENTAL -> ERROR GETTING Virtual Keys")
                        // Unlike onSuccess, this sets the state to Disconnected even when the
                        // coroutine is no longer active.
                        setContinentalClientState(ContinentalClientConnectionState.Disconnected)
                        if (continuation.context.isActive) {
                            // The message is built from error.cause rather than from error itself,
                            // so an error with no cause yields "UNKNOWN UNKNOWN", while the
                            // original throwable is still passed along with it.
                            continuation.resume(
                                failure(
                                    ContinentalClientGetVirtualKeysError.ErrorGettingVehicleKey(
                                        "${error.cause?.javaClass?.simpleName ?: "UNKNOWN"} ${error.cause?.message ?: "UNKNOWN"}",
                                        error
                                    )
                                )
                            )
                        }
                    }
                })
            }
        }

    /**
     * All three state changes in this class go through this helper, which forwards the state to
     * the use case.
     */
    private fun setContinentalClientState(
        state: ContinentalClientConnectionState
    ) = setContinentalClientStateUseCase.execute(state = state)
}
