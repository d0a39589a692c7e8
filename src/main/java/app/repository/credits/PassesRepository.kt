package app.repository.credits

import arrow.core.Either
import domain.model.ChargeState
import domain.model.SelectedPass

/**
 * Passes repository.
 */
interface PassesRepository {

    /**
     * Get selected pass.
     */
    suspend fun getSelectedPass(serviceId: String): Either<ChargeState, SelectedPass>
}
