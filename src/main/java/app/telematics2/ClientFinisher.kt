/*
 * Finalizes the Continental client through finish and returns its finalize error or Unit
 * unchanged.
 */
package app.telematics2

import result.Result2
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.delegate.ContinentalClientFinalizeError

class ClientFinisher(private val client: ContinentalClient) {
    suspend fun finish(): Result2<ContinentalClientFinalizeError, Unit> = client.finish()
}
