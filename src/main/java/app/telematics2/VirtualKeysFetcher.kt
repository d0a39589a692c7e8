/*
 * Fetches the list of virtual keys from the Continental client and returns either its get-keys
 * error or that list, unchanged.
 */
package app.telematics2

import result.Result2
import com.solraria.kaas.core.VirtualKey
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.delegate.ContinentalClientGetVirtualKeysError

class VirtualKeysFetcher(private val client: ContinentalClient) {
    suspend fun fetchVirtualKeys(): Result2<ContinentalClientGetVirtualKeysError, List<VirtualKey>> =
        client.getVirtualKeys()
}
