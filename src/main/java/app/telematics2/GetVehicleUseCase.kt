/*
 * Fetches a telematics AuthToken for a vehicle id from TelematicsRepository. execute passes the id
 * straight to the repository and returns its Result2, whose error side is a SessionState. The
 * dispatcher is Dispatchers.Default unless one is given, and it is handed to the DataUseCase base.
 */
package app.telematics2

import result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import telematics.repository.TelematicsRepository
import telematics.client.AuthToken
import telematics.client.SessionState
import usecase.DataUseCase

class GetVehicleUseCase(
    private val telematicsRepository: TelematicsRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : DataUseCase<GetVehicleUseCase.Params, SessionState, AuthToken>(defaultDispatcher) {

    override suspend fun execute(params: Params): Result2<SessionState, AuthToken> {
        return telematicsRepository.getTelematicsToken(params.vehicleId)
    }

    data class Params(
        val vehicleId: String
    ) : DataUseCase.Params()

}
