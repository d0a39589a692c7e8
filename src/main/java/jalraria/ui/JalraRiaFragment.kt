package jalraria.ui

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import app.R
import app.alvalin.di.alvaLinDi
import app.base.BaseBindingFragment
import app.mobility.BookingEvent
import app.ui.util.checkFragment
import app.ui.util.expandOnDrag
import app.ui.util.runIfNotExpanded
import app.ui.util.showUnknownErrorDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import deeplink.DeepLinkRequest
import extensions.hide
import extensions.show
import jalraria.presentation.JalraRiaPresenter
import jalraria.presentation.JalraRiaPresenter.JalraRiaView
import jalraria.ui.databinding.RideRequestSheetBinding
import org.kodein.di.instance
import seat.code.emobility.checkout.view.MultiPassesActivity
import java.util.Calendar

/**
 * The on-demand ride's request sheet that the main screen adds while a ride is planned: the pick-up and drop-off stops
 * (chosen in the stop lists), the passengers, the pick-up time and Book now, with the errors the form shows. It reports
 * its height to the host through the callback given to newInstance.
 */
class JalraRiaFragment :
    BaseBindingFragment<RideRequestSheetBinding>(R.layout.ride_request_sheet),
    JalraRiaView {

    private val presenter: JalraRiaPresenter by alvaLinDi.instance()

    private val navigator: (Context, (String) -> DeepLinkRequest) -> Unit by alvaLinDi.instance()

    private val bottomSheet: BottomSheetBehavior<LinearLayout> by lazy {
        BottomSheetBehavior.from(binding.rideRequestSheet)
    }

    private var onHeightChange: ((Int, Int) -> Unit)? = null

    private var passengers = 1

    /** The pick-up time asked for: now until one is picked. */
    private val selectedTime: Calendar = Calendar.getInstance()

    /** The passes chosen for the passengers come back from the passes screen, and the ride is booked with them. */
    private val multiPassesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.getStringArrayListExtra("extra:selectedPasses")?.let { passesIds ->
                presenter.onBookNow(passesIds, passengers, selectedHour(), selectedMinute(), binding.rideRequestAsap.isChecked)
            }
        }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RideRequestSheetBinding.inflate(inflater, container, false)

    override fun prepareViews() {
        with(binding) {
            rideRequestPickUp.setOnClickListener { presenter.onPickUpFieldPressed() }
            rideRequestDropOff.setOnClickListener { presenter.onDropOffFieldSelected() }
            rideRequestPickUpClear.setOnClickListener { presenter.onPickUpClearPressed() }
            rideRequestDropOffClear.setOnClickListener { presenter.onDropOffClearPressed() }
            rideRequestPlan.setOnClickListener { presenter.onRidePlanDetailsClicked() }
            rideRequestPassengersDecrease.setOnClickListener { presenter.onPassengersDecreased(passengers) }
            rideRequestPassengersIncrease.setOnClickListener { presenter.incrementPassengers(passengers) }
            rideRequestTime.setOnClickListener { presenter.onTimeFieldPressed() }
            rideRequestAsap.setOnCheckedChangeListener { _, isAsap -> rideRequestTime.isEnabled = !isAsap }
            rideRequestClose.setOnClickListener { presenter.onClose() }
            // Book now ignores a second tap within one second, as the map's buttons do.
            var lastBookNowClick = 0L
            rideRequestBookNow.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastBookNowClick > 1000L) {
                    lastBookNowClick = SystemClock.elapsedRealtime()
                    presenter.onBookNowPressed(passengers, selectedHour(), selectedMinute(), rideRequestAsap.isChecked)
                }
            }
        }
        bottomSheet.expandOnDrag()
        bottomSheet.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // A hidden sheet reports zero height and zero padding to the host.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) onHeightChange?.invoke(0, 0) else checkFragment()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    onHeightChange?.invoke(bottomSheet.measuredHeight - bottomSheet.top, 0)
                }
            }
        )
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The sheet stays hidden until the presenter shows the ride plan.
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        presenter.attach(this, savedInstanceState == null)
    }

    private fun selectedHour() = selectedTime.get(Calendar.HOUR_OF_DAY)

    private fun selectedMinute() = selectedTime.get(Calendar.MINUTE)

    private fun expand() = bottomSheet.runIfNotExpanded { bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED }

    private fun showError(text: String) {
        binding.rideRequestError.text = text
        binding.rideRequestError.show()
    }

    override fun showRidePlan(ridePlan: BookingEvent.RidePlanning) {
        with(binding) {
            rideRequestPickUp.text = ridePlan.pickUpStop?.name.orEmpty()
            rideRequestDropOff.text = ridePlan.dropOffStop?.name.orEmpty()
            if (ridePlan.pickUpStop != null) rideRequestPickUpClear.show() else rideRequestPickUpClear.hide()
            if (ridePlan.dropOffStop != null) rideRequestDropOffClear.show() else rideRequestDropOffClear.hide()
            rideRequestPlan.text = getString(R.string.ride_request_plan, ridePlan.pickUpStop?.name.orEmpty(), ridePlan.dropOffStop?.name.orEmpty())
        }
    }

    /** Both stops are chosen: the route shows as one line, which opens the stops again. */
    override fun showRidePlanLoaded() {
        binding.rideRequestRoute.hide()
        binding.rideRequestPlan.show()
    }

    override fun hideRidePlan() = showRoutePicker()

    override fun showRoutePicker() {
        binding.rideRequestPlan.hide()
        binding.rideRequestRoute.show()
    }

    /** The last of the ride plan's calls: with the form's parts shown, the sheet opens to its full height. */
    override fun showRideDetails() {
        binding.rideRequestDetails.show()
        expand()
    }

    /** The main state has left the ride plan (closed, or the ride booked): the sheet hides. */
    override fun showBookingUnavailable() {
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun clearValidationErrors() = binding.rideRequestError.hide()

    override fun updatePassengersState(passengersAmount: Int, maxReached: Boolean, minReached: Boolean) {
        passengers = passengersAmount
        with(binding) {
            rideRequestPassengers.text = getString(R.string.ride_request_passengers, passengersAmount)
            rideRequestPassengersIncrease.isEnabled = !maxReached
            rideRequestPassengersDecrease.isEnabled = !minReached
        }
    }

    override fun resetPassengers() = updatePassengersState(1, maxReached = false, minReached = true)

    override fun navigate(command: (String) -> DeepLinkRequest) {
        context?.let { navigator(it, command) }
    }

    override fun showBookingTime(currentPlusMinTimeInAdvance: String) {
        binding.rideRequestTime.text = getString(R.string.ride_request_time, currentPlusMinTimeInAdvance)
    }

    /** Asked for when the time field is tapped: the time picker opens at the time asked, and its choice is checked by the presenter. */
    override fun showBookingNotAllowed() {
        context?.let {
            TimePickerDialog(it, { _, hour, minute ->
                selectedTime.set(Calendar.HOUR_OF_DAY, hour)
                selectedTime.set(Calendar.MINUTE, minute)
                presenter.onTimeUpdated(hour, minute)
            }, selectedHour(), selectedMinute(), true).show()
        }
    }

    override fun openMultiPassesScreen(passengers: Int) {
        multiPassesLauncher.launch(
            Intent(requireContext(), MultiPassesActivity::class.java).putExtra("extra:requiredPassesAmount", passengers)
        )
    }

    override fun showBookingLoading() {
        binding.rideRequestProgress.show()
        binding.rideRequestBookNow.isEnabled = false
    }

    override fun hideLoading() {
        binding.rideRequestProgress.hide()
        binding.rideRequestBookNow.isEnabled = true
    }

    override fun showNoServiceHours() = showError(getString(R.string.ride_request_no_service_hours))

    override fun showMissingStops() = showError(getString(R.string.ride_request_missing_stops))

    override fun showMaxReservationError() = showError(getString(R.string.ride_request_max_reservation))

    /** The pick-up time is sooner than the service's minimum time in advance, in minutes. */
    override fun showTime(time: String) = showError(getString(R.string.ride_request_min_time, time))

    override fun showGenericError(error: String) = showUnknownErrorDialog(error)

    companion object {
        fun newInstance(onHeightChange: (Int, Int) -> Unit) =
            JalraRiaFragment().also { it.onHeightChange = onHeightChange }
    }
}
