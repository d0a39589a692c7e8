/*
 * Loads one booking by the id the view supplies and pushes its parts into the view through the
 * BookingDetailView contract. onViewAttached records firstTime and starts getBooking. When the
 * booking has neither passengers nor a vehicle, getVehicleGroup is called before rendering.
 * setStatusAndRender stores whether the booking is FINISHED, calls
 * updateBookingOrderCommandUseCase and, on a first-time attach with rating enabled in the view,
 * runs handleEvvaRen. It then calls renderBooking, which fans out to the route, trip or
 * reservation, vehicle and rating renderers. Cancelling and rating submission run their own
 * launched tasks that wrap the use case in showProgress/hideProgress and show a generic error on
 * failure.
 */
package booking.detail.presentation

import result.Result2
import app.config.requireFeatures
import app.deeplink.evvaRenLink
import app.format.DateFormatter
import app.format.DayRelation
import app.format.DurationFormatter
import app.map4.LatLng2
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import app.usecase2.BookingDetailUseCase
import app.usecase2.BookingDeleteUseCase
import app.usecase2.BookingStatusUseCase
import app.usecase2.CancelBookingUseCase
import app.usecase2.VehicleGroupBookingUseCase
import booking5.Booking
import booking5.BookingRating
import booking5.BookingStatus2
import booking5.CustomerType
import booking5.VehicleGroup
import deeplink.DeepLinkRequest
import presentation.LifecyclePresenter
import logging.Logger as Logger2
import app.duration.TimeParts
import app.map4.staticmap.StaticMapUrlBuilder
import java.util.Date

/**
 * Loads one booking and renders it into the attached view, on the main scope (the repository moves
 * its own calls off the main thread). Every view call goes through
 * getView()?, so a detached view turns each step into a no-op rather than an error.
 */
