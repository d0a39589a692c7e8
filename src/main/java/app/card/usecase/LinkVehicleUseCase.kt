/*
 * Links a vehicle by VIN. It first resolves the session id, then passes an ObnoLorCardModel built
 * from that id and the VIN to CardRepository.
 */
package app.card.usecase

import app.card.repository.CardRepository
import auth.usecase.GetSessionIdUseCase
import result.Result2
import obnolor.LinkCardResult
import obnolor.ObnoLorCardModel
import obnolor.ScanState

class LinkVehicleUseCase(
    private val getUserIdUseCase: GetSessionIdUseCase,
    private val userRepository: CardRepository
) {

    fun linkVehicle(vin: String): Result2<ScanState, LinkCardResult> {
        // Any failure while resolving the user id is reported as a missing user id
        val userIdResult = when (val sessionIdResult = getUserIdUseCase.getSessionId()) {
            is Result2.Success -> Result2.Success(sessionIdResult.value)
            is Result2.Failure -> Result2.Failure(ScanState.MissingUserId)
        }
        // A failure already carries ScanState.MissingUserId, so it is returned as is and the
        // repository is not called.
        return when (userIdResult) {
            is Result2.Success -> userRepository.obnoLorCard(
                ObnoLorCardModel(
                    userId = userIdResult.value,
                    vin = vin
                )
            )
            is Result2.Failure -> userIdResult
        }
    }
}
