/*
 * Shows a station and its vehicles in a bottom sheet where the user can pick a vehicle to reserve,
 * toggle extra details and mark the station as home. Two presenters, attached in initViews, drive
 * the screen through the view callbacks, and the click listeners set up in prepareViews send user
 * actions back to them. setBookingEnabled builds the vehicle adapter, so openVehicle, the station
 * callbacks and the reserve click need it to have run first. Sheet size changes go out through
 * heightChangeListener, and hiding the sheet reports 0 and 0.
 */
package app.stationdetail

import app.vehicles.VehicleAdapter as VehicleSelectionAdapter
import app.base.BaseBindingFragment
import app.di6.AppKodein
import app.error2.ExceptionReporter
import logging.Logger
import app.booking3.VehicleStation
import deeplink.DeepLinkRequest
import home.station.presentation.HomeStationPresenter
import home.station.presentation.VehicleSelectionPresenter
import app.recyclerdecor.EdgeMarginItemDecoration
import app.recyclerdecor.DividerItemDecoration as ListDividerDecoration
import result.Result2 as Outcome
import result.asSuccess
import app.stationtypes.StationIcons
import app.stations.R
import app.stations.databinding.VehicleSelectionBinding
import app.text.TextFormatter
import extensions.hide
import extensions.show
import app.ui.util.checkFragment
import app.ui.util.loadImage
import app.ui.util.runIfNotExpanded
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.kodein.di.instance

/**
 * create() sets heightChangeListener, and the host sets it again on a fragment that the system
 * recreates; every call goes through ?.
 */
