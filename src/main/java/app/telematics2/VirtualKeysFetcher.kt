package app.telematics2

import B2.a_2
import L5.x_2
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.delegate.ContinentalClientGetVirtualKeysError

/**
 * Returns the client's key list unchanged, with no filtering or reordering here.
 */
class VirtualKeysFetcher(private val client: ContinentalClient) {
    suspend fun fetchVirtualKeys(): a_2<ContinentalClientGetVirtualKeysError, List<x_2>> =
        client.getVirtualKeys()
}
