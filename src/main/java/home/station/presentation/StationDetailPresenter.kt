/*
 * Drives a station detail screen from two shared streams: the main booking state and the station
 * selection state. When the main state becomes a station options event, the presenter loads that
 * station and stores it as the selection. A combined collector shows content only while both
 * streams agree on a station, and hides it otherwise. User actions read the current main state
 * once and either send a deep-link command to the view or write new selection and main state
 * values. Pressing proceed branches on whether the session's service is scheduled.
 */
package home.station.presentation

import app.analytics.Tracker
import app.analytics.events.UserTapsOnEvent
import app.analytics.Analytics.track
import app.booking3.BookingAction
import app.booking3.CheckAvailabilityData
import app.booking3.NewStationBooking
import app.booking3.ReservationState
import app.booking3.StationSelection
import app.booking3.VehicleStation
import app.deeplink.TravelMode
import app.deeplink.pelnoLorLink as pelnoLorRoute
import app.deeplink.dalraTecFactory
import app.deeplink.CatalogRoutes.route as catalogRoute
import app.deeplink.directionsFactory
import app.deeplink.logbookStationFactory
import app.deeplink.draleBex
import app.deeplink.ixroTroFactory
import app.deeplink.stationOnboardingFactory
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.RepositoryValueUseCase
import app.domain.usecase.ServiceAvailabilityUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import logging.Logger as Logger2
import app.mobility.BookingDates
import app.mobility.BookingEstimatesStatus
import app.mobility.BookingEvent
import app.mobility.StationType
import app.model.isScheduledService
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import arrow.core.right
import app.screen2.Badge as SessionError
import auth.usecase.ObserveSessionUseCase
import auth.usecase.ValidateSessionUseCase
import deeplink.DeepLinkRequest
import home.station.usecase.CheckAvailabilityUseCase
import home.station.usecase.GetStationStateFlowUseCase
import home.station.usecase.GetVehicleStationByIdUseCase
import home.station.usecase.SetStationStateUseCase
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import presentation.LifecyclePresenter
import result.toEither

/**
 * Each dependency is a use case read per call, except `tracker`, which is used only when reporting
 * the reserve-vehicle tap.
 */
