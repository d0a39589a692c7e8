/*
 * Disconnects the Continental client and returns its disconnect error or Unit as is, adding no
 * logic.
 */
package app.telematics2

import result.Result2
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.delegate.ContinentalClientDisconnectError

class ClientDisconnector(private val client: ContinentalClient) {
    suspend fun disconnect(): Result2<ContinentalClientDisconnectError, Unit> = client.disconnect()
}
