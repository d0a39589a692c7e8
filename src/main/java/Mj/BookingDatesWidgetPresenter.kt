/*
 * Shows a booking-dates widget. On the view's first attach it collects the booking dates stream
 * and pushes each emission to the view as a formatted start and end time and short date. A tap
 * loads the main state, records a tap event whose screen name depends on that state, and asks the
 * view to dispatch the booking dates selector deep link.
 */
package Mj

import app.analytics.Tracker
import app.analytics.events.UserTapsOnEvent
import app.analytics.Analytics.track
import result.Result2 as Result
import app.deeplink.bookingDatesSelector
import result.toResult2
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.RepositoryStateFlowUseCase
import app.format.DateFormatter
import app.ui.lifecycle.LifecycleOwnerContract
import deeplink.DeepLinkRequest
import presentation.LifecyclePresenter
import app.mobility.BookingDates
import app.mobility.BookingEvent

class BookingDatesWidgetPresenter(
    private val getBookingDatesStreamUseCase: RepositoryStateFlowUseCase,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val dateFormatter: DateFormatter,
    private val tracker: Tracker
) : LifecyclePresenter<BookingDatesWidgetPresenter.BookingDatesView>() {

    interface BookingDatesView: LifecycleOwnerContract {
        fun showStartTime(startTime: String)
        fun showStartDate(startDate: String)
        fun showEndTime(endTime: String)
        fun showEndDate(endDate: String)
        fun dispatch(command: (String) -> DeepLinkRequest)
    }

    /**
     * Wraps the use case's main state value as a Result2, so the tap handler can branch on Success
     * or Failure.
     */
    private suspend fun loadMainState() = onBackground { getMainStateUseCase.getMainStateValue().toResult2() }
    
    /**
     * Each date yields a time and a short date; with no view attached, the safe calls skip showing
     * them.
     */
    private fun renderBookingDates(bookingDates: BookingDates) {
        perform {
            val startTime = dateFormatter.formatTime(bookingDates.startDate)
            val startDate = dateFormatter.formatShortDate(bookingDates.startDate)
            val endTime = dateFormatter.formatTime(bookingDates.endDate)
            val endDate = dateFormatter.formatShortDate(bookingDates.endDate)

            presenterView?.showStartTime(startTime)
            presenterView?.showStartDate(startDate)
            presenterView?.showEndTime(endTime)
            presenterView?.showEndDate(endDate)
        }
    }

    /**
     * Every emission of the booking dates stream re-renders all four fields.
     */
    private fun subscribeToBookingDates() = bg {
        getBookingDatesStreamUseCase.getState().collect {
            renderBookingDates(it)
        }
    }

    fun onWidgetTapped() {
        perform {
            when (val result = loadMainState()) {
                is Result.Success -> {
                    // Only a StationOptionsDetail main state reports "Station Selected"; any other
                    // state reports "Main - Map".
                    val screen = when (result.value) {
                        is BookingEvent.StationOptionsDetail -> "Station Selected"
                        else -> "Main - Map"
                    }
                    track(
                        UserTapsOnEvent(
                            screen = screen,
                            view = "Date Selector"
                        ),
                        tracker
                    )

                    // Dispatch happens only after tracking, and only when the main state loaded.
                    presenterView?.dispatch(bookingDatesSelector)
                }
                // Nothing is shown when the main state could not be loaded
                is Result.Failure -> Unit
            }
        }
    }

    override fun onViewAttached(firstTime: Boolean) {
        // Subscribing only on the first attach keeps a reattached view from starting a second
        // collection of the stream.
        if (firstTime) subscribeToBookingDates()
    }

    companion object
}
