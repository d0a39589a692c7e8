/*
 * Shows the current trip's vehicle in a bottom sheet and serves as the view for
 * TalnoTorSysaRaPresenter. initViews hides the sheet and attaches the fragment to the presenter,
 * which then drives it through the view methods: filling in the booking, toggling pause and resume
 * buttons, showing dialogs and progress, and navigating. Button taps go back to the presenter
 * after a one-second debounce. Sheet movement is reported to the host through
 * heightChangeListener. Dialogs are added to the child fragment manager only while the fragment is
 * added.
 */
package talnotor.sysara.ui

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseBindingFragment
import sysara.di.TripSheetDi.di as appDi
import app.dialog.DecisionDialog
import app.dialog.MessageDialogFragment
import app.ui.util.checkFragment
import app.maps.geo.dpToPx
import app.ui.util.expandOnDrag
import app.ui.util.finishHostActivity
import app.ui.util.runIfNotExpanded
import booking8.BookingWithTalnoTor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import extensions.hide
import extensions.show
import app.ui.view.tag
import app.ui.util.showUnknownErrorDialog
import deeplink.DeepLinkRequest
import app.resources.R
import talnotor.sysara.databinding.TalnoTorSysaRaBinding
import org.kodein.di.instance
import seat.code.emobility.core.view.loading.Loading
import talnotor.sysara.presentation.TalnoTorSysaRaPresenter

