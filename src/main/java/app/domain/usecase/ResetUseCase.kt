/*
 * Resets booking state through the repository, with Outcome.Cancelled as the default reason.
 */
package app.domain.usecase

import app.mobility.Outcome
import app.repository.BookingStateRepository

public class ResetUseCase(
    private val repository: BookingStateRepository
) {
    public fun reset(resetReason: Outcome = Outcome.Cancelled) {
        repository.reset(resetReason)
    }
}
