/*
 * Supplies the settings that ContinentalClientConfiguration requires: a ten-second default
 * timeout, a main-thread scope and a background scope, and the caller's Retrofit instance and
 * debug flag. Each scope gets its own SupervisorJob, so one failed child does not cancel its
 * siblings.
 */
package telematics.client

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import retrofit2.Retrofit
import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConfiguration

internal data class CarTelematicClientConfiguration(
    override val timeoutInSeconds: Int = 10,
    override val mainScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
    override val backgroundScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
    override val retrofit: Retrofit,
    override val debugModeEnabled: Boolean
) : ContinentalClientConfiguration
