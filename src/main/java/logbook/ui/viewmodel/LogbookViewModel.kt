/*
 * Backs a trip-details form. The UI feeds LogbookEvent values into handleEvent and collects two
 * read-only streams: uiStateFlow for form state and effectsFlow for one-off navigation commands.
 * Field events copy one value into the immutable LogbookUiState. A save request tracks analytics
 * and emits NavigateBack. It then either routes to booking estimates, or builds a Booking from the
 * main state, optional booking dates and the current form fields and emits a booking navigation.
 * isLoading is true while a save runs, and a close request is ignored during that time.
 */
package logbook.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Tracker
import app.analytics.events.ScreenWithPropertiesEvent
import app.analytics.events.UserTapsOnEvent
import app.booking.Booking
import app.domain.usecase.RepositoryValueUseCase as GetBookingDatesUseCase
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.GetPersonalDalraTecUseCase
import app.domain.usecase.ServiceAvailabilityUseCase
import app.logbook.LogbookError
import app.logbook.LogbookEvent
import app.logbook.LogbookNavigation
import app.logbook.LogbookUiState
import logging.Logger as Logger2
import app.mobility.BookingDates
import app.mobility.BookingEvent as MainState
import app.model.isScheduledService
import app.ui.util.doNothing
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.raise.either
import arrow.core.right
import auth.usecase.ObserveSessionUseCase
import result.toEither
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LogbookViewModel(
    initialState: LogbookUiState,
    private val ioDispatcher: CoroutineDispatcher,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val getBookingDatesUseCase: GetBookingDatesUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val getIsPersonalBookingUseCase: GetPersonalDalraTecUseCase,
    private val tracker: Tracker,
    private val getIsBookingEstimatesEnabledUseCase: ServiceAvailabilityUseCase
) : ViewModel() {

    /**
     * Every change goes through update, which retries its copy if another coroutine wrote in
     * between, so concurrent handlers started by handleEvent do not overwrite each other's fields.
     */
    private val mutableUiState: MutableStateFlow<LogbookUiState> = MutableStateFlow(initialState)

    private val uiState: StateFlow<LogbookUiState> = mutableUiState.asStateFlow()

    /**
     * No replay and no buffer: emit suspends until all current collectors take the value, and an
     * emit with no collector is dropped, so a screen that is not collecting misses navigations.
     */
    private val effects = MutableSharedFlow<LogbookNavigation>()

    /**
     * Any error from the main state is reduced to Unit. Only a StationOptionsDetail main state
     * yields a Booking, and every other variant gives Left(Unit). The form fields are read from
     * the state at the moment of this call, so edits applied before it are included.
     */
    private suspend fun fetchBooking(): Either<Unit, Booking> = withContext(ioDispatcher) {
        getMainStateUseCase.getMainStateValue().mapLeft {}.flatMap { mainState ->
            when (mainState) {
                is MainState.StationOptionsDetail ->
                    Booking(
                        stationId = mainState.stationId,
                        stationType = mainState.stationType,
                        destination = currentState().destination,
                        reason = currentState().tripReason,
                        visitedPartner = currentState().visitedBusinessPartner
                    ).right()

                else -> Unit.left()
            }
        }
    }

    /**
     * Inside either, each bind stops at the first Left. Booking dates are fetched before the
     * main-state variant is checked, so a failing dates call gives Left(Unit) even when the
     * variant matches. A variant other than StationOptionsDetail maps to null, and the elvis
     * raises Unit for it.
     */
    private suspend fun fetchScheduledBooking(): Either<Unit, Booking> = withContext(ioDispatcher) {
        either {
            val mainState = getMainStateUseCase.getMainStateValue().mapLeft {}.bind()
            val bookingDates = fetchBookingDates().bind()
            when (mainState) {
                is MainState.StationOptionsDetail ->
                    Booking(
                        stationId = mainState.stationId,
                        stationType = mainState.stationType,
                        destination = currentState().destination,
                        reason = currentState().tripReason,
                        visitedPartner = currentState().visitedBusinessPartner,
                        reservationStart = bookingDates.startDateInMillis,
                        reservationEnd = bookingDates.endDateInMillis
                    )

                else -> null
            } ?: raise(Unit)
        }
    }

    /**
     * Whether booking estimates are enabled; false if the check fails.
     */
    private suspend fun fetchBookingEstimatesEnabled(): Boolean =
        when (val result = getIsBookingEstimatesEnabledUseCase().toEither()) {
            is Either.Right -> result.value.isEnabled
            is Either.Left -> false
        }

    /**
     * mapLeft {} drops the error detail, so callers only learn that the lookup failed.
     */
    private suspend fun fetchBookingDates(): Either<Unit, BookingDates> =
        withContext(ioDispatcher) {
            getBookingDatesUseCase.getValue().mapLeft {}
        }

    private fun setDestination(destination: String) {
        // copy replaces only the destination field. The log line reads uiState.value afterwards
        // and may already show a later concurrent update.
        mutableUiState.update {
            it.copy(destination = destination)
        }
        Logger2.info("Set new State: ${uiState.value}")
    }

    private fun setPhysicalKeyService(hasPhysicalKeyService: Boolean) {
        mutableUiState.update {
            it.copy(hasPhysicalKeyService = hasPhysicalKeyService)
        }
        Logger2.info("Set new State: ${uiState.value}")
    }

    private fun setTripReason(tripReason: String) {
        mutableUiState.update {
            it.copy(tripReason = tripReason)
        }
        Logger2.info("Set new State: ${uiState.value}")
    }

    private fun setVisitedBusinessPartner(visitedBusinessPartner: String) {
        mutableUiState.update { it.copy(visitedBusinessPartner = visitedBusinessPartner) }
        Logger2.info("Set new State: ${uiState.value}")
    }

    private fun setVehicleSubstitution(isVehicleSubstitution: Boolean) {
        mutableUiState.update { it.copy(isVehicleSubstitution = isVehicleSubstitution) }
        Logger2.info("Set new State: ${uiState.value}")
    }

    /**
     * Runs on ClearRequested. A Left from the preferences lookup sets LogbookError.UnknownError
     * and leaves logbookIsPersonalBooking untouched. A Right stores the returned value.
     */
    private fun setPersonalBooking() {
        getIsPersonalBookingUseCase.getPreferences().fold({
            mutableUiState.update {
                it.copy(
                    error = LogbookError.UnknownError
                )
            }
        }, { value ->
            mutableUiState.update {
                it.copy(logbookIsPersonalBooking = value)
            }
        })
    }

    /**
     * Starts its own child coroutine and returns its Job. While a save is in progress (isLoading
     * true) the request is ignored. Otherwise it tracks the screen event before NavigateUp is
     * emitted.
     */
    private fun launchCloseView() = viewModelScope.launch {
        if (!uiState.value.isLoading) {
            tracker.track(ScreenWithPropertiesEvent("Trip Details"))
            effects.emit(LogbookNavigation.NavigateUp)
        } else doNothing()
    }

    /**
     * Order matters. The tap is tracked and NavigateBack is emitted before any booking work, and
     * because emit suspends for collectors, isLoading only turns true after that navigation is
     * delivered.
     */
    private suspend fun submitFormConfirmation() {
        tracker.track(
            UserTapsOnEvent(
                screen = "Trip Details",
                view = "Confirm Details"
            )
        )
        effects.emit(LogbookNavigation.NavigateBack)
        mutableUiState.update { it.copy(isLoading = true) }
        // When the availability check fails, fetchBookingEstimatesEnabled returns false, so a
        // failed check falls through to the booking paths instead of the estimates screen. When it
        // is enabled, no booking is built and only the three text fields are forwarded.
        if (fetchBookingEstimatesEnabled()) {
            effects.emit(toValidationErrorEffect(uiState.value))
        } else {
            // For a scheduled service the booking also carries the reservation window. For
            // example, dates with start S and end E travel through Booking into reservationStart
            // and reservationEnd of the scheduled navigation.
            if (isPhysicalKeyServiceSelected()) {
                fetchScheduledBooking().fold(
                    { e ->
                        Logger2.error("Error creating scheduled booking")
                        // On failure no navigation is emitted; the screen only receives the error
                        // in its state.
                        mutableUiState.update { it.copy(error = LogbookError.UnknownError) }
                    },
                    { booking ->
                        effects.emit(toBookedWithRoutesEffect(uiState.value, booking))
                    }
                )
            } else {
                fetchBooking().fold(
                    { e ->
                        Logger2.error("Error creating booking")
                        mutableUiState.update { it.copy(error = LogbookError.UnknownError) }
                    },
                    { booking ->
                        effects.emit(toBookedEffect(uiState.value, booking))
                    }
                )
            }
        }
        // Runs after every branch above returns normally, so the close guard in launchCloseView is
        // released again.
        mutableUiState.update { it.copy(isLoading = false) }
    }

    /**
     * Reads the session flow's current value once per save; later session changes are not observed
     * here.
     */
    private fun isPhysicalKeyServiceSelected() =
        selectedUserServiceStreamUseCase.observeSession().value.isScheduledService()

    private fun currentState() = uiState.value

    /**
     * Station identity comes from the Booking, and the text fields and key flag come from the
     * state snapshot passed in, which is taken after the booking fetch finishes.
     */
    private fun toBookedEffect(uiState: LogbookUiState, booking: Booking) =
        LogbookNavigation.CreateStationBookingWithLogbookNavigation(
            stationId = booking.stationId,
            destination = uiState.destination,
            reason = uiState.tripReason,
            visitedPartner = uiState.visitedBusinessPartner,
            stationType = booking.stationType,
            hasPhysicalKey = uiState.hasPhysicalKeyService
        )

    private fun toValidationErrorEffect(uiState: LogbookUiState) =
        LogbookNavigation.NavigateToBookingEstimates(
            destination = uiState.destination,
            reason = uiState.tripReason,
            visitedPartner = uiState.visitedBusinessPartner
        )


    /**
     * Like toBookedEffect, but it also forwards the reservation start and end that only
     * fetchScheduledBooking fills in.
     */
    private fun toBookedWithRoutesEffect(uiState: LogbookUiState, booking: Booking) =
        LogbookNavigation.CreateScheduledStationBookingWithLogbookNavigation(
            stationId = booking.stationId,
            destination = uiState.destination,
            reason = uiState.tripReason,
            visitedPartner = uiState.visitedBusinessPartner,
            stationType = booking.stationType,
            hasPhysicalKey = uiState.hasPhysicalKeyService,
            reservationStart = booking.reservationStart,
            reservationEnd = booking.reservationEnd
        )

    fun effectsFlow(): SharedFlow<LogbookNavigation> = effects.asSharedFlow()

    fun uiStateFlow(): StateFlow<LogbookUiState> = uiState

    /**
     * Each event runs in its own coroutine, so a suspended save does not block field edits.
     * LoadRequested starts a further nested coroutine through launchCloseView.
     */
    fun handleEvent(event: LogbookEvent) {
        viewModelScope.launch {
            when (event) {
                is LogbookEvent.LoadRequested -> launchCloseView()
                is LogbookEvent.ClearRequested -> setPersonalBooking()
                is LogbookEvent.SaveRequested -> submitFormConfirmation()
                is LogbookEvent.OnDestinationChanged -> setDestination(event.destination)
                is LogbookEvent.OnVisitedBusinessPartnerChanged -> setVisitedBusinessPartner(
                    event.visitedBusinessPartner
                )

                is LogbookEvent.OnTripReasonChanged -> setTripReason(event.tripReason)
                is LogbookEvent.OnPhysicalKeyServiceChanged -> setPhysicalKeyService(event.hasPhysicalKeyService)
                is LogbookEvent.OnSubstitutionVehicleChanged -> setVehicleSubstitution(event.isVehicleSubstitution)
            }
        }
    }

    companion object
}
