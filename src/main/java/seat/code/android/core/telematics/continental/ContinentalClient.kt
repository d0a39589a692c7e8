/*
 * Declares what a telematics client offers: virtual keys, door commands and the vehicle link.
 * Every operation suspends and returns a Result2 whose error type belongs to that operation.
 * Failures arrive as values that callers can match on or unwrap with bind inside result.
 */
package seat.code.android.core.telematics.continental

import com.solraria.kaas.logging.Logger
import kotlinx.coroutines.flow.StateFlow
import result.Result2
import seat.code.android.core.telematics.continental.delegate.ContinentalClientCommandError
import seat.code.android.core.telematics.continental.delegate.ContinentalClientConnectError
import seat.code.android.core.telematics.continental.delegate.ContinentalClientDisconnectError
import seat.code.android.core.telematics.continental.delegate.ContinentalClientFinalizeError
import seat.code.android.core.telematics.continental.delegate.ContinentalClientGetVirtualKeysError
import seat.code.android.core.telematics.continental.delegate.ContinentalClientInitializeError
import seat.code.android.core.telematics.continental.delegate.ContinentalClientSelectVirtualKeyError
import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConfiguration
import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConnectionState
import com.solraria.kaas.core.VirtualKey

/**
 * The car telematics client: a key session with the key SDK, then the vehicle's Bluetooth unit.
 */
interface ContinentalClient {
    val configuration: ContinentalClientConfiguration

    /**
     * A StateFlow always holds a value. A new collector gets the current connection state at once,
     * then each change.
     */
    val connectionStateStream: StateFlow<ContinentalClientConnectionState>

    suspend fun initialize(
        configuration: ContinentalClientConfiguration,
        logger: Logger
    ): Result2<ContinentalClientInitializeError, Unit>

    suspend fun getVirtualKeys(): Result2<ContinentalClientGetVirtualKeysError, List<VirtualKey>>

    /**
     * Success carries a VirtualKey, so callers get the selected key back from the client.
     */
    suspend fun selectVirtualKey(virtualKey: VirtualKey): Result2<ContinentalClientSelectVirtualKeyError, VirtualKey>

    /**
     * lock and unlock share ContinentalClientCommandError, so one error mapping serves both
     * commands.
     */
    suspend fun lock(): Result2<ContinentalClientCommandError, Unit>

    suspend fun unlock(): Result2<ContinentalClientCommandError, Unit>

    suspend fun connect(): Result2<ContinentalClientConnectError, Unit>

    suspend fun disconnect(): Result2<ContinentalClientDisconnectError, Unit>

    suspend fun finish(): Result2<ContinentalClientFinalizeError, Unit>
}
