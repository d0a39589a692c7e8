/*
 * Shows a booking's details in a bottom sheet and serves as the view that
 * AlvaLinObvoNexSheetPresenter drives. initViews attaches the presenter, which then calls the
 * setters and show/hide methods below to fill text fields and toggle views. Sheet slides and state
 * changes are passed to the onHeightChange callback given to Factory.create. The cancel button
 * goes through a one-second debounce to presenter.dismissView, and dismiss opens a DecisionDialog
 * whose positive button calls the presenter's onCancelBookingConfirmed.
 */
package alvalin.obvonex.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.base.BaseBindingFragment
import app.dialog.DecisionDialog
import app.ui.util.checkFragment
import app.ui.util.expandOnDrag
import app.ui.util.fadeInDefault
import app.ui.util.fadeOutDefault
import app.ui.util.runIfNotExpanded
import app.ui.util.showUnknownErrorDialog
import org.kodein.di.instance
import alvalin.R
import alvalin.obvonex.presentation.AlvaLinObvoNexSheetPresenter
import alvalin.obvonex.presentation.AlvaLinObvoNexSheetPresenter.AlvaLinObvoNexSheetView
import alvalin.obvonex.view.databinding.FragmentObvoNexSheetBinding
import extensions.tagOf
import extensions.hide
import extensions.show
import seat.code.emobility.core.view.loading.Loading

