/*
 * Sends an unlock command through the Continental client and returns its command error or Unit.
 */
package app.telematics2

import result.Result2
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.delegate.ContinentalClientCommandError

class ClientUnlocker(private val client: ContinentalClient) {
    suspend fun unlock(): Result2<ContinentalClientCommandError, Unit> = client.unlock()
}