class StationDetailPresenter(
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val setMainStateUseCase: UpdateBookingStateUseCase,
    private val setStationStateUseCase: SetStationStateUseCase,
    private val getVehicleStationByIdUseCase: GetVehicleStationByIdUseCase,
    private val getStationStateFlowUseCase: GetStationStateFlowUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val checkAvailabilityUseCase: CheckAvailabilityUseCase,
    private val getBookingDatesUseCase: RepositoryValueUseCase,
    private val getIsBookingEstimatesEnabledUseCase: ServiceAvailabilityUseCase,
    private val imLoggedInUseCase: ValidateSessionUseCase,
    private val tracker: Tracker,
) : LifecyclePresenter<StationDetailPresenter.StationDetailView>() {

    /**
     * Every render call the presenter makes goes through this contract, and each call is made as
     * `view?.`, so it is skipped while no view is attached.
     */
    interface StationDetailView : LifecycleOwnerContract {
        fun renderStation(station: VehicleStation)
        fun showContent()
        fun hideContent()
        fun showLoading()
        fun hideLoading()
        fun showError()
        fun showUnavailable()
        fun showTimingTypeError()
        fun runCommand(command: (String) -> DeepLinkRequest)
        fun onShown()
        fun onHidden()
        fun setBookingEstimatesEnabled(bookingEstimatesEnabled: Boolean)
        fun showBookingEstimates()
        fun showBookingEstimatesDisabled()
        fun setScheduledStation(isScheduledStation: Boolean)
        fun showBookingEstimatesEnabled()
    }

    /**
     * Forwards visibility to the view without any other state change.
     */
    fun onVisibilityChanged(currentlyVisible: Boolean) {
        when {
            currentlyVisible -> view?.onShown()
            !currentlyVisible -> view?.onHidden()
        }
    }

    /**
     * Subscriptions start only on the first attach, so later re-attaches do not launch a second
     * pair of collectors on the same streams.
     */
    override fun onViewAttached(firstTime: Boolean) {
        if (!firstTime) return
        renderProceedButtonText()
        subscribeToMainState()
        subscribeToMainStateWithStationState()
    }

    /**
     * Opens the availability route for the current station's id. If the main state holds any other
     * event, nothing happens; a failed read is only logged.
     */
    fun onViewAvailability() = perform {
        when (val mainStateResult = fetchMainState()) {
            is Either.Right -> {
                val bookingEvent = mainStateResult.value
                if (bookingEvent is BookingEvent.StationOptionsDetail) {
                    view?.runCommand(ixroTroFactory(bookingEvent.stationId))
                }
            }

            is Either.Left -> Logger2.info("Error getting Main State")
        }
    }

    // Opens walking directions to the selected station
    fun onNavigateTo() = perform {
        // Any event other than a station options event, and any failed read, falls through to
        // `checkReceiver` rather than opening directions.
        when (val mainStateResult = fetchMainState()) {
            is Either.Right -> when (val mainState = mainStateResult.value) {
                is BookingEvent.StationOptionsDetail -> {
                    view?.runCommand(
                        directionsFactory(
                            mainState.latitude,
                            mainState.longitude,
                            TravelMode.Walking,
                        )
                    )
                }

                else -> checkReceiver(this@StationDetailPresenter)
            }

            is Either.Left -> checkReceiver(this@StationDetailPresenter)
        }
    }

    /**
     * Reads the main state in the same way as `onViewAvailability`, but routes to `pelnoLorRoute`
     * with the station id.
     */
    fun onPelnoLor() = perform {
        when (val mainStateResult = fetchMainState()) {
            is Either.Right -> {
                val bookingEvent = mainStateResult.value
                if (bookingEvent is BookingEvent.StationOptionsDetail) {
                    view?.runCommand(pelnoLorRoute(bookingEvent.stationId))
                }
            }

            is Either.Left -> Logger2.info("Error getting Main State")
        }
    }

    /**
     * A scheduled service goes through the availability checks; any other service moves straight
     * from station details to vehicle selection.
     */
    fun onProceedPressed() = perform {
        if (isScheduledTimingType()) {
            handleScheduledTimingType()
        } else {
            showVehicleSelection()
        }
    }

    private fun handleScheduledTimingType() = perform {
        view?.showLoading()
        // The error type is `Any` because the steps fail with different types: `SessionError`,
        // `ReservationState`, or `Unit` from the dates. The first failure stops the block, so
        // later checks are not run.
        val result = either<Any, Triple<CheckAvailabilityData, Boolean, BookingEstimatesStatus>> {
            val isImLoggedIn = checkImLoggedIn()
            // A failed session check raises `SessionError.Count`, which the `when` below maps to
            // the `draleBex` command.
            if (!isImLoggedIn.isRight()) raise(SessionError.Count)
            val mainState = fetchMainState().bind()
            val dates = fetchBookingDates().bind()
            // A booking is only built from a station options event. For any other event,
            // `ensureNotNull` raises `NoStationSelected`, which reaches the `else` branch and
            // shows the generic error.
            val booking = if (mainState is BookingEvent.StationOptionsDetail) {
                CheckAvailabilityData(
                    dates.startDateInMillis,
                    dates.endDateInMillis,
                    mainState.stationId,
                    mainState.stationType,
                )
            } else {
                null
            }
            ensureNotNull(booking) { ReservationState.NoStationSelected }

            Triple(
                booking,
                checkAvailability(booking).bind(),
                getIsBookingEstimatesEnabledUseCase().toEither().bind(),
            )
        }
        // Loading is hidden before the result is dispatched, so it is cleared on both success and
        // failure.
        view?.hideLoading()
        when (result) {
            is Either.Left -> when (result.value) {
                // Each reservation state maps to its own view response, and the `Failed` state
                // re-reads the estimates setting instead of showing an error.
                ReservationState.Failed -> checkBookingEstimates()
                ReservationState.Idle -> view?.showUnavailable()
                ReservationState.Loading -> view?.showTimingTypeError()
                SessionError.Count -> view?.runCommand(draleBex)
                else -> view?.showError()
            }

            is Either.Right -> {
                val (
                    booking,
                    isCanBook,
                    bookingEstimatesStatus,
                ) = result.value

                // Enabled estimates take precedence over availability. For example, with estimates
                // enabled and `isCanBook` true, the catalog route opens, not `dalraTecFactory`.
                val isRequested = bookingEstimatesStatus.isEnabled
                val stationId = booking.stationId
                val stationType = booking.stationType
                when {
                    isRequested -> view?.runCommand(catalogRoute(stationId))

                    isCanBook -> {
                        view?.runCommand(dalraTecFactory(stationId, stationType))
                    }

                    else -> {
                        // Only when estimates are off and the station cannot be booked: the
                        // trip-details flag picks between the logbook route and a direct
                        // reservation.
                        if (isTripDetailsRequired()) {
                            view?.runCommand(logbookStationFactory(stationId))
                        } else {
                            reserveVehicle()
                        }
                    }
                }
            }
        }
    }

    private suspend fun checkImLoggedIn(): Either<SessionError, Unit> = onIO {
        imLoggedInUseCase.validateSession()
    }

    private suspend fun checkAvailability(booking: CheckAvailabilityData): Either<ReservationState, Boolean> = onIO {
        checkAvailabilityUseCase(booking)
    }

    private fun checkBookingEstimates() {
        perform {
            when (val result = getIsBookingEstimatesEnabledUseCase().toEither()) {
                is Either.Right -> {
                    val status = result.value
                    view?.setBookingEstimatesEnabled(status.isEnabled)
                }

                is Either.Left -> {
                    Logger2.error("Error getting booking dates")
                }
            }
        }
    }

    /**
     * Reads the session stream's current value once rather than collecting it.
     */
    private suspend fun isScheduledTimingType(): Boolean = onIO {
        val selectedUserService = selectedUserServiceStreamUseCase.observeSession().value
        selectedUserService.isScheduledService()
    }

    private suspend fun isTripDetailsRequired(): Boolean = onIO {
        val selectedUserService = selectedUserServiceStreamUseCase.observeSession().value
        // A null session, or a null flag on it, counts as not requiring trip details.
        return@onIO selectedUserService?.bookingRequiresTripDetails ?: false
    }

    /**
     * With estimates enabled, the button shows the estimates label. Otherwise the view gets the
     * scheduled flag, and a failed read only logs, leaving the button as it was.
     */
    private fun renderProceedButtonText() = perform {
        when (val result = getIsBookingEstimatesEnabledUseCase().toEither()) {
            is Either.Right -> {
                val status = result.value
                if (status.isEnabled) {
                    view?.showBookingEstimatesEnabled()
                } else {
                    view?.setScheduledStation(isScheduledTimingType())
                }
            }

            is Either.Left -> {
                Logger2.error("Error getting booking estimates status")
            }
        }
    }

    /**
     * Clears the station selection first, then resets the main state to `Empty`. The main stream
     * collector would also reset the selection when it sees `Empty`.
     */
    fun onClose() = perform {
        onIO {
            setStationStateUseCase(StationSelection.None)
            setMainStateUseCase.updateState(BookingEvent.Empty)
        }
    }

    /**
     * Every station options emission starts a fresh station load, and every other event resets the
     * selection to `None`.
     */
    private fun subscribeToMainState() = launchBackground {
        getMainStateStreamUseCase.getMainState().collect {
            when (it) {
                is BookingEvent.StationOptionsDetail -> showStationInfo(it.stationOptionsId)
                else -> setStationStateUseCase(StationSelection.None)
            }
        }
    }

    /**
     * `combine` re-evaluates whenever either stream emits, so content hides as soon as the
     * selection moves to `VehicleSelection` or `None`, or the main state leaves station options.
     */
    private fun subscribeToMainStateWithStationState() = launchBackground {
        combine(getMainStateStreamUseCase.getMainState(), getStationStateFlowUseCase()) { state, station ->
            when (state is BookingEvent.StationOptionsDetail && station is StationSelection.StationDetails) {
                true -> renderStation(station.station)
                false -> hide()
            }
        }.collect()
    }

    private suspend fun fetchVehicleStation(stationId: String): Either<BookingAction, VehicleStation> = onIO {
        getVehicleStationByIdUseCase(stationId)
    }

    private suspend fun fetchMainState(): Either<Any, BookingEvent> = onIO {
        getMainStateUseCase.getMainStateValue()
    }

    /**
     * `mapLeft { }` turns any repository error into `Unit`, so callers can only tell that the
     * dates were missing, not why.
     */
    private suspend fun fetchBookingDates(): Either<Unit, BookingDates> = onIO {
        getBookingDatesUseCase.getValue().mapLeft { }
    }

    private suspend fun fetchStationState(): StationSelection = onIO {
        getStationStateFlowUseCase().value
    }

    /**
     * The estimates section is switched before the station is rendered and the content is shown,
     * so they appear in that state.
     */
    private fun renderStation(station: VehicleStation) = perform {
        if (isScheduledTimingType()) {
            view?.showBookingEstimates()
        } else {
            view?.showBookingEstimatesDisabled()
        }
        view?.renderStation(station)
        view?.showContent()
    }

    private fun hide() = perform {
        view?.hideContent()
    }

    /**
     * A failed station load leaves the selection state unchanged, so the combined collector does
     * not switch to showing content.
     */
    private fun showStationInfo(stationId: String) = launchBackground {
        when (val result = fetchVehicleStation(stationId)) {
            is Either.Right -> setStationStateUseCase(StationSelection.StationDetails(result.value))
            else -> {}
        }
    }

    private fun reserveVehicle() = perform {
        track(event = UserTapsOnEvent("Station selected", "Reserve Vehicle"), tracker = tracker)
        // Builds the booking in two chained steps. The start and end are 0L until the second step
        // copies in the booking dates, and if either step fails, only an error is logged.
        val booking: Either<Any, NewStationBooking> = fetchMainState()
            .flatMap { mainState ->
                if (mainState is BookingEvent.StationOptionsDetail) {
                    NewStationBooking(
                        stationId = mainState.stationId,
                        stationType = mainState.stationType,
                        reservationStart = 0L,
                        reservationEnd = 0L,
                    ).right()
                } else {
                    // Any event other than a station options event stops the chain with `Unit`, so
                    // the dates are never read.
                    Unit.left()
                }
            }
            .flatMap { stationBooking ->
                fetchBookingDates().map { dates ->
                    stationBooking.copy(
                        reservationStart = dates.startDateInMillis,
                        reservationEnd = dates.endDateInMillis,
                    )
                }
            }

        when (booking) {
            is Either.Right -> showBooking(booking.value)
            is Either.Left -> Logger2.error("Error creating station booking")
        }
    }

    /**
     * Only a selection in station details can advance to vehicle selection, keeping the same
     * station. Any other state goes to `checkReceiver`.
     */
    private fun showVehicleSelection() = launchBackground {
        when (val state = fetchStationState()) {
            is StationSelection.StationDetails -> setStationStateUseCase(StationSelection.VehicleSelection(state.station))
            else -> checkReceiver(this@StationDetailPresenter)
        }
    }

    /**
     * `StationType.valueOf` matches the booking's station type by enum name and throws
     * `IllegalArgumentException` if `StationType` has no constant of that name.
     */
    private fun showBooking(booking: NewStationBooking) {
        view?.runCommand(
            stationOnboardingFactory(
                booking.stationId,
                StationType.valueOf(booking.stationType.name),
                booking.reservationStart,
                booking.reservationEnd,
            )
        )
    }

    companion object
}