class BookingDetailPresenter(
    private val getBookingUseCase: BookingStatusUseCase,
    private val sendBookingRatingUseCase: CancelBookingUseCase,
    private val cancelBookingUseCase: BookingDetailUseCase,
    private val updateBookingOrderCommandUseCase: BookingDeleteUseCase,
    private val getVehicleGroupUseCase: VehicleGroupBookingUseCase,
    private val dateFormatter: DateFormatter,
    private val timeFormatter: DurationFormatter,
    private val staticMapProvider: StaticMapUrlBuilder,
    private val isBookingRatingEnabled: Boolean =
        requireFeatures().isBookingRatingEnabled(),
    private val isEvvaRenEnabled: Boolean =
        requireFeatures().isEvvaRenEnabled(),
    private val hasKeysBookingService: Boolean =
        requireFeatures().hasKeysBookingService()
) : LifecyclePresenter<BookingDetailPresenter.BookingDetailView>(){

    /**
     * Overwritten on every attach by onViewAttached. Together with the view's isRatingEnabled it
     * decides whether handleEvvaRen runs; it stays false until the first attach.
     */
    private var firstTime = false
    /**
     * Set only in setStatusAndRender, so it reflects the last booking that loaded successfully; a
     * failed reload leaves the previous value for onResume2 to read.
     */
    private var finished = false

    /**
     * A detached view or a null id from the view ends the task before the spinner appears. When
     * the booking has passengers or a vehicle it renders at once; otherwise the spinner stays up
     * while getVehicleGroup fetches the group.
     */
    private fun getBooking() {
        launch {

            val bookingId = getView()?.getBookingId()?: return@launch
            getView()?.showLoadingSpinner()

            when (val result = getBookingUseCase(bookingId)) {
                is Result2.Success -> {
                    val booking = result.value
                    // hasPassengers is tested first, so a booking with passengers renders without
                    // a vehicle group even when it also lacks a vehicle.
                    if (booking.hasPassengers) {
                        finishLoading()
                        setStatusAndRender(booking)
                    } else if (booking.hasVehicle) {
                        finishLoading()
                        setStatusAndRender(booking)
                    } else {
                        getVehicleGroup(booking)
                    }
                }
                is Result2.Failure -> {
                    // The error text is only logged; the view gets showGenericError with its
                    // default empty message.
                    Logger2.error("Error getting booking: ${result.value}")
                    finishLoading()
                    getView()?.showGenericError()
                }
            }
        }
    }

    /**
     * Runs as a second launched task after getBooking's task has handled the booking. On success
     * the group reaches renderVehicle, which shows the group's name and photo because this booking
     * has no vehicle.
     */
    private fun getVehicleGroup(booking: Booking) {
        val vehicleGroupId = booking.vehicleGroupId ?: return
        launch {
            when (val result = getVehicleGroupUseCase.invoke(
                    VehicleGroupBookingUseCase.Params(
                        vehicleGroupId
                    )
                )) {
                is Result2.Success -> {
                    finishLoading()
                    setStatusAndRender(booking, result.value)
                }
                is Result2.Failure -> {
                    Logger2.error("Error getting vehicle group: ${result.value}")
                    finishLoading()
                    getView()?.showGenericError()
                }
            }
        }
    }

    /**
     * The view receives evvaRenLink's result, built from the booking id and its vehicle location,
     * as a (String) -> DeepLinkRequest function.
     */
    private fun handleEvvaRen(booking: Booking) {
        launch {
            // The flag is checked inside the launched task. A booking without a vehicle location
            // shows no image.
            if (isEvvaRenEnabled) {
                booking.vehicleLocation?.let {
                    getView()?.showEvvaRen(
                        evvaRenLink(booking.id, it)
                    )
                }
            }
        }
    }

    /**
     * Called before rendering on success and before showGenericError on failure, so the spinner is
     * hidden on both paths.
     */
    private fun finishLoading() {
        getView()?.hideLoadingSpinner()
        getView()?.showContent()
    }

    /**
     * Elvis binds tighter than &&, so this reads firstTime && (isRatingEnabled ?: false); with
     * firstTime true and no view attached the result is false.
     */
    private fun isFirstTimeVisible(): Boolean {
        return firstTime && getView()?.isRatingEnabled()?: false
    }

    /**
     * Renders in a fixed order: route, reference, cancel button, reservation or trip details,
     * vehicle, then either the rating block (FINISHED with rating enabled) or the booking actions,
     * and last the optional fields.
     */
    private fun renderBooking(booking: Booking, vehicleGroup: VehicleGroup?) {
        renderRoute(booking)

        getView()?.showReference(booking.referenceId)

        if (booking.hasEditableFields) getView()?.showCancelButton()
        else getView()?.hideCancelButton()

        if (booking.isInProgress) renderReservation(booking)
        else renderTripDetails(booking)

        renderVehicle(booking, vehicleGroup)

        if (booking.status == BookingStatus2.FINISHED && isBookingRatingEnabled) {
            renderRating(booking.rating)
            getView()?.showCompletedState()
        } else {
            getView()?.showBookingActions()
        }

        // A null or zero count shows nothing; for example, remainingSpaces 2 calls
        // showPassengers(2) and remainingSpaces 0 is skipped.
        booking.remainingSpaces?.takeIf { it > 0 }?.let { getView()?.showPassengers(it) }
        booking.adaptedSpaces?.takeIf { it > 0 }?.let { getView()?.showAdaptedSpaces(it) }
        booking.stationName?.let { getView()?.showOrigin(it) }
        booking.intendedUse?.let { getView()?.showIntendedUse(it) }

        // The destination name is shown only for bookings with passengers.
        if (booking.hasPassengers) {
            booking.destinationName?.let { getView()?.showDestination(it) }
        }
        // Needs both the keys-service flag and a non-null tripDetailsFlag.
        if (hasKeysBookingService) {
            booking.tripDetailsFlag?.let { getView()?.showPhysicalKeys(it) }
        }
    }

    /**
     * Picks the map endpoints by priority: trip origin and destination when both exist, else the
     * station location with a destinationLocation that may be null, else no map.
     */
    private fun renderRoute(booking: Booking) {
        val tripOrigin = booking.tripOrigin
        val tripDestination = booking.tripDestination
        val stationLocation = booking.stationLocation

        when {
            tripOrigin != null && tripDestination != null ->
                renderRouteMap(
                    tripOrigin,
                    tripDestination
                )
            // For example, a tripOrigin with a null tripDestination falls through to this branch.
            stationLocation != null ->
                renderRouteMap(
                    stationLocation,
                    booking.destinationLocation
                )
            else -> {
                checkReceiver(this)
            }
        }
    }

    /**
     * The date label appears only when activatedOn is set. A missing start or finish date becomes
     * an empty time string, and the duration is split into TimeParts by splitSeconds.
     */
    private fun renderTripDetails(booking: Booking) {
        booking.activatedOn?.let {
            getView()?.showDateLabel(
                dateFormatter.dayRelationOf(it),
                dateFormatter.formatFullDate(it)
            )
        }
        getView()?.showTotalTime(timeFormatter.splitSeconds(booking.totalDurationSeconds))
        getView()?.showStartTime(formatDateOrEmpty(booking.activatedOn))
        getView()?.showEndTime(formatDateOrEmpty(booking.finishedOn))
        getView()?.showTripDetails()
    }

    /**
     * A null date yields "" instead of a formatted time.
     */
    private fun formatDateOrEmpty(date: Date?): String = date?.let { dateFormatter.formatTime(it) } ?: ""

    /**
     * The map size comes from the MAP_WIDTH and MAP_HEIGHT constants (400 by 200).
     */
    private fun renderRouteMap(from: LatLng2, to: LatLng2?) {
        val mapUrl = staticMapProvider.buildUrl(
            origin = from,
            destination = to,
            width = MAP_WIDTH,
            height = MAP_HEIGHT
        )
        getView()?.showRouteMap(mapUrl)
    }

    /**
     * Runs in its own launched task, so these view calls come after the caller's synchronous
     * calls; like the rated variant, it ends with clearDetails.
     */
    private fun renderNotRatedBookingView() {
        launch {
            getView()?.showNotRatedView()
            getView()?.hideRatingStars()
            getView()?.showRatingBar()
            getView()?.showRatingPrompt()
            getView()?.clearDetails()
        }
    }

    private fun renderRatedBookingView() {
        launch {
            getView()?.showRatedView()
            getView()?.showRatingStars()
            getView()?.hideRatingBar()
            getView()?.showRatedFeedback()
            getView()?.clearDetails()
        }
    }

    /**
     * A present rating first shows its rate value, then switches to the rated layout; a null
     * rating shows the prompt and rating bar.
     */
    private fun renderRating(rating: BookingRating?) {
        if (rating != null) {
            getView()?.showSubmittedRating(rating.rate)
            renderRatedBookingView()
        } else renderNotRatedBookingView()
    }

    /**
     * Does nothing without a view. A station without a destination station shows both dates, the
     * reservation duration and the end time. A station with a destination station shows only the
     * start date and a rating message. Without a station, only the start time and the footer
     * appear.
     */
    private fun renderReservation(booking: Booking) {
        getView()?.let { view ->
            val startDate = booking.reservationStart?.let(dateFormatter::formatDayMonthYearShort) ?: ""
            val endDate = booking.reservationEnd?.let(dateFormatter::formatDayMonthYearShort).orEmpty()
            view.showStartTime(formatDateOrEmpty(booking.reservationStart))
            if (booking.hasStation && !booking.hasDestinationStation){
                view.showReservationDates(startDate, endDate)
                view.showTotalTime(timeFormatter.splitSeconds(booking.reservationDurationSeconds))
                view.showEndTime(formatDateOrEmpty(booking.reservationEnd))

            } else if (booking.hasStation && booking.hasDestinationStation){
                view.showReservationDates(startDate)
                view.showRatingMessage()
            }
            view.showReservationFooter()
        }
    }

    /**
     * The label is name, space, colour, so "Ibiza" and "Red" give "Ibiza Red", and a null name
     * leaves a leading space. vehicleId, or an empty string, is passed as imageUrl.
     */
    private fun renderVehicle(booking: Booking, vehicleGroup: VehicleGroup?) {
        if (booking.hasVehicle) {
            getView()?.let { view ->
                val label = StringBuilder()
                    .append(booking.vehicleName ?: "")
                    .append(" ")
                    .append(booking.vehicleColor)
                    .toString()
                view.showVehicle(label = label, plate = booking.vehicleDescription, imageUrl = booking.vehicleId.orEmpty())
            }
        } else if (
            vehicleGroup != null
        ) getView()?.showVehicle(vehicleGroup.name, imageUrl = vehicleGroup.photoUrl)
    }

    /**
     * finished is set before anything else, so onResume2 sees the new status. The update use case
     * runs before rendering and its result is not read.
     */
    private suspend fun setStatusAndRender(booking: Booking, vehicleGroup: VehicleGroup? = null) {
        finished = booking.status == BookingStatus2.FINISHED
        updateBookingOrderCommandUseCase(booking.id)
        if (isFirstTimeVisible()) handleEvvaRen(booking)

        renderBooking(booking, vehicleGroup)
    }

    fun closeScreen() = getView()?.close()

    /**
     * Reruns the whole load, including the spinner and the vehicle-group fallback.
     */
    fun refreshBooking() {
        getBooking()
    }

    /**
     * Only forwards the id for display; it does not start a load.
     */
    fun setBookingId(id: String) {
        getView()?.showBookingId(id)
    }

    /**
     * Every attach reloads the booking, not only the first one.
     */
    override fun onViewAttached(firstTime: Boolean) {
        this.firstTime = firstTime
        getBooking()
    }

    fun resetBookingView(){
        getView()?.clearRating()
        getView()?.hideRatingRequest()
        getView()?.hideRatingStars()
        getView()?.clearDetails()
    }

    fun onBack() = getView()?.close()


    /**
     * The spinner used here is showProgress, not the loading spinner, and success does not reload
     * the booking.
     */
    fun confirmCancelBooking(id: String){
        launch {
            getView()?.showProgress()
            when (val result = cancelBookingUseCase(id)) {
                is Result2.Success -> {
                    getView()?.hideProgress()
                    // Result code reported to the view after a successful cancellation
                    getView()?.showCancelResult(111)
                }
                is Result2.Failure -> {
                    getView()?.hideProgress()
                    getView()?.showGenericError()
                }
            }
        }
    }

    /**
     * Hands the view its own id, which may be null, and leaves the reload to the view instead of
     * calling getBooking.
     */
    fun onRetry() {
        getView()?.let { it.loadBookingById(it.getBookingId()) }
    }

    fun dismissScreen() = getView()?.close()

    /**
     * Only updates the display; nothing is sent until submitBookingRating is called.
     */
    fun onRatingChanged(rating: Int, fullyChecked: Boolean) {
        launch {
            getView()?.showRating(rating)
            if (fullyChecked) {
                getView()?.clearRating()
                getView()?.showRatingSuccess()
            }
        }
    }
    /**
     * On success the rated layout is drawn without reloading, so showSubmittedRating is not called
     * with the new value.
     */
    fun submitBookingRating(bookingId: String, rating: Int) {
        launch {
            getView()?.showProgress()
            when (val result = sendBookingRatingUseCase(bookingId, rating)) {
                is Result2.Success -> {
                    getView()?.hideProgress()
                    renderRatedBookingView()
                }
                is Result2.Failure -> {
                    getView()?.hideProgress()
                    getView()?.showGenericError()
                }
            }
        }
    }

    /**
     * Repeats the update call only when the last loaded booking was FINISHED and the view still
     * returns a booking id.
     */
    override fun onResume2() {
        launchBackground {
            if (finished) getView()?.getBookingId()?.let {
                updateBookingOrderCommandUseCase(it) }
        }
    }


    /**
     * Default arguments: showGenericError uses "", showVehicle a null plate and
     * showReservationDates a null end date, which renderReservation relies on for the single-date
     * case.
     */
    interface BookingDetailView: LifecycleOwnerContract{
        fun showOrigin(origin: String)
        fun showTotalTime(totalTime: TimeParts)
        fun showPassengers(passengers: Int)
        fun showRating(rating: Int)
        fun hideLoadingSpinner()
        fun showDestination(destination: String)
        fun showRatingSuccess()
        fun showStartTime(timeFrom: String)
        fun showIntendedUse(intendedUse: CustomerType)
        fun showContent()
        fun showSubmittedRating(rating: Int)
        fun showReference(reference: String)
        fun showNotRatedView()
        fun showAdaptedSpaces(adaptedSpaces: Int)
        fun showBookingId(id: String)
        fun showRatedFeedback()
        fun showBookingActions()
        fun showCancelButton()
        fun loadBookingById(bookingId: String?)
        fun clearRating()
        fun showRatingStars()
        fun hideRatingStars()
        fun getBookingId(): String?
        fun showEndTime(timeTo: String)
        fun showReservationFooter()
        fun showRatedView()
        fun showRatingPrompt()
        fun clearDetails()
        fun hideRatingBar()
        fun showCompletedState()
        fun showTripDetails()
        fun showCancelResult(result: Int)
        fun showRatingBar()
        fun hideRatingRequest()
        fun showPhysicalKeys(physicalKeysRequested: Boolean)
        fun hideCancelButton()
        fun showDateLabel(todayYesterday: DayRelation, activeTime: String)
        fun showVehicle(label: String, plate: String? = null, imageUrl: String)
        fun showReservationDates(startDate: String, endDate: String? = null)
        fun showRouteMap(mapUrl: String)
        fun showLoadingSpinner()
        fun showProgress()
        fun hideProgress()
        fun showGenericError(error: String = "")
        fun isRatingEnabled(): Boolean
        fun showEvvaRen(command: (String) -> DeepLinkRequest)
        fun showRatingMessage()
        fun close()
    }

    companion object {
        private const val MAP_WIDTH = 400
        private const val MAP_HEIGHT = 200
    }
}
