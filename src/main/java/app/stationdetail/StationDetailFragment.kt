/*
 * Shows one station's details in a bottom sheet and acts as the view for both a station-detail
 * presenter and a home-station presenter. initViews hides the sheet and then attaches both
 * presenters, which drive the screen through the view callbacks: rendering, showing or hiding the
 * sheet, toggling widgets and opening dialogs. User taps are debounced and forwarded to the
 * presenters. Sheet slides and layout changes report the visible sheet height through the callback
 * given to create. The sheetExpanded flag, shared between the sheet callbacks, decides whether
 * hiding the sheet also notifies the presenter with onClose.
 */
package app.stationdetail

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.R
import app.base.BaseBindingFragment
import app.booking3.VehicleStation
import app.di6.AppKodein
import app.dialog.MessageDialogFragment
import seat.code.emobility.core.view.loading.Loading
import logging.Logger as Logger2
import app.error2.ExceptionReporter
import app.stationdetail.databinding.StationDetailBinding
import app.stationtypes.StationIcons
import app.text.TextFormatter
import extensions.hide
import extensions.show
import app.ui.util.checkFragment
import app.ui.util.loadImage
import app.ui.util.showUnknownErrorDialog
import app.ui.util.tagFor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import deeplink.DeepLinkRequest
import dialog.MessageDialog
import home.station.presentation.HomeStationPresenter
import home.station.presentation.StationDetailPresenter
import org.kodein.di.instance

