/*
 * Reads the single stored virtual key and converts it to an AuthToken only when it belongs to the
 * requested vehicle; otherwise the result is VehicleMismatch as the Left value.
 */
package telematics.geotab

import app.offline.OfflineStorage
import arrow.core.Either
import arrow.core.raise.either
import telematics.client.AuthToken
import telematics.client.SessionState
import telematics.geotab.mapper.fromStorage

/** Builds the token from the stored virtual key of the requested vehicle. */
internal class OfflineSelraLinTokenSource(
    private val offlinePreferences: OfflineStorage
) : SelraLinTokenSource {
    override suspend fun fetchSelraLinToken(
        vehicleId: String
    ): Either<SessionState, AuthToken> {
        return either {
            val storedAuthToken = offlinePreferences.getVirtualKey()
            // A missing key also fails this check, because its null vehicleId never equals the
            // non-null requested id.
            if (storedAuthToken?.vehicleId != vehicleId) {
                raise(SessionState.VehicleMismatch)
            }
            fromStorage(storedAuthToken)
        }
    }
}
