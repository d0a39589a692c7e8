/*
 * Obtains an AuthToken for a vehicle by id, failing with a SessionState.
 */
package telematics.repository

import result.Result2
import telematics.client.AuthToken
import telematics.client.SessionState

interface TelematicsRepository {

    suspend fun getTelematicsToken(vehicleId: String): Result2<SessionState, AuthToken>
}
