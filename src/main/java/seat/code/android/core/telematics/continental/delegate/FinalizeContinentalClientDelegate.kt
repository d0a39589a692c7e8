/*
 * Ends the Continental session through KaasClient and then clears it, wrapping both steps in
 * await. Any thrown failure is reported as CloseSessionError, and all other ContinentalClient
 * members are forwarded to the wrapped client.
 */
package seat.code.android.core.telematics.continental.delegate

import result.Result2
import result.failure
import result.success
import client.KaasClient
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.extension.await

internal class FinalizeContinentalClientDelegate(
    private val continentalClient: ContinentalClient,
    private val kaas: KaasClient
): ContinentalClient by continentalClient {
    suspend fun execute(): Result2<ContinentalClientFinalizeError, Unit> = closeSession()

    private suspend fun closeSession(): Result2<ContinentalClientFinalizeError, Unit> = await {
        // clear runs only if closeSession().result() returns normally. An exception from either call
        // becomes CloseSessionError.
        runCatching {
            // The value that result() returns is ignored; the only thing that matters is whether
            // it throws.
            kaas.closeSession().result()
            kaas.clear()
        }.fold(
            onSuccess = { success(Unit) },
            onFailure = { failure(ContinentalClientFinalizeError.CloseSessionError(error = it)) }
        )
    }
}
