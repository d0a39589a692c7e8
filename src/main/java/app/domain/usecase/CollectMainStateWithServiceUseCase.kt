/*
 * Pairs each booking state with the selected user service and passes both to a callback whenever
 * either one changes.
 */
package app.domain.usecase

import app.mobility.BookingEvent
import app.model.UserService
import auth.usecase.ObserveSessionUseCase
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class CollectMainStateWithServiceUseCase(
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase
) {
    /**
     * Combine waits for a first value from both flows. The main-state StateFlow never completes,
     * so collect suspends until the calling coroutine is cancelled.
     */
    suspend fun execute(onCollected: suspend (BookingEvent, UserService?) -> Unit) {
        combine(
            getMainStateStreamUseCase.getMainState(),
            selectedUserServiceStreamUseCase.observeSession()
        ) { mainState, selectedUserService ->

            onCollected(mainState, selectedUserService)

        }.collect()
    }
}
