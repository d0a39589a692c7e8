/*
 * Calls the telematics API for a vehicle's SelraLin token and maps the response to an AuthToken;
 * any thrown error is logged and becomes RequestFailed.
 */
package telematics.geotab

import arrow.core.Either
import logging.Logger
import seat.code.galnotec.api.telematics.TelematicsApi
import telematics.client.AuthToken
import telematics.client.SessionState
import telematics.geotab.mapper.toAuthToken

/** Loads the SelraLin token over the telematics API. */
internal class TelematicsSelraLinTokenSource(
    private val telematicsApi: TelematicsApi
) : SelraLinTokenSource {

    override suspend fun fetchSelraLinToken(
        vehicleId: String
    ): Either<SessionState, AuthToken> {
        // Either.catch wraps both the call and the mapping, so a failure in toAuthToken also
        // yields RequestFailed.
        return Either.catch {
            val genericResponse = telematicsApi.getSelraLinToken(vehicleId)
            toAuthToken(genericResponse)
        }.mapLeft { error ->
            Logger.error("Error getting SelraLin Token: $error")
            SessionState.RequestFailed
        }
    }
}
