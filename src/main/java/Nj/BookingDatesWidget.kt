/*
 * Fragment that shows a booking's start and end date and time, each set as plain text by the
 * presenter through the BookingDatesView callbacks. initViews attaches the presenter to this view.
 * After that the presenter pushes the texts and may call dispatch, which hands a deep-link builder
 * and the current context (possibly null) to the injected navigate function. Taps on the root view
 * reach the presenter through a one-second debounce.
 */
package Nj

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingFragment
import app.di.booking.bookingKodein
import deeplink.DeepLinkRequest
import org.kodein.di.instance
import seat.code.emobility.booking.dates.widget.databinding.BookingDatesWidgetBinding
import Mj.BookingDatesWidgetPresenter

class BookingDatesWidget : BaseBindingFragment<BookingDatesWidgetBinding>(R.layout.car_booking_dates_widget),
    BookingDatesWidgetPresenter.BookingDatesView {

    private val presenter: BookingDatesWidgetPresenter by bookingKodein.instance()
    private val navigate: (Context?, (String.() -> DeepLinkRequest)) -> Unit by bookingKodein.instance()

    override fun showStartDate(startDate: String) {
        binding.startDate.text = startDate
    }

    override fun showStartTime(startTime: String) {
        binding.startTime.text = startTime
    }

    override fun showEndTime(endTime: String) {
        binding.endTime.text = endTime
    }

    override fun showEndDate(endDate: String) {
        binding.endDate.text = endDate
    }

    override fun dispatch(command: String.() -> DeepLinkRequest) {
        navigate(context, command)
    }

    override fun prepareViews() {
        // Ignores taps that come within a second of the last accepted one
        var lastTime = 0L
        binding.root.setOnClickListener {
            val currentTime = SystemClock.elapsedRealtime()
            // The comparison is strict. If a tap is accepted at 5000 ms, a tap at 5800 or 6000 ms
            // is dropped and one at 6100 ms passes.
            if (currentTime - lastTime > 1000L) {
                lastTime = SystemClock.elapsedRealtime()
                presenter.onWidgetTapped()
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The flag is true only on a fresh creation and false when the fragment is restored from
        // saved state.
        presenter.attach(this, savedInstanceState == null)
    }

    companion object {
        fun newInstance(): BookingDatesWidget {
            return BookingDatesWidget()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookingDatesWidgetBinding {
        return BookingDatesWidgetBinding.inflate(inflater, container, false)
    }
}
