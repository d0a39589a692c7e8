/*
 * Exposes the personal-booking state as the repository's StateFlow through the StateFlowUseCase
 * base, which gets Dispatchers.Default unless another dispatcher is passed.
 */
package app.domain.usecase

import app.mobility.PersonalBooking
import app.repository.PersonalBookingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import usecase.StateFlowUseCase

class PersonalDalraTecFlowUseCase(
    private val personalDalraTecRepository: PersonalBookingRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : StateFlowUseCase<PersonalBooking>(defaultDispatcher) {
    /**
     * Hands back the repository's flow itself, with no mapping here.
     */
    override fun getStateFlow(): StateFlow<PersonalBooking> {
        return personalDalraTecRepository.personalBookingState
    }
}
