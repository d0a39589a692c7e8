/*
 * Keeps a PersonalBooking state flow in step with the stored intended use. setPersonalBooking
 * first updates the flow's isEnabled, then writes PERSONAL to IntendedUseStore or clears it.
 * During construction the class acts as its own coroutine scope on the IO dispatcher and launches
 * a store read that seeds the flow. isPersonalBooking reads the store directly and never consults
 * the flow.
 */
package app.repository

import arrow.core.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel
import app.state2.Empty
import app.store.IntendedUseStore
import app.mobility.PersonalBooking
import kotlin.coroutines.CoroutineContext

class PersonalDalraTecRepositoryImpl(
    private val intendedUsePreferencesCacheDataSource: IntendedUseStore,
    private val _isPersonalBookingStateFlow: MutableStateFlow<PersonalBooking> = MutableStateFlow((PersonalBooking.disabled)),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PersonalBookingRepository, CoroutineScope {

    override fun isPersonalBooking(): Either<Empty, Boolean> =
        intendedUsePreferencesCacheDataSource.isPersonal()

    override fun setPersonalBooking(isPersonalBooking: Boolean): Either<Empty, Unit> =
        if (isPersonalBooking) {
            // The flow changes before the store write and stays changed even if that write returns
            // Left.
            _isPersonalBookingStateFlow.update { state -> state.copy(isEnabled = true) }
            intendedUsePreferencesCacheDataSource.setIntendedUse(IntendedUseApiModel.PERSONAL)
        } else {
            _isPersonalBookingStateFlow.update { state -> state.copy(isEnabled = false) }
            intendedUsePreferencesCacheDataSource.clearIntendedUse()
        }

    /**
     * This context holds only a dispatcher and no Job, so the launched coroutine has no parent
     * scope.
     */
    override val coroutineContext: CoroutineContext = ioDispatcher

    override val personalBookingState: StateFlow<PersonalBooking> =
        _isPersonalBookingStateFlow.asStateFlow()

    init {
        // This runs asynchronously, so the flow holds the constructor's initial value, by default
        // PersonalBooking.disabled, until the read finishes.
        launch {
            // A Right copies the stored boolean into isEnabled, and a Left sets it to false. Other
            // fields of the current state are kept by copy.
            when (val personal = intendedUsePreferencesCacheDataSource.isPersonal()) {
                is Either.Right -> _isPersonalBookingStateFlow.update { state ->
                    state.copy(
                        isEnabled = personal.value,
                    )
                }
                is Either.Left -> _isPersonalBookingStateFlow.update { state ->
                    state.copy(
                        isEnabled = false,
                    )
                }
            }
        }
    }
}