class VehicleSelectionFragment :
    BaseBindingFragment<VehicleSelectionBinding>(R.layout.vehicle_selection),
    VehicleSelectionPresenter.View,
    HomeStationPresenter.HomeStationView {

    /**
     * Replaced on every setBookingEnabled call; being lateinit, any use before the first call
     * throws.
     */
    private lateinit var vehicleSelectionAdapter: VehicleSelectionAdapter

    /**
     * Built on first use from binding, so it can only be touched once the view binding exists.
     */
    private val bottomSheet: BottomSheetBehavior<ConstraintLayout> by lazy {
        BottomSheetBehavior.from(binding.sheetContainer)
    }

    private val navigate: (Context?, (String) -> DeepLinkRequest) -> Unit by AppKodein.Local.instance()
    private val presenter: VehicleSelectionPresenter by AppKodein.Local.instance()
    private val homeStationPresenter: HomeStationPresenter by AppKodein.Local.instance()

    internal var heightChangeListener: ((Int, Int) -> Unit)? = null

    /**
     * Set when a drag starts and cleared on expand or hide, so a hide that ends a drag can be told
     * apart from one caused by showError.
     */
    private var isDragging = false

    companion object {
        fun create(onHeightChange: (heightChange: Int, screenHeight: Int) -> Unit): VehicleSelectionFragment {
            val fragment = VehicleSelectionFragment()
            fragment.heightChangeListener = onHeightChange
            return fragment
        }
    }

    /**
     * The sheet starts hidden and stays so until hideProgress expands it. The flag passed to both
     * presenters is true only on a fresh start, not when state is being restored.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        collapseSheet()

        presenter.attach(this, savedInstanceState == null)
        homeStationPresenter.attach(this, savedInstanceState == null)
    }

    @SuppressLint("SetTextI18n")
    private fun bindStation(station: VehicleStation): Outcome<Nothing, Unit> = binding.run {
        // For 3 bicycles and a capacity of 20 this gives "#3 / 20"; the empty colour is used only
        // when the count is exactly 0.
        val capacity = "#" + station.currentBicycles + " / " + station.maxCapacity
        val capacityColor =
            if (station.currentBicycles == 0) R.color.capacity_empty else R.color.capacity_available
        bicycleCapacityView.text = TextFormatter.format(
            capacity,
            resources,
            capacityColor
        )
        bicycleCapacityView.setCompoundDrawablesWithIntrinsicBounds(
            StationIcons.iconFor(station.stationType), 0, 0, 0
        )
        stationModel.text = station.name
        picture.loadImage(station.imageUrl)
        stationAddressView.text = station.address
        // Null, empty or whitespace-only details hide both views; otherwise only the clickable row
        // is shown, and the text view's visibility is left to onScreenShown and onScreenHidden.
        if (station.additionalDetails.isNullOrBlank()) {
            additionalDetailsClickable.hide()
            additionalDetails.hide()
        } else {
            additionalDetailsClickable.show()
            additionalDetails.text = station.additionalDetails
        }
        // Always returns success, so callers take their success branch whenever this returns.
        Unit.asSuccess()
    }

    override fun openVehicle(vehicleId: String) {
        vehicleSelectionAdapter.selectVehicle(vehicleId)
    }

    override fun prepareViews() = with(binding) {
        // Each listener ignores repeated clicks within one second
        var lastDetailsClick = 0L
        additionalDetailsClickable.setOnClickListener {
            // Times are milliseconds since boot: after a counted tap at 4500, a tap at 5000 is
            // dropped and one at 5600 counts.
            if (SystemClock.elapsedRealtime() - lastDetailsClick > 1000L) {
                lastDetailsClick = SystemClock.elapsedRealtime()
                // The presenter receives the visibility before the tap, not the state wanted.
                presenter.onVisibilityChanged(currentlyVisible = additionalDetails.isVisible)
            }
        }
        var lastSelectClick = 0L
        selectVehicle.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastSelectClick > 1000L) {
                lastSelectClick = SystemClock.elapsedRealtime()
                with(vehicleSelectionAdapter) {
                    // Nothing is reserved when the adapter reports no selected vehicle.
                    findSelectedVehicle()?.let { presenter.onVehicleReservationPressed(it) }
                }
            }
        }
        var lastHomeStationClick = 0L
        homeStationCheck.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastHomeStationClick > 1000L) {
                lastHomeStationClick = SystemClock.elapsedRealtime()
                // By the time this runs the button has already toggled, so checked means the user
                // has just selected the station.
                if (homeStationCheck.isChecked) homeStationPresenter.onHomeStationSelected() else homeStationPresenter.onHomeStationUnselected()
            } else {
                // An ignored tap has toggled the button all the same, so it is put back.
                homeStationCheck.toggle()
            }
        }

        // Runs on every layout pass of the container, including ones that leave its size
        // unchanged.
        sheetContainer.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            notifyHeight()
        }
        bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                notifyHeight()
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        isDragging = true
                    }
                    // Clearing here keeps a later non-drag hide from also closing through the
                    // presenter.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        isDragging = false
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        heightChangeListener?.invoke(
                            0,
                            0
                        )

                        // Only a hide that follows STATE_DRAGGING closes through the presenter; a
                        // hide set in code just reports the zero height.
                        if (isDragging) {
                            isDragging = false

                            presenter.onClose()
                        }
                    }
                    else -> {
                        checkFragment(this@VehicleSelectionFragment)
                    }
                }
            }
        })
    }

    /**
     * Hides the sheet by reusing showError.
     */
    private fun collapseSheet() {
        showError()
    }

    override fun executeVehicleCommand(command: (String) -> DeepLinkRequest) {
        navigate(context, command)
    }

    override fun hideProgress() {
        // The state is set only when the sheet is not already expanded.
        bottomSheet.runIfNotExpanded {
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun showEmptyStation(station: VehicleStation) {
        vehicleSelectionAdapter.setVehicles(station.vehicles)
        // On success the reserve button and action row are hidden and the timing view is shown.
        bindStation(station).also {
            when (it) {
                is Outcome.Success -> {
                    showHiddenDetails()
                }
                is Outcome.Failure -> {
                }
            }
        }
    }

    private fun showHiddenDetails(): Outcome<Nothing, Unit> = binding.run {
        selectVehicle.visibility = View.GONE
        stationActions.visibility = View.GONE
        timing.visibility = View.VISIBLE
        Unit.asSuccess()
    }

    /**
     * Unlike showEmptyStation, leaves button and row visibility as other callbacks set them.
     */
    override fun showStation(station: VehicleStation) {
        vehicleSelectionAdapter.setVehicles(station.vehicles)
        bindStation(station)
    }

    override fun showError() {
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun showBookingEnabled() {
        binding.selectVehicle.show()
    }

    override fun showBookingDisabled() {
        binding.selectVehicle.hide()
    }

    override fun showTimingNotScheduled() {
        binding.homeStationCheck.hide()
    }

    override fun showScheduledTiming() {
        binding.homeStationCheck.show()
    }

    override fun showStationSelected() {
        binding.homeStationCheck.isChecked = true
    }

    override fun showStationUnselected() {
        binding.homeStationCheck.isChecked = false
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VehicleSelectionBinding =
        VehicleSelectionBinding.inflate(inflater, container, false)

    /**
     * The arrow drawable sits in the end position of the row, the other three slots cleared.
     */
    override fun onScreenShown() = binding.run {
        additionalDetails.show()
        val icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_details_shown, null)
        additionalDetailsClickable.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            icon,
            null
        )
    }

    /**
     * Mirrors onScreenShown: hides the text and swaps in the collapsed icon.
     */
    override fun onScreenHidden() = binding.run {
        additionalDetails.hide()
        val icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_details_hidden, null)

        additionalDetailsClickable.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            icon,
            null
        )
    }

    private fun notifyHeight() {
        // Any failure is logged and reported rather than thrown out of the layout or slide
        // callback that called this.
        try {
            with(binding) {
                // measuredHeight minus top: with 800 and 300 the listener gets 500, and the value
                // shrinks as the sheet slides down.
                val height = sheetContainer.measuredHeight - sheetContainer.top
                val screenHeight = 0

                heightChangeListener?.invoke(height, screenHeight)
            }
        } catch (t: Throwable) {
            Logger.d(t)

            ExceptionReporter.getInstance().report(t)
        }
    }

    /**
     * Reverses showHiddenDetails: action row visible, timing gone, with the reserve button
     * following the flag.
     */
    override fun setBookingFromCardEnabled(bookingFromCardEnabled: Boolean) {
        binding.run {
            selectVehicle.isVisible = bookingFromCardEnabled
            stationActions.visibility = View.VISIBLE
            timing.visibility = View.GONE
        }
    }

    override fun setBookingEnabled(isBookingEnabled: Boolean) {
        // A fresh layout manager and margin decoration are made on each call.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val vehicleDecoration = EdgeMarginItemDecoration(
            horizontalPx = resources.getDimension(R.dimen.vehicle_item_horizontal_padding).toInt(),
            verticalPx = resources.getDimension(R.dimen.vehicle_item_vertical_padding).toInt()
        )
        // Taps on a vehicle go to presenter.onVehicleSelected; the flag passes the booking state
        // to the adapter.
        vehicleSelectionAdapter = VehicleSelectionAdapter(presenter::onVehicleSelected, isBookingEnabled)
        binding.vehicles.run {
            this.layoutManager = layoutManager
            // The decorations of an earlier call go, so each call leaves one margin and one divider.
            while (itemDecorationCount > 0) removeItemDecorationAt(0)
            addItemDecoration(vehicleDecoration)
            adapter = vehicleSelectionAdapter
            // The divider is added after the margin and is skipped when the fragment has no
            // context, leaving only the margin.
            context?.let {
                addItemDecoration(ListDividerDecoration(it))
            }
        }
        // Called last, once the new adapter is in place for view callbacks that use it.
        presenter.subscribe()
    }
}
