/*
 * Asks the Continental client to select the given virtual key and returns the client's Result2
 * unchanged. On success it holds the VirtualKey the client sends back, and on failure a select
 * error.
 */
package app.telematics2

import result.Result2
import com.solraria.kaas.core.VirtualKey
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.delegate.ContinentalClientSelectVirtualKeyError

class VirtualKeySelector(private val client: ContinentalClient) {
    suspend fun selectVirtualKey(virtualKey: VirtualKey): Result2<ContinentalClientSelectVirtualKeyError, VirtualKey> =
        client.selectVirtualKey(virtualKey)
}
