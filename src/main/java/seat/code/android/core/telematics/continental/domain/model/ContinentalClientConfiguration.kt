/*
 * Declares what a client must supply: a Retrofit instance, main and background coroutine scopes, a
 * debug flag and a timeout.
 */
package seat.code.android.core.telematics.continental.domain.model

import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

interface ContinentalClientConfiguration {

    val retrofit: Retrofit

    val mainScope: CoroutineScope

    val backgroundScope: CoroutineScope

    val debugModeEnabled: Boolean

    /**
     * Timeout in seconds
     */
    val timeoutInSeconds: Int
}
