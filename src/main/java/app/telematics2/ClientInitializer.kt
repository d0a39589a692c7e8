/*
 * Initializes the Continental client with a configuration fixed at construction and a logger
 * supplied on each call. The client's Result2 is returned unchanged. Because the configuration is
 * stored, every initialize call on one instance uses the same settings.
 */
package app.telematics2

import result.Result2
import com.solraria.kaas.logging.Logger
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.delegate.ContinentalClientInitializeError
import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConfiguration

class ClientInitializer(
    private val client: ContinentalClient,
    private val configuration: ContinentalClientConfiguration,
) {
    suspend fun initialize(logger: Logger): Result2<ContinentalClientInitializeError, Unit> =
        client.initialize(configuration, logger)
}
