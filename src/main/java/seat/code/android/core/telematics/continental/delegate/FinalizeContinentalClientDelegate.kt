package seat.code.android.core.telematics.continental.delegate

import result.Result2 as a_2
import result.failure
import result.success
import client.KaasClient as e_2
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.extension.await

internal class FinalizeContinentalClientDelegate(
    private val continentalClient: ContinentalClient,
    private val kaas: e_2
): ContinentalClient by continentalClient {
    suspend fun execute(): a_2<ContinentalClientFinalizeError, Unit> = closeSession()

    private suspend fun closeSession(): a_2<ContinentalClientFinalizeError, Unit> = await {
        // clear runs only if closeSession().result() returns normally. An exception from either call
        // becomes CloseSessionError.
        runCatching {
            kaas.closeSession().result()
            kaas.clear()
        }.fold(
            onSuccess = { success(Unit) },
            onFailure = { failure(ContinentalClientFinalizeError.CloseSessionError(error = it)) }
        )
    }
}
