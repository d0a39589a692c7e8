/*
 * Shows a booking's preparation progress in a bottom sheet and acts as the view for
 * BookingPreparationSheetPresenter, which fills in the station name, address, remaining time and
 * progress through the overridden view methods. initViews hides the sheet first and then attaches
 * the presenter, telling it whether this is a fresh start. prepareViews wires a debounced cancel
 * button and a sheet callback that reports the visible sheet height to the onHeightChange lambda
 * given to newInstance. dismissSheet asks for confirmation in a child dialog whose positive button
 * calls the presenter's onCancelBookingConfirmed.
 */
package app.booking.preparation

import resources.ProgressColors
import resources.ProgressDrawables
import resources.ProgressLayoutIds
import resources.ProgressStrings
import extensions.hide
import extensions.show
import extensions.tagOf
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingFragment
import app.di.commonDi
import app.dialog.DecisionDialog
import app.booking.preparation.BookingPreparationSheetBinding as ProgressBinding
import app.ui.util.checkFragment
import app.ui.util.expandOnDrag
import app.ui.util.runIfNotExpanded
import app.ui.util.showCancelErrorDialog
import booking.preparation.presentation.BookingPreparationSheetPresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import seat.code.emobility.core.view.loading.Loading
import org.kodein.di.instance

class BookingPreparationSheetFragment : BaseBindingFragment<ProgressBinding>(
    contentLayoutId = ProgressLayoutIds.preparationSheet
), BookingPreparationSheetPresenter.PreparationSheetView {
    /**
     * The value goes straight to the bar, so its meaning depends on the bar's configured max.
     */
    override fun updateProgress(progress: Int) {
        binding.progressbar.progress = progress
    }

    /**
     * Both dependencies are resolved lazily from commonDi on first use.
     */
    private val presenter: BookingPreparationSheetPresenter by commonDi.instance()
    private val loading: Loading by commonDi.instance()
    /**
     * Set on STATE_DRAGGING and cleared when the sheet reaches STATE_EXPANDED or STATE_HIDDEN.
     */
    private var isDragging = false

    /**
     * Lazy because binding.contentLayout only exists after the view is inflated, so the first
     * access must come after createBinding.
     */
    private val bottomSheet by lazy {
        BottomSheetBehavior.from(binding.contentLayout)
    }

    override fun showStationName(name: String) {
        binding.detailText.text = name

    }

    /**
     * Replaces the bar with progressbarTitle and switches the title to the finished text instead
     * of a remaining time.
     */
    override fun showCountDownFinished() {
        binding.progressbar.hide()
        binding.titleText.text = getString(ProgressStrings.countdownFinished)
        binding.progressbarTitle.show()
    }

    override fun showRemainingTime(time: String) {
        binding.titleText.text = getString(ProgressStrings.remainingTime, time)
    }

    override fun prepareViews() {
        // Local to this call and captured by the listener, so each prepareViews call starts a new
        // listener with a timestamp of 0.
        var lastTimeClicked = 0L
        binding.cancelBooking.setOnClickListener {
            // A click at 5000 ms and a second at 5600 ms gives 600, which is not above 1000, so
            // the second is ignored; a click at 6100 ms passes.
            if (SystemClock.elapsedRealtime() - lastTimeClicked > 1000) {
                lastTimeClicked = SystemClock.elapsedRealtime()
                presenter.onCloseRequested()
            }
        }
        bottomSheet.expandOnDrag()
        bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Visible part of the sheet, for example a measured height of 800 and a top of 300
                // reports 500; the second argument is always 0.
                val height = bottomSheet.measuredHeight - bottomSheet.top
                onHeightChange?.invoke(height, 0)
            }


            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        isDragging = true
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        isDragging = false
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // A hidden sheet reports a height of 0.
                        onHeightChange?.invoke(0, 0)
                        if (isDragging) {
                            isDragging = false
                        }
                    }

                    else -> checkFragment()
                }
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Starts hidden until showContent expands it. firstTime is false when the view is
        // restored from saved state.
        hideContent()
        presenter.attach(
            view = this,
            firstTime = savedInstanceState == null,
        )
    }


    override fun showLoading() {
        loading.show(this@BookingPreparationSheetFragment)
    }

    override fun hideLoading() {
        loading.hide(this@BookingPreparationSheetFragment)
    }

    override fun showContent() {
        // The expand is only requested through runIfNotExpanded's block.
        bottomSheet.runIfNotExpanded { bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED }
    }

    override fun hideContent() {
        // Once the callback is registered, this also reports a height of 0 through onStateChanged.
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun showCancelError() {
        showCancelErrorDialog()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProgressBinding.inflate(inflater, container, false)

    //callbacks
    private var onHeightChange: ((Int, Int) -> Unit)? = null


    /**
     * Runs only while attached, because getString and childFragmentManager need a host; otherwise
     * nothing is shown.
     */
    override fun dismissSheet() {
        if (isAdded) {
            DecisionDialog.build(
                icon = ProgressDrawables.cancelDialogIcon,
                iconTint = ProgressColors.cancelDialogIconTint,
                title = getString(ProgressStrings.cancelDialogTitle),
                negative = getString(ProgressStrings.cancelDialogNegativeButton),
                positive = getString(ProgressStrings.cancelDialogPositiveButton),
                onPositive = presenter::onCancelBookingConfirmed,
            ).also { dialog ->
                childFragmentManager.beginTransaction().apply {
                    // Tagged by the dialog class; commit schedules the transaction rather than
                    // running it at once.
                    add(
                        dialog,
                        tagOf(DecisionDialog::class)
                    )
                }.commit()
            }
        }
    }


    override fun showAddress(address: String) {
        binding.statusText.text = address
    }

    /**
     * The lambda is kept only in a field, not in the arguments bundle, so an instance the system
     * recreates has no onHeightChange and the ?.invoke calls do nothing.
     */
    companion object Factory {
        fun newInstance(
            onHeightChange: (Int, Int) -> Unit,
        ) = BookingPreparationSheetFragment().apply {
            this.onHeightChange = onHeightChange
        }
    }
}
