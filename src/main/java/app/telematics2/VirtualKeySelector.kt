package app.telematics2

import result.Result2 as a_2
import com.solraria.kaas.core.VirtualKey as x_2
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.delegate.ContinentalClientSelectVirtualKeyError

/**
 * Passes the chosen key to the client and returns the client's result unchanged.
 */
class VirtualKeySelector(private val client: ContinentalClient) {
    suspend fun selectVirtualKey(virtualKey: x_2): a_2<ContinentalClientSelectVirtualKeyError, x_2> =
        client.selectVirtualKey(virtualKey)
}
