/*
 * Shows an active motorcycle trip in a bottom sheet and serves as the view that
 * MotorcycleSysaRaPresenter drives. The presenter, loading indicator and deep-link navigator come
 * from the TripSheetDi container. initViews hides the sheet first and then attaches the presenter.
 * From then on the presenter calls the show and hide methods, button clicks and dialog choices go
 * back to presenter methods, and sheet movement is reported to the host through the onHeightChange
 * callback set by create.
 */
package mimeza

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseBindingFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.FragmentMotorcycleTripSheetBinding
import deeplink.DeepLinkRequest
import sysara.di.TripSheetDi as DiHolder
import app.dialog.DecisionDialog
import app.dialog.MessageDialogFragment
import extensions.classTag
import extensions.gone
import extensions.visible
import seat.code.emobility.core.view.loading.Loading
import app.resources.R
import org.kodein.di.instance
import sysara.MotorcycleSysaRaPresenter
import app.ui.util.checkFragment
import app.maps.geo.dpToPx
import app.ui.util.expandOnDrag
import app.ui.util.runIfNotExpanded
import app.ui.util.showUnknownErrorDialog

class MotorcycleSysaRaFragment : BaseBindingFragment<FragmentMotorcycleTripSheetBinding>(
    R.layout.fragment_motorcycle_trip_sheet
), MotorcycleSysaRaPresenter.MotorcycleSysaRaView {

    private val presenter: MotorcycleSysaRaPresenter by DiHolder.di.instance()
    private val loading: Loading by DiHolder.di.instance()
    private val navigate: (Context?, (String) -> DeepLinkRequest) -> Unit by DiHolder.di.instance()
    /**
     * Set only by create, with arguments (bottomPadding, commandsHeight). While it is null, the
     * slide and hide reports are skipped.
     */
    private var onHeightChange: ((Int, Int) -> Unit)? = null

    /**
     * Lazy so that binding is first read on first use, after the view exists, and the same
     * behavior instance is returned on every later read.
     */
    private val bottomSheet: BottomSheetBehavior<ConstraintLayout> by lazy {
        BottomSheetBehavior.from(binding.bottomSheet)
    }

    override fun showPausedHint() {
        binding.unpauseTrip.visible()
    }

    override fun showTripFinished() {
        // childFragmentManager cannot be used while the fragment is not attached, so a call from
        // the presenter at that point shows nothing.
        if (isAdded) {
            val tag = classTag(DecisionDialog::class)
            val transaction = childFragmentManager.beginTransaction()
            // The confirm and cancel choices of the finish dialog go back to the presenter, which
            // decides what follows.
            transaction.add(
                DecisionDialog.build(
                    icon = R.drawable.ic_finish_trip,
                    iconTint = R.color.finish_trip_dialog_background,
                    title = getString(R.string.vehicle_finish_trip_confirmation_title),
                    subtitle = getString(R.string.motorcycle_finish_trip_confirmation_dialog_subtitle),
                    positive = getString(R.string.vehicle_finish_trip_confirmation_button),
                    negative = getString(R.string.generic_dialog_button_cancel),
                    isCancelable = true,
                    onPositive = presenter::onEvvoVexConfirmed,
                    onNegative = presenter::onEvvoVexCancelled
                ),
                tag
            )
            // Adds the dialog without throwing even when the fragment's state has already been
            // saved, at the cost that this dialog may not survive a restore.
            transaction.commitAllowingStateLoss()
        }
    }

    override fun showMotorcycleLabel(motorcycleLabel: String?) {
        // Null and empty labels are treated the same: the text is cleared and the label is hidden.
        val isValidLabel = motorcycleLabel != null && motorcycleLabel.isNotEmpty()
        when {
            isValidLabel -> {
                binding.motorcycleLabel.text = motorcycleLabel
                binding.motorcycleLabel.visibility = View.VISIBLE
            }

            !isValidLabel -> {
                binding.motorcycleLabel.text = ""
                binding.motorcycleLabel.visibility = View.GONE
            }
        }
    }

    override fun showRangeAndFuel(range: Int, gauge: Int) {
        binding.energy.setValues(range, gauge)
    }

    override fun showBookingId(value: String?) {
        binding.bookingId.text = value
    }

    override fun prepareViews() {
        // Each button ignores clicks that come within a second of its last accepted click
        val finishPresenter = presenter
        // Each listener closes over its own timestamp, which is updated only on accepted clicks.
        // For example, clicks at 5000 ms and 5800 ms give a gap of 800, so the second is ignored.
        // A click at 6100 ms gives a gap of 1100 and is accepted. Because the timestamp starts at
        // 0, the first click is accepted once the clock is past 1000 ms.
        var lastFinishClick = 0L
        binding.finishTrip.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastFinishClick > 1000L) {
                lastFinishClick = SystemClock.elapsedRealtime()
                finishPresenter.onEvvoVex()
            }
        }
        val pausePresenter = presenter
        var lastPauseClick = 0L
        binding.pauseTrip.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastPauseClick > 1000L) {
                lastPauseClick = SystemClock.elapsedRealtime()
                pausePresenter.onPauseTrip()
            }
        }
        val resumePresenter = presenter
        var lastResumeClick = 0L
        binding.unpauseTrip.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastResumeClick > 1000L) {
                lastResumeClick = SystemClock.elapsedRealtime()
                resumePresenter.onResumeTrip()
            }
        }
        bottomSheet.expandOnDrag()
        bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Converts 0 dp, and falls back to 0 when the fragment has no context.
                val commandsHeight = context?.dpToPx(0f)?.toInt() ?: 0
                // Measures how much of the sheet sits above its own bottom. For example, a
                // measured height of 800 px with top at 500 px gives 300 px.
                val bottomPadding = bottomSheet.measuredHeight - bottomSheet.top
                onHeightChange?.invoke(bottomPadding, commandsHeight)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A hidden sheet reports (0, 0) so the host drops any padding it reserved. Every
                // other state runs checkFragment.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    onHeightChange?.invoke(0, 0)
                } else {
                    checkFragment()
                }
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The sheet starts hidden until the presenter asks for it. The second argument is true
        // only on a fresh start, not when restoring saved state.
        resetSheet()
        presenter.attach(this, savedInstanceState == null)
    }

    override fun sendCommand(command: (String) -> DeepLinkRequest) {
        // Context may be null if this runs while the fragment is detached; navigate receives it as
        // is.
        navigate(context, command)
    }

    override fun showLoading() {
        loading.show(this)
    }

    override fun hideLoading() {
        loading.hide(this)
    }

    override fun clearDetails() {
        // Expanding is the way details are cleared here. The request is wrapped in
        // runIfNotExpanded.
        bottomSheet.runIfNotExpanded {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun hideActions() {
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    override fun showError() {
        showUnknownErrorDialog()
    }

    /**
     * Same dialog pattern as showTripFinished, but with no callbacks. The dialog only informs the
     * user and is dismissed by its button or by cancelling.
     */
    override fun showResumeAction() {
        if (isAdded) {
            val tag = classTag(MessageDialogFragment::class)
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    icon = R.drawable.ic_telematics_fail,
                    iconTint = R.color.telematics_fail_dialog_background,
                    title = getString(R.string.motorcycle_telematicsfail_dialog_title),
                    subtitle = getString(R.string.motorcycle_telematicsfail_dialog_subtitle),
                    action = getString(R.string.motorcycle_telematicsfail_dialog_button),
                    isCancelable = true
                ), tag
            )
            transaction.commitAllowingStateLoss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMotorcycleTripSheetBinding {
        return FragmentMotorcycleTripSheetBinding.inflate(inflater, container, false)
    }

    /**
     * Uses the generic vehicle texts and the same tag as showResumeAction.
     */
    override fun showPauseAccepted() {
        if (isAdded) {
            val tag = classTag(MessageDialogFragment::class)
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    icon = R.drawable.ic_telematics_fail,
                    iconTint = R.color.telematics_fail_dialog_background,
                    title = getString(R.string.vehicle_telematicsfail_dialog_title),
                    subtitle = getString(R.string.vehicle_telematicsfail_dialog_subtitle),
                    action = getString(R.string.generic_dialog_button_understood),
                    isCancelable = true
                ), tag
            )
            transaction.commitAllowingStateLoss()
        }
    }

    override fun showPauseAction() {
        binding.pauseTrip.visible()
    }

    /**
     * Hides only the resume button. The pause button is shown separately by showPauseAction, so
     * the presenter has to call both to reach the active layout.
     */
    override fun showActiveActions() {
        binding.unpauseTrip.gone()
    }

    override fun showStatusText(value: String) {
        // Places value into the placeholder of the reference-id label string and shows it in
        // referenceId, not in bookingId.
        binding.referenceId.text = String.format(getString(R.string.motorcycle_booking_reference_id_label), value)
    }

    /**
     * Hides only the pause button. showPausedHint reveals the resume button.
     */
    override fun showPausedActions() {
        binding.pauseTrip.gone()
    }

    override fun showMotorcycleModel(motorcycleModel: String?) {
        binding.motorcycleModel.text = motorcycleModel
    }

    private fun resetSheet() {
        hideActions()
    }

    companion object {
        /**
         * The callback is kept in a plain field and not in the fragment's arguments. An instance
         * re-created by the framework through the no-argument constructor therefore has it null.
         */
        fun create(onHeightChange: (bottomPadding: Int, commandsHeight: Int) -> Unit): MotorcycleSysaRaFragment {
            val f = MotorcycleSysaRaFragment()
            f.onHeightChange = onHeightChange
            return f
        }
    }
}
