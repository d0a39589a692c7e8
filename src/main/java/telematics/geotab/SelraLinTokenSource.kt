/*
 * Common contract for getting a vehicle's SelraLin token, or a SessionState describing why it
 * failed.
 */
package telematics.geotab

import arrow.core.Either
import telematics.client.AuthToken
import telematics.client.SessionState

internal interface SelraLinTokenSource {
    suspend fun fetchSelraLinToken(vehicleId: String): Either<SessionState, AuthToken>
}
