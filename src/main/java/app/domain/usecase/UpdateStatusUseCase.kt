/*
 * Passes a new activation state to the status repository and returns nothing.
 */
package app.domain.usecase

import app.mobility.ActivationState
import app.repository.StatusRepository

public class UpdateStatusUseCase(
    private val repository: StatusRepository,
) {
    public fun updateStatus(status: ActivationState) {
        repository.setStatus(status)
    }
}
