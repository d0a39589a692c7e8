/*
 * Shows an active bicycle trip as a bottom sheet and carries out what a presenter asks of it. The
 * injected presenter is attached in initViews after the sheet has been hidden. From then on it
 * drives the view through the BicycleSysaRaView callbacks, which toggle the pause and resume
 * buttons, fill in booking details, expand or hide the sheet, and add dialogs to the child
 * fragment manager. Button taps go back to the presenter through a one-second click throttle.
 * Sheet slides and hides are reported to the host through the onHeightChange callback given to
 * newInstance.
 */
package bicycle.tripsheet.view

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import app.base.BaseBindingFragment
import app.booking26.BookingWithBicycle
import sysara.di.TripSheetDi.di as appDi
import app.dialog.DecisionDialog
import app.dialog.MessageDialogFragment
import seat.code.emobility.core.view.loading.Loading
import extensions.classTag
import extensions.hide
import extensions.hide as hideDuringRide
import extensions.show
import app.ui.util.checkFragment
import app.maps.geo.dpToPx
import app.ui.util.expandOnDrag
import app.ui.util.runIfNotExpanded
import app.ui.util.showErrorDialog
import app.resources.R
import bicycle.tripsheet.databinding.BicycleTripSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import deeplink.DeepLinkRequest
import org.kodein.di.instance
import seat.code.galnotec.core.view.widget.EnergyTextView
import sysara.presentation.BicycleSysaRaPresenter

