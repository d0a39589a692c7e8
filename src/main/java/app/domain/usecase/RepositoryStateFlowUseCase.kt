/*
 * Exposes the booking dates as the repository's StateFlow, so collectors get the latest value as
 * soon as they subscribe.
 */
package app.domain.usecase

import app.mobility.BookingDates
import app.repository.BookingDatesRepository
import kotlinx.coroutines.flow.StateFlow

class RepositoryStateFlowUseCase(private val repository: BookingDatesRepository) {
    fun getState(): StateFlow<BookingDates> = repository.stateFlow
}
