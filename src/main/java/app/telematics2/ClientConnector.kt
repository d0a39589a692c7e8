/*
 * Connects the Continental client and returns its connect error or Unit as is, adding no logic.
 */
package app.telematics2

import result.Result2
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.delegate.ContinentalClientConnectError

class ClientConnector(private val client: ContinentalClient) {
    suspend fun connect(): Result2<ContinentalClientConnectError, Unit> = client.connect()
}
