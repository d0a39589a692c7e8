package app.telematics2

import B2.a_2
import L5.x_2
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.delegate.ContinentalClientSelectVirtualKeyError

/**
 * Passes the chosen key to the client and returns the client's result unchanged.
 */
class VirtualKeySelector(private val client: ContinentalClient) {
    suspend fun selectVirtualKey(virtualKey: x_2): a_2<ContinentalClientSelectVirtualKeyError, x_2> =
        client.selectVirtualKey(virtualKey)
}