class TalnoTorSysaRaFragment : BaseBindingFragment<TalnoTorSysaRaBinding>(R.layout.kick_scooter_trip_sheet),
    TalnoTorSysaRaPresenter.SysaRaView {

    companion object {
        /**
         * The listener is kept in a field, not in arguments; the host sets it again on a fragment
         * that the system recreates through the no-arg constructor.
         */
        fun create(onHeightChange: (Int, Int) -> Unit): TalnoTorSysaRaFragment {
            val fragment = TalnoTorSysaRaFragment()
            fragment.heightChangeListener = onHeightChange
            return fragment
        }
    }

    /**
     * Resolved from appDi through a Kodein delegate, so the lookup happens on first access rather
     * than at construction.
     */
    private val presenter: TalnoTorSysaRaPresenter by appDi.instance()

    private val loading: Loading by appDi.instance()

    /**
     * Takes a possibly null Context plus a builder for the deep-link request; the
     * navigate(command) override below calls this property, not itself.
     */
    private val navigate: (Context?, (String) -> DeepLinkRequest) -> Unit by appDi.instance()

    /**
     * Lazy because binding exists only once the view is inflated, so the first access must come
     * after createBinding has run.
     */
    private val bottomSheet: BottomSheetBehavior<ConstraintLayout> by lazy {
        BottomSheetBehavior.from(binding.bottomSheet)
    }

    /**
     * Stays null on a recreated fragment until the host sets it again; every call uses ?.invoke,
     * so height reports made before then are dropped.
     */
    internal var heightChangeListener: ((Int, Int) -> Unit)? = null
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TalnoTorSysaRaBinding {
        return TalnoTorSysaRaBinding.inflate(inflater, container, false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        hideSysaRa()
        // firstTime is true only on a fresh start and false when the fragment is restored from
        // saved state.
        presenter.attach(this, firstTime = savedInstanceState == null)
    }

    override fun prepareViews() {
        // Each button ignores repeated taps within one second
        val pausePresenter = presenter
        // Captured by the listener below, so each button has its own timestamp. Example: a tap at
        // 5000 ms passes and stores 5000; a tap at 5800 is ignored (800 ≤ 1000); a tap at 6100
        // passes. Ignored taps do not move the window.
        var lastPauseClick = 0L
        binding.pauseTrip.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastPauseClick > 1000L) {
                lastPauseClick = SystemClock.elapsedRealtime()
                pausePresenter.onPauseTrip()
            }
        }
        val unpausePresenter = presenter
        var lastUnpauseClick = 0L
        binding.unpauseTrip.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastUnpauseClick > 1000L) {
                lastUnpauseClick = SystemClock.elapsedRealtime()
                unpausePresenter.onResumeTrip()
            }
        }
        val finishPresenter = presenter
        var lastFinishClick = 0L
        binding.finishTrip.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastFinishClick > 1000L) {
                lastFinishClick = SystemClock.elapsedRealtime()
                // This only notifies the presenter; the finish confirmation is the dialog built in
                // dismiss().
                finishPresenter.onSysaRaDismissed()
            }
        }
        bottomSheet.expandOnDrag()
        bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The second listener argument comes from converting 0 dp, and falls back to 0
                // when the fragment has no context.
                val pixels =
                    context?.dpToPx(0f)?.toInt() ?: 0
                // Example: a measured height of 800 px with the sheet top at 300 px reports 500.
                val height = bottomSheet.measuredHeight - bottomSheet.top
                heightChangeListener?.invoke(height, pixels)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A hidden sheet reports (0, 0) so the host can collapse its space; every other
                // state goes to checkFragment instead.
                if (newState == BottomSheetBehavior.STATE_HIDDEN)
                    heightChangeListener?.invoke(0, 0)
                else
                    checkFragment()
            }
        })
    }

    override fun dismiss() {
        // Without this guard, using childFragmentManager on a fragment that is not attached throws
        // IllegalStateException.
        if (!isAdded) return
        val tag = DecisionDialog::class.tag
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(
            DecisionDialog.build(
                icon = R.drawable.ic_trip_confirmation,
                iconTint = R.color.trip_confirmation_tint,
                title = getString(R.string.vehicle_finish_trip_confirmation_title),
                subtitle = getString(R.string.talnotor_finish_trip_confirmation_text),
                positive = getString(R.string.vehicle_finish_trip_confirmation_button),
                negative = getString(R.string.generic_dialog_button_cancel),
                isCancelable = true,
                onPositive = presenter::onFinishTripConfirmed,
                onNegative = presenter::onEvvoVexCancelled
            ),
            tag
        )
        // Lets the dialog be added even after state was saved, but the dialog may then be lost
        // when the fragment is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun showConflict() {
        if (!isAdded) return
        // Uses the same tag as showPauseRejected; the two dialogs differ only in their title and
        // subtitle strings.
        val tag = MessageDialogFragment::class.tag
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(
            MessageDialogFragment.create(
                icon = R.drawable.ic_failure,
                iconTint = R.color.failure_icon_tint,
                title = getString(R.string.talnotor_telematicsfail_dialog_title),
                subtitle = getString(R.string.talnotor_telematicsfail_dialog_subtitle),
                action = getString(R.string.generic_dialog_button_understood),
                isCancelable = true
            ),
            tag
        )
        transaction.commitAllowingStateLoss()
    }

    override fun showPauseRejected() {
        if (!isAdded) return
        val tag = MessageDialogFragment::class.tag
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(
            MessageDialogFragment.create(
                icon = R.drawable.ic_failure,
                iconTint = R.color.failure_icon_tint,
                title = getString(R.string.vehicle_telematicsfail_dialog_title),
                subtitle = getString(R.string.vehicle_telematicsfail_dialog_subtitle),
                action = getString(R.string.generic_dialog_button_understood),
                isCancelable = true
            ),
            tag
        )
        transaction.commitAllowingStateLoss()
    }

    override fun navigate(command: (String) -> DeepLinkRequest) {
        // The context may be null here if the fragment is detached.
        navigate.invoke(context, command)
    }

    override fun showProgress() {
        loading.showSheet(this)
    }

    override fun hideProgress() {
        loading.dismissSheet(this)
    }

    override fun showBooking(booking: BookingWithTalnoTor) {
        // Expands the sheet before filling in fields, so every booking shown also reopens a hidden
        // sheet.
        showSysaRa()
        binding.licencePlate.text = booking.licencePlate
        binding.model.text = booking.model
        binding.energy.setValues(booking.range, booking.gauge)
        // A null or blank label is cleared and set to GONE so that it takes no space and no text
        // from an earlier booking remains.
        if (booking.label?.isNotBlank() == true) {
            binding.label.text = booking.label
            binding.label.visibility = View.VISIBLE
        } else {
            binding.label.text = ""
            binding.label.visibility = View.GONE
        }
    }

    override fun showSysaRa() {
        // Passes the expand request through runIfNotExpanded rather than setting the state
        // directly.
        bottomSheet.runIfNotExpanded { bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED }
    }

    override fun hideSysaRa() {
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun showError() = showUnknownErrorDialog()

    /**
     * Not part of SysaRaView; it closes the host activity rather than this fragment.
     */
    fun navigateBack() {
        finishHostActivity()
    }

    /**
     * Each of these four methods touches only one button, so showing one button does not hide the
     * other; the presenter has to pair a show call with the matching indicator call.
     */
    override fun showPauseButton() = binding.pauseTrip.show()
    override fun showResumeButton() = binding.unpauseTrip.show()
    override fun showPausedIndicator() = binding.pauseTrip.hide()
    override fun showActiveIndicator() = binding.unpauseTrip.hide()
}
