/*
 * Sends a lock command through the Continental client and returns its command error or Unit.
 */
package app.telematics2

import result.Result2
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.delegate.ContinentalClientCommandError

class ClientLocker(private val client: ContinentalClient) {
    suspend fun lock(): Result2<ContinentalClientCommandError, Unit> = client.lock()
}