internal class ObvoNexSheetFragment :
    BaseBindingFragment<FragmentObvoNexSheetBinding>(R.layout.fragment_booking_ready_sheet),
    AlvaLinObvoNexSheetView {

    private val presenter: AlvaLinObvoNexSheetPresenter by obvonex.di.instance()

    private val loading: Loading by obvonex.di.instance()

    /**
     * Lazy because binding must exist first; BottomSheetBehavior.from throws if layoutBottomSheet
     * has no BottomSheetBehavior attached.
     */
    private val bottomSheet: BottomSheetBehavior<ConstraintLayout> by lazy {
        BottomSheetBehavior.from(binding.layoutBottomSheet)
    }

    /**
     * Set only by Factory.create; while null, the ?.invoke calls in the sheet callback do nothing.
     */
    private var onHeightChange: ((offsetMap: Int, bottomPadding: Int) -> Unit)? = null

    override fun prepareViews() {
        // Each call builds a new listener whose lastClick starts at 0, so the first click depends
        // only on the elapsed-realtime clock.
        binding.cancelBooking.setOnClickListener(
            DebouncedClickListener(
                lastClick = 0L,
                fragment = this
            )
        )
        bottomSheet.expandOnDrag()
        bottomSheet.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // A hidden sheet reports zero height and zero padding, so the listener can
                        // drop any space reserved for it.
                        onHeightChange?.invoke(
                            0,
                            0
                        )
                    } else {
                        // Every other state, including STATE_EXPANDED and STATE_COLLAPSED, only
                        // calls checkFragment and reports no height.
                        checkFragment()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Visible part of the sheet above the bottom of the screen
                    val height: Int =
                        bottomSheet.measuredHeight - bottomSheet.top
                    // For example, measuredHeight 800 and top 300 report 500; the second argument
                    // is always 0 from here.
                    onHeightChange?.invoke(
                        height,
                        0
                    )
                }
            }
        )
    }

    override fun initViews(savedInstanceState: Bundle?) {
        collapseBottomSheet()
        // firstTime is true only when there is no saved state, so the presenter can tell a fresh
        // start from a recreation; the sheet state is set before the presenter can call back.
        presenter.attach(
            view = this,
            firstTime = savedInstanceState == null
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentObvoNexSheetBinding {
        return FragmentObvoNexSheetBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun setLicensePlate(licensePlate: String) {
        binding.licensePlate.text = licensePlate
    }

    override fun showDetails() {
        binding.expectedArrivalTime.fadeInDefault()
    }

    override fun showProgress() {
        loading.show(this)
    }

    override fun hideSheet() {
        loading.hide(this)
    }

    override fun hideVehicleDetails() {
        binding.licensePlate.fadeOutDefault()
    }

    override fun setPickupAddress(address: String) {
        binding.addressLayout.destinationAddress = address
    }

    @SuppressLint("SetTextI18n")
    override fun setReferenceId(referenceId: String) {
        // Prefixes the id with "#", so "42" shows as "#42".
        binding.bookingId.text = "#$referenceId"
    }

    override fun showSheet() {
        // Sets STATE_HIDDEN; collapseBottomSheet reaches this state through this method.
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun showOnTheWay() {
        binding.licensePlate.fadeInDefault()
    }

    override fun finishUpdate() {
        // The expand step is wrapped in runIfNotExpanded, which receives the block that sets
        // STATE_EXPANDED.
        bottomSheet.runIfNotExpanded(block = {
            bottomSheet.state =
                BottomSheetBehavior.STATE_EXPANDED
        })
    }

    override fun showRegularLayout() {
        binding.expectedArrivalTime.fadeOutDefault()
    }

    override fun hideOnTheWay() {
        binding.selectingVehicleGroup.hide()
    }

    override fun hideLicensePlate() {
        binding.selectingVehicleGroup.show()
    }

    override fun setExpectedArrivalTime(expectedArrivalTime: String) {
        binding.expectedArrivalTime.time = expectedArrivalTime
    }

    override fun setDestinationAddress(address: String) {
        binding.addressLayout.originAddress = address
    }

    override fun dismiss() {
        // childFragmentManager cannot be used on a fragment that is not attached, so the call
        // returns early and no dialog is shown.
        if (!isAdded) return
        val tag: String =
            tagOf(DecisionDialog::class)
        // Every call adds another DecisionDialog under the same class tag; the positive action
        // goes through CancelConfirmedHandler to the presenter.
        childFragmentManager.beginTransaction()
            .add(
                DecisionDialog.build(
                    icon = R.drawable.ic_cancel_booking_dialog,
                    iconTint = R.color.cancel_booking_dialog_icon_tint,
                    title = getString(R.string.vehicle_cancel_confirmation_dialog_title),
                    positive = getString(R.string.vehicle_cancel_confirmation_dialog_positive_button),
                    negative = getString(R.string.vehicle_cancel_confirmation_dialog_negative_button),
                    onPositive = CancelConfirmedHandler(presenter)
                ),
                tag
            )
            .commit()
    }

    override fun setReservationStartTime(reservationStartTime: String) {
        binding.reservationStartTime.text = getString(
            R.string.booking_ready_reservation_start_time,
            reservationStartTime
        )
    }

    override fun hideArrivalInfo() {
        binding.expectedArrivalTimeProgressBar.hide()
    }

    override fun showDelayed() {
        binding.expectedArrivalTime.applyHighlightStyle()
    }

    override fun showAdaptedSpaces() {
        binding.expectedArrivalTimeProgressBar.show()
    }

    override fun showEarly() {
        binding.expectedArrivalTime.applyNormalStyle()
    }

    override fun showInTime() {
        binding.expectedArrivalTime.applyDimmedStyle()
    }

    @SuppressLint("SetTextI18n")
    override fun setPassengerCounts(regularPassengers: Int, adaptedSpaces: Int) {
        // Each count only fills and shows its field when it is above zero; a zero or negative
        // count leaves that field's text and visibility unchanged. For example, (3, 0) shows
        // availableSpaces as "3" and leaves adaptedSpaces as it was.
        if (adaptedSpaces > 0) {
            binding.adaptedSpaces.text = adaptedSpaces.toString()
            binding.adaptedSpaces.visibility = View.VISIBLE
        }
        if (regularPassengers > 0) {
            binding.availableSpaces.text = regularPassengers.toString()
            binding.availableSpaces.visibility = View.VISIBLE
        }
    }

    override fun setVehicleName(name: String) {
        binding.addressLayout.destinationName = name
    }

    override fun setDriverName(name: String) {
        binding.addressLayout.originName = name
    }

    override fun showCancelError() {
        showUnknownErrorDialog()
    }

    private fun collapseBottomSheet() {
        showSheet()
    }

    // Ignores clicks that come within one second of the last handled one
    private class DebouncedClickListener(
        private var lastClick: Long,
        private val fragment: ObvoNexSheetFragment
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            val now: Long = SystemClock.elapsedRealtime()
            // The comparison is strict: with lastClick 4000, a click at 5000 (gap 1000) is
            // ignored, while a click at 5001 is handled and becomes the new lastClick.
            if (now - lastClick > 1000L) {
                lastClick = SystemClock.elapsedRealtime()
                fragment.presenter.dismissView()
            }
        }
    }

    private class CancelConfirmedHandler(
        private val receiver: AlvaLinObvoNexSheetPresenter
    ) : () -> Unit {

        /**
         * Called by the dialog's positive button as a plain () -> Unit; it forwards to
         * confirmCancel.
         */
        override fun invoke() {
            confirmCancel()
        }

        fun confirmCancel() {
            receiver.onCancelBookingConfirmed()
        }
    }

    companion object Factory {

        /**
         * The only way onHeightChange is set: the lambda is stored on the new instance before it
         * is returned.
         */
        fun create(onHeightChange: (Int, Int) -> Unit) = ObvoNexSheetFragment().apply {
            this.onHeightChange = onHeightChange
        }
    }
}
