package seat.code.android.core.telematics.continental.delegate

import B2.a_2
import F5.e_2
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.extension.await

internal class FinalizeContinentalClientDelegate(
    private val continentalClient: ContinentalClient,
    private val kaas: e_2
): ContinentalClient by continentalClient {
    suspend fun execute(): a_2<ContinentalClientFinalizeError, Unit> = closeSession()

    private suspend fun closeSession(): a_2<ContinentalClientFinalizeError, Unit> = await {
        // clear runs only if closeSession().a() returns normally. An exception from either call
        // becomes CloseSessionError.
        runCatching {
            kaas.closeSession().a()
            kaas.clear()
        }.fold(
            onSuccess = { a_2.c_2(Unit) },
            onFailure = { a_2.b_2(ContinentalClientFinalizeError.CloseSessionError(error = it)) }
        )
    }
}