class BicycleSysaRaFragment : BaseBindingFragment<BicycleTripSheetBinding>(R.layout.fragment_bicycle_trip_sheet),
    BicycleSysaRaPresenter.BicycleSysaRaView {

    /**
     * These delegates come from the Kodein container, and each is resolved when first read rather
     * than when the fragment is built.
     */
    private val presenter: BicycleSysaRaPresenter by appDi.instance()
    private val loading: Loading by appDi.instance()
    /**
     * Takes a context and a function that builds a DeepLinkRequest from a String; runCommand
     * forwards presenter commands here unchanged.
     */
    private val navigate: (Context?, (String) -> DeepLinkRequest) -> Unit by appDi.instance()
    /**
     * Lazy because binding.container must already be inflated on first read, which holds once
     * prepareViews runs.
     */
    private val bottomSheet: BottomSheetBehavior<ConstraintLayout> by lazy { BottomSheetBehavior.from(binding.container) }
    /**
     * Plain field set only by newInstance and never saved in arguments, so a fragment recreated by
     * the system has it null and every invoke below is skipped.
     */
    private var onHeightChange: ((Int, Int) -> Unit)? = null

    companion object Factory {
        fun newInstance(onHeightChange: (Int, Int) -> Unit): BicycleSysaRaFragment {
            return BicycleSysaRaFragment().apply { this.onHeightChange = onHeightChange }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = BicycleTripSheetBinding.inflate(
        inflater,
        container,
        false
    )


    override fun prepareViews() {
        binding.pauseTrip.safeClick(presenter::onPauseTrip)

        binding.unpauseTrip.safeClick(presenter::onResumeTrip)

        binding.finishTrip.safeClick(presenter::onFinishTripDismissed)

        bottomSheet.expandOnDrag()
        bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

                // Falls back to 0 when the fragment has no context.
                val peekHeight =
                    context?.dpToPx(0.0f)?.toInt() ?: 0

                // Visible part of the sheet: with measuredHeight 1200 px and top 900 px, the host
                // receives 300.
                val currentHeight =
                    bottomSheet.measuredHeight - bottomSheet.top

                onHeightChange?.invoke(currentHeight, peekHeight)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A hidden sheet reports zero for both height and peek instead of its last slide
                // value.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    onHeightChange?.invoke(0, 0)
                } else {
                    checkFragment()
                }
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Hiding first means the sheet only appears once the presenter calls showBooking; the flag
        // is true on a fresh start and false when restoring from saved state.
        resetSheet()
        presenter.attach(this, savedInstanceState == null)
    }

    override fun runCommand(command: (String) -> DeepLinkRequest) {
        navigate(context, command)
    }

    override fun showProgress() {
        loading.showSheet(this)
    }

    override fun hideProgress() {
        loading.dismissSheet(this)
    }

    override fun showError() {
        showErrorDialog()
    }

    override fun showErrorState() {
        // Both childFragmentManager and getString need the fragment attached, so calls arriving
        // after detach are dropped.
        if (isAdded) {
            // Every message dialog uses the same class tag and is added rather than replaced, so
            // repeated calls can stack dialogs.
            val tag = classTag(MessageDialogFragment::class)
            childFragmentManager
                .commit {
                    add(
                        MessageDialogFragment.create(
                            icon = R.drawable.ic_dialog_alert,
                            iconTint = R.color.dialog_icon_alert,
                            title = getString(R.string.trip_vehicle_notlocked_dialog_title),
                            subtitle = getString(R.string.trip_vehicle_notlocked_dialog_subtitle),
                            action = getString(R.string.generic_dialog_button_understood),
                            isCancelable = true,
                        ),
                        tag,
                    )
                }
        }
    }

    /**
     * Shows the bicycle telematics failure message.
     */
    override fun showResumed() {
        if (isAdded) {
            val tag = classTag(MessageDialogFragment::class)
            childFragmentManager
                .commit {
                    add(
                        MessageDialogFragment.create(
                            icon = R.drawable.ic_dialog_alert,
                            iconTint = R.color.dialog_icon_alert,
                            title = getString(R.string.bicycle_telematicsfail_dialog_title),
                            subtitle = getString(R.string.bicycle_telematicsfail_dialog_subtitle),
                            action = getString(R.string.bicycle_telematicsfail_dialog_button),
                            isCancelable = true,
                        ),
                        tag,
                    )
                }
        }
    }

    /**
     * Shows the general vehicle telematics failure message.
     */
    override fun showPaused() {
        if (isAdded) {
            val tag = classTag(MessageDialogFragment::class)
            childFragmentManager
                .commit {
                    add(
                        MessageDialogFragment.create(
                            icon = R.drawable.ic_dialog_alert,
                            iconTint = R.color.dialog_icon_alert,
                            title = getString(R.string.vehicle_telematicsfail_dialog_title),
                            subtitle = getString(R.string.vehicle_telematicsfail_dialog_subtitle),
                            action = getString(R.string.generic_dialog_button_understood),
                            isCancelable = true,
                        ),
                        tag,
                    )
                }
        }
    }

    override fun showPausedBanner() {
        binding.unpauseTrip.show()
    }

    override fun showActivated() {
        binding.pauseTrip.show()
    }

    override fun showActivatedFeatures() {
        binding.unpauseTrip.hide()
    }

    override fun showBooking(booking: BookingWithBicycle) {
        // The sheet is expanded before its fields are filled.
        onBookingShown()

        binding.licencePlate.text = booking.licencePlate
        binding.model.text = booking.model
        binding.energy.setValues(
            range = booking.range,
            gauge = booking.gauge,
        )

        // A null or blank label is cleared and set to GONE, so it takes up no layout space.
        if (booking.label?.isNotBlank() == true) {
            binding.label.text = booking.label
            binding.label.visibility = View.VISIBLE
        } else {
            binding.label.text = ""
            binding.label.visibility = View.GONE
        }
    }

    override fun hideActiveBooking() {
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Expansion is wrapped in runIfNotExpanded and only changes state through the shared
     * bottomSheet behaviour.
     */
    override fun onBookingShown() {
        bottomSheet.runIfNotExpanded {
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun showPauseFeatureHidden() {
        // hideDuringRide is the same hide extension under another name, so this removes both trip
        // buttons.
        binding.pauseTrip.hideDuringRide()
        binding.unpauseTrip.hideDuringRide()
    }

    override fun showPausedFeatures() {
        binding.pauseTrip.hide()
    }

    /**
     * Opens the finish-trip confirmation; confirming calls onFinishTripConfirmed and cancelling
     * calls onEvvoVexCancelled on the presenter.
     */
    override fun reset() {
        if (isAdded) {
            val tag = classTag(DecisionDialog::class)
            childFragmentManager
                .commit {
                    add(
                        DecisionDialog.build(
                            icon = R.drawable.ic_dialog_finish_trip,
                            iconTint = R.color.dialog_icon_finish,
                            title = getString(R.string.vehicle_finish_trip_confirmation_title),
                            subtitle = getString(R.string.bicycle_finish_trip_confirmation_text),
                            positive = getString(R.string.vehicle_finish_trip_confirmation_button),
                            negative = getString(R.string.generic_dialog_button_cancel),
                            onPositive = presenter::onFinishTripConfirmed,
                            onNegative = presenter::onEvvoVexCancelled,
                        ),
                        tag,
                    )
                }
        }
    }

    private fun resetSheet() {
        hideActiveBooking()
    }

}

/** Runs [onClick] only if more than a second has passed since the last accepted click. */
private inline fun View.safeClick(crossinline onClick: () -> Unit) {
    // Each call to safeClick captures its own timestamp, so every view throttles separately, and
    // starting at zero lets the first tap through.
    var lastClickTime = 0L
    setOnClickListener {
        // Rejected taps do not move the timestamp: accepted at 5000 ms, a tap at 5800 ms is
        // ignored (800 ≤ 1000) and one at 6100 ms is accepted (1100).
        if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
            lastClickTime = SystemClock.elapsedRealtime()
            onClick()
        }
    }
}