class StationDetailFragment
    : BaseBindingFragment<StationDetailBinding>(R.layout.station_detail),
    StationDetailPresenter.StationDetailView,
    HomeStationPresenter.HomeStationView {

    companion object Factory {
        /**
         * The callback is stored on the instance rather than in arguments, so only instances built
         * here receive height reports; every call site uses ?. and does nothing while it is null.
         */
        fun create(onHeightChange: (Int, animationDuration: Int) -> Unit):
                StationDetailFragment {
            val fragment = StationDetailFragment()
            fragment.onHeightChange = onHeightChange
            return fragment
        }
    }

    // Injected navigator that takes the fragment's context, which may be null, and a command that
    // builds a deep-link request from a string.
    private val navigate by AppKodein.di().instance<(Context?, (String) -> DeepLinkRequest) -> Unit>()
    private val stationDetailPresenter by AppKodein.di().instance<StationDetailPresenter>()
    private val homeStationPresenter by AppKodein.di().instance<HomeStationPresenter>()
    private val loading by AppKodein.di().instance<Loading>()

    // Lazy, so the behavior is looked up from the bound sheet view on first use, which needs the
    // binding to exist.
    private val bottomSheet by lazy {
        BottomSheetBehavior.from(binding.bottomSheet)
    }

    private var onHeightChange: ((Int, animationDuration: Int) -> Unit)? = null
    // Set on dragging and cleared on reaching the expanded state, so it is true only when the
    // sheet is hidden after a drag that did not settle expanded.
    private var sheetExpanded = false

    override fun prepareViews() {
        with(binding) {
            // Each button ignores repeated taps within one second.
            val proceedPresenter = stationDetailPresenter
            var lastProceedClick = 0L
            proceedButton.setOnClickListener {
                val now = SystemClock.elapsedRealtime()
                // Example: a tap at 5000 ms passes and stores 5000; a tap at 5600 ms gives 600,
                // which is not over 1000, so it is ignored; a tap at 6001 ms passes. The first tap
                // passes because elapsed time since boot is normally above 1000.
                if (now - lastProceedClick > 1000L) {
                    lastProceedClick = SystemClock.elapsedRealtime()
                    proceedPresenter.onProceedPressed()
                }
            }

            var lastDetailsClick = 0L
            additionalDetailsClickable.setOnClickListener {
                val now = SystemClock.elapsedRealtime()
                if (now - lastDetailsClick > 1000L) {
                    lastDetailsClick = SystemClock.elapsedRealtime()
                    // Sends whether the details are visible at the moment of the tap, before
                    // anything changes.
                    stationDetailPresenter.onVisibilityChanged(additionalDetails.visibility == View.VISIBLE)
                }
            }

            val navigatePresenter = stationDetailPresenter
            var lastNavigateClick = 0L
            navigateButton.setOnClickListener {
                val now = SystemClock.elapsedRealtime()
                if (now - lastNavigateClick > 1000L) {
                    lastNavigateClick = SystemClock.elapsedRealtime()
                    navigatePresenter.onNavigateTo()
                }
            }

            var lastHomeStationClick = 0L
            homeStationCheck.setOnClickListener {
                val now = SystemClock.elapsedRealtime()
                if (now - lastHomeStationClick > 1000L) {
                    lastHomeStationClick = SystemClock.elapsedRealtime()
                    // A CheckBox toggles before its click listener runs, so isChecked already
                    // holds the new state and picks which presenter call is made.
                    if (homeStationCheck.isChecked)
                        homeStationPresenter.onHomeStationSelected()
                    else
                    if (!homeStationCheck.isChecked)
                        homeStationPresenter.onHomeStationUnselected()
                } else {
                    // An ignored tap has toggled the box all the same, so it is put back.
                    homeStationCheck.toggle()
                }
            }

            // Inside with(binding), bottomSheet is the bound view, not the behavior property, and
            // any change in its layout recomputes the reported height.
            bottomSheet.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }
        }
        bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        sheetExpanded = true
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        sheetExpanded = false
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // A hidden sheet always reports height 0 with no animation, whatever the
                        // flag says.
                        onHeightChange?.invoke(0, 0)
                        // A hide reached from the expanded state, such as hideContent, leaves the
                        // flag false, so onClose runs only when the hide follows a drag.
                        if (sheetExpanded) {
                            sheetExpanded = false
                            stationDetailPresenter.onClose()
                        }
                    }
                    else -> checkFragment(this@StationDetailFragment)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Called on every slide step, so the height is reported continuously while the
                // sheet moves.
                updateMapHeight()
            }
        })
    }

    private fun onLayoutChanged(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
    ) {
        // The positions are ignored; only the new height matters.
        updateMapHeight()
    }

    private fun updateMapHeight() {
        try {
            with(binding) {
                // Both reads refer to the bound sheet view; for example, a measured height of 800
                // with a top of 300 reports 500.
                val height = bottomSheet.measuredHeight - bottomSheet.top
                onHeightChange?.invoke(height, 0)
            }
        } catch (e: Throwable) {
            Logger2.logError(e)
            ExceptionReporter.instance().report(e)
        }
    }

    private fun hideBottomSheet() {
        hideContent()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
            StationDetailBinding.inflate(inflater, container, false)

    override fun initViews(savedInstanceState: Bundle?) {
        // The sheet is hidden before the presenters attach, so it starts hidden until a presenter
        // calls showContent.
        hideBottomSheet()
        // The second argument is true only on a fresh creation and false when restoring from saved
        // state.
        stationDetailPresenter.attach(this, savedInstanceState == null)
        homeStationPresenter.attach(this, savedInstanceState == null)
    }

    override fun runCommand(command: (context: String) -> DeepLinkRequest) {
        // Passes the fragment's current context, which is null while detached.
        navigate(context, command)
    }

    override fun showLoading() {
        loading.showSheet(this)
    }

    override fun hideLoading() {
        loading.dismissSheet(this)
    }

    override fun showContent() {
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun hideContent() {
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    override fun showError() {
        showUnknownErrorDialog()
    }

    override fun renderStation(station: VehicleStation) {
        // Example: 3 bicycles with a capacity of 10 gives "#3 / 10".
        val occupancyText = ("#${station.currentBicycles}" +
                " / ${station.maxCapacity}")

        // Zero bicycles picks the empty color; any other count, negative included, picks the
        // available color.
        val color = if (station.currentBicycles == 0) {
            R.color.station_occupancy_empty
        } else {
            R.color.station_occupancy_available
        }

        with(binding) {
            stationOccupancy.text = TextFormatter.format(occupancyText, resources, color)
            stationOccupancy.setCompoundDrawablesWithIntrinsicBounds(
                    StationIcons.iconFor(station.stationType), 0, 0, 0)
            stationName.text = station.name
            picture.loadImage(station.imageUrl)
            stationAddress.text = station.address

            // Null or blank details hide both the toggle and the text; otherwise the toggle is
            // shown and the text is set, while the text view keeps whatever visibility onHidden or
            // onShown last gave it.
            when (station.additionalDetails.isNullOrBlank()) {
                true -> {
                    additionalDetailsClickable.hide()
                    additionalDetails.hide()
                }
                false -> {
                    additionalDetailsClickable.show()
                    additionalDetails.text = station.additionalDetails
                }
            }
        }
    }

    override fun showTimingNotScheduled() {
        binding.homeStationCheck.hide()
    }

    override fun showTimingTypeError() {
        // getString and childFragmentManager need an attached fragment, so nothing is shown when
        // detached.
        if (isAdded) {
            tagFor(MessageDialogFragment::class).let { tag ->
                childFragmentManager.beginTransaction().apply {
                    add(MessageDialogFragment.create(
                            icon = R.drawable.ic_warning,
                            iconTint = R.color.station_check_tint,
                            title = getString(R.string.upcoming_overlapping_bookings_title),
                            subtitle = getString(R.string.upcoming_overlapping_bookings_message),
                            action = getString(R.string.general_dialog_button_understood)),
                            tag)
                    // commitAllowingStateLoss lets the dialog be added even after the state has
                    // been saved, where commit would throw.
                    commitAllowingStateLoss()
                }
            }
        }
    }

    override fun showScheduledTiming() {
        binding.homeStationCheck.show()
    }

    override fun showStationUnselected() {
        binding.homeStationCheck.isChecked = false
    }

    override fun showStationSelected() {
        binding.homeStationCheck.isChecked = true
    }

    override fun showUnavailable() {
        if (isAdded) {
            tagFor(MessageDialogFragment::class).let { tag ->
                childFragmentManager.beginTransaction().apply {
                    add(MessageDialogFragment.create(
                            icon = R.drawable.ic_warning,
                            iconTint = R.color.station_check_tint,
                            title = getString(R.string.upcoming_start_date_too_far_title),
                            subtitle = getString(R.string.upcoming_start_date_too_far_message),
                            action = getString(R.string.general_dialog_button_understood)),
                            tag)
                    commitAllowingStateLoss()
                }
            }
        }
    }

    override fun showBookingEstimates() {
        binding.stationOccupancy.hide()
    }

    override fun setBookingEstimatesEnabled(bookingEstimatesEnabled: Boolean) {
        if (isAdded) {
            tagFor(MessageDialog::class).let { tag ->
                childFragmentManager.beginTransaction().apply {
                    // The negative label is the alternative-stations text only when estimates are
                    // enabled; otherwise an empty string is passed. Both actions are bound to the
                    // presenter instance held here.
                    add(MessageDialog.create(
                            icon = R.drawable.ic_warning,
                            iconTint = R.color.station_check_tint,
                            subtitle = getString(R.string.upcoming_vehicles_available_message),
                            positive = getString(R.string.error_dialog_view_availability_button),
                            negative = if (bookingEstimatesEnabled)
                                getString(R.string.alternative_stations_button) else "",
                            link = getString(R.string.error_dialog_back_to_map_link),
                            onPositive = stationDetailPresenter::onViewAvailability,
                            onNegative = stationDetailPresenter::onPelnoLor), tag)
                    commitAllowingStateLoss()
                }
            }
        }
    }

    override fun showBookingEstimatesDisabled() {
        binding.stationOccupancy.show()
    }

    override fun showBookingEstimatesEnabled() {
        // This and setScheduledStation both set the proceed label, so whichever runs last decides
        // the text.
        binding.proceedButton.text = resources.getString(R.string.booking_estimates_enabled_proceed)
    }

    override fun setScheduledStation(isScheduledStation: Boolean) {
        binding.proceedButton.text = if (isScheduledStation) {
            resources.getString(R.string.scheduled_station_proceed)
        } else {
            resources.getString(R.string.unscheduled_station_proceed)
        }
    }

    override fun onHidden() {
        with(binding) {
            // Despite the name, this makes the details visible and shows the down arrow; onShown
            // does the reverse.
            additionalDetails.show()
            additionalDetailsClickable.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_down, null),
                    null
            )
        }
    }

    override fun onShown() {
        with(binding) {
            additionalDetails.hide()
            additionalDetailsClickable.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_up, null),
                    null
            )
        }
    }
}
