package app.telematics2

import result.Result2 as a_2
import com.solraria.kaas.core.VirtualKey as x_2
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.delegate.ContinentalClientGetVirtualKeysError

/**
 * Returns the client's key list unchanged, with no filtering or reordering here.
 */
class VirtualKeysFetcher(private val client: ContinentalClient) {
    suspend fun fetchVirtualKeys(): a_2<ContinentalClientGetVirtualKeysError, List<x_2>> =
        client.getVirtualKeys()
}
