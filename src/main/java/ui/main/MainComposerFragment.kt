/*
 * Hosts the main map screen and serves as the view for every composer presenter injected from
 * mainDi. Presenters call the view methods here, which either toggle overlay buttons and switches
 * or add a child fragment once, after checking isAdded and looking the fragment up by its tag.
 * Most of these children are bottom sheets placed in sheetContainer. Each sheet reports a height
 * and an offset; the fragment then pads every PaddingSetter child by height minus offset and lifts
 * the bottom overlay views by the full height. The expected order is: newInstance stores the menu
 * callback, initViews binds the presenters and re-hooks restored sheets, and onViewReady adds the
 * map and then the scan fragment.
 */
package ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.base.BaseBindingFragment as BaseFragment
import Nj.BookingDatesWidget
import app.booking.preparation.BookingPreparationSheetFragment
import alvalin.obvonex.view.ObvoNexSheetFragment
import callbacks.Callback
import app.lornerex.ui.LorneRexFragment
import app.map3.MapCenterMode
import reservation.countdown.ReservationCountdownFragment
import databinding.MainComposerBinding
import deeplink.DeepLinkRequest
import app.ui.util.showLocationOffDialog
import app.ui.util.showNotGrantedDialog
import app.ui.util.showSettingsDialog
import extensions.addFragment
import extensions.attach
import extensions.hide
import extensions.show
import extensions.tagOf
import app.map4.LatLng2 as LatLng
import injection.mainDi
import talnotor.sysara.ui.TalnoTorSysaRaFragment
import app.ui.lifecycle.LifecycleOwnerContract
import main.R
import app.galnotec.map.BeldeLinMapFragment
import mimeza.MotorcycleSysaRaFragment
import bicycle.tripsheet.view.BicycleSysaRaFragment
import org.kodein.di.instance
import result.Result2 as Result
import result.failure
import result.success
import app.ui.padding.PaddingSetter
import planyourtrip.PlanYourTripFragment
import app.pois.sheet.PoiSheetFragment
import app.reservation.sheet.BrareLioFragment
import valvovan.AlvaLinValvoVanFragment
import jalraria.ui.JalraRiaFragment
import scanqr.ui.ScanQrFragment
import seat.code.galnotec.core.view.widget.MultiStateButton
import galnotec.main.presentation.BarrierFreeComposerPresenter
import galnotec.main.presentation.BookingPreparationComposerPresenter
import galnotec.main.presentation.TorreTixComposerPresenter
import galnotec.main.presentation.FindVehicleComposerPresenter
import galnotec.main.presentation.MainComposerPresenter
import galnotec.main.presentation.PersonalBookingComposerPresenter
import galnotec.main.presentation.PlanYourTripComposerPresenter
import galnotec.main.presentation.PoiComposerPresenter
import galnotec.main.presentation.PollingPresenter
import galnotec.main.presentation.AlvaLinComposerPresenter
import galnotec.main.presentation.StationComposerPresenter
import galnotec.main.presentation.StationListComposerPresenter
import galnotec.main.presentation.TripDatesWidgetPresenter
import galnotec.main.presentation.MainStatePresenter as VehicleComposerPresenter
import app.snackbar.showSnackbar
import app.stationdetail.StationDetailFragment
import app.stationdetail.VehicleSelectionFragment
import booking.toolbar.VelsaBexFragment
import app.vehicledetail.ui.CalsaFenFragment

/**
 * Implements the view contract of each composer presenter plus LifecycleOwnerContract and
 * Callback, so one instance receives the calls of all presenters bound in initViews.
 */
class MainComposerFragment :
    BaseFragment<MainComposerBinding>(R.layout.main_composer),
        VehicleComposerPresenter.MainView,
        StationComposerPresenter.StationComposerView,
        TorreTixComposerPresenter.TorreTixComposerView,
        MainComposerPresenter.MainView,
        TripDatesWidgetPresenter.TripDatesWidgetView,
        BookingPreparationComposerPresenter.BookingPreparationComposerView,
        LifecycleOwnerContract,
        AlvaLinComposerPresenter.AlvaLinComposerView,
        PoiComposerPresenter.PoiComposerView,
        StationListComposerPresenter.StationListComposerView,
        PlanYourTripComposerPresenter.PlanYourTripComposerView,
        FindVehicleComposerPresenter.FindVehicleView,
        PersonalBookingComposerPresenter.PersonalBookingComposerView,
        BarrierFreeComposerPresenter.BarrierFreeComposerView,
        Callback {

    /**
     * The two tag ids are drawable resource ids. The value stored as the find-vehicle button's tag
     * therefore names the icon it shows and also selects the action a tap triggers.
     */
    companion object {
        /**
         * Set by showFindVehicleAvailable. While the button carries this tag, a tap calls
         * onShowFindVehicle.
         */
        private val centerButtonTagId = R.drawable.ic_center_user
        /**
         * Set by resetView. While the button carries this tag, a tap calls onHideFindVehicle. A
         * tag that matches neither id makes a tap do nothing.
         */
        private val findVehicleButtonTagId = R.drawable.ic_state_default

        /**
         * The menu callback is kept only in a field of this instance, not in the arguments Bundle.
         * A fragment the system re-creates starts with it null, and the ?.invoke() calls in the
         * toolbar and countdown callbacks skip it until it is set again.
         */
        fun newInstance(onOpenMenuClicked: () -> Unit): MainComposerFragment {
            return MainComposerFragment().apply {
                this.onOpenMenuClicked = onOpenMenuClicked
                // Passes the fragment to attach as both arguments. showRideError and
                // showRideCancelled use the same call to pair this fragment with an existing
                // child.
                attach(this, this)
            }
        }
    }

    /**
     * Each presenter is resolved lazily from mainDi on first access through the Kodein instance()
     * delegate, which here happens in initViews.
     */
    private val vehicleComposerPresenter: VehicleComposerPresenter by mainDi.instance()
    private val stationComposerPresenter: StationComposerPresenter by mainDi.instance()
    private val pollingPresenter: PollingPresenter by mainDi.instance()
    private val torreTixComposerPresenter: TorreTixComposerPresenter by mainDi.instance()
    private val mainComposerPresenter: MainComposerPresenter by mainDi.instance()
    /**
     * Navigation function taken from the container. sendCommand passes it the current context,
     * which is null while detached, together with a builder that turns a fragment tag into a
     * DeepLinkRequest.
     */
    private val navigate: ((context: Context?,
                            command: (fragmentTag: String) -> DeepLinkRequest) -> Unit) by mainDi.instance()
    private val tripDatesPresenter: TripDatesWidgetPresenter by mainDi.instance()
    private val bookingPreparationComposerPresenter: BookingPreparationComposerPresenter by mainDi.instance()
    private val alvaLinComposerPresenter: AlvaLinComposerPresenter by mainDi.instance()
    private val poiComposerPresenter: PoiComposerPresenter by mainDi.instance()
    private val stationListComposerPresenter: StationListComposerPresenter by mainDi.instance()
    private val planYourTripComposerPresenter: PlanYourTripComposerPresenter by mainDi.instance()
    private val findVehicleComposerPresenter: FindVehicleComposerPresenter by mainDi.instance()
    private val personalBookingComposerPresenter: PersonalBookingComposerPresenter by mainDi.instance()
    private val barrierFreeComposerPresenter: BarrierFreeComposerPresenter by mainDi.instance()

    /**
     * Null until newInstance sets it. Read by the menu callbacks of VelsaBexFragment (onComplete)
     * and ReservationCountdownFragment (showSessionNotice).
     */
    private var onOpenMenuClicked: (() -> Unit)? = null

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is created. The granted map from the permission request goes straight to
     * mainComposerPresenter.onPermissionsResult.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            mainComposerPresenter.onPermissionsResult(result)
        }

    /**
     * Every presenter receives this view and a flag that is true only on a fresh start (no saved
     * state) and false after re-creation. This lets each presenter tell a first start from a
     * restore.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        vehicleComposerPresenter.attach(this, savedInstanceState == null)
        stationComposerPresenter.attach(this, savedInstanceState == null)
        pollingPresenter.attach(this, savedInstanceState == null)
        torreTixComposerPresenter.attach(this, savedInstanceState == null)
        mainComposerPresenter.attach(this, savedInstanceState == null)
        tripDatesPresenter.attach(this, savedInstanceState == null)
        bookingPreparationComposerPresenter.attach(this, savedInstanceState == null)
        alvaLinComposerPresenter.attach(this, savedInstanceState == null)
        poiComposerPresenter.attach(this, savedInstanceState == null)
        stationListComposerPresenter.attach(this, savedInstanceState == null)
        planYourTripComposerPresenter.attach(this, savedInstanceState == null)
        findVehicleComposerPresenter.attach(this, savedInstanceState == null)
        personalBookingComposerPresenter.attach(this, savedInstanceState == null)
        barrierFreeComposerPresenter.attach(this, savedInstanceState == null)
        // A vehicle sheet that the system recreated has no height callback, so it gets the one
        // showNoVehicle gives a new sheet.
        val onSheetHeight: (Int, Int) -> Unit = { height, offset ->
            applyChildPadding(height - offset)
            translateBottomViews(height)
        }
        (childFragmentManager.findFragmentByTag(tagOf(CalsaFenFragment::class)) as? CalsaFenFragment)
            ?.onHeightChange = onSheetHeight
        // So do a recreated vehicle list (showStationDetails), kick scooter trip sheet
        // (showMaintenance) and plan-your-trip sheet (showPlanYourTrip).
        (childFragmentManager.findFragmentByTag(tagOf(VehicleSelectionFragment::class)) as? VehicleSelectionFragment)
            ?.heightChangeListener = onSheetHeight
        (childFragmentManager.findFragmentByTag(tagOf(TalnoTorSysaRaFragment::class)) as? TalnoTorSysaRaFragment)
            ?.heightChangeListener = onSheetHeight
        (childFragmentManager.findFragmentByTag(tagOf(PlanYourTripFragment::class)) as? PlanYourTripFragment)
            ?.onHeightChange = onSheetHeight
    }

    /**
     * Inflates without attaching to the container, leaving the fragment machinery to attach the
     * root view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MainComposerBinding.inflate(inflater, container, false)

    override fun prepareViews() {
        binding.apply {
            // Each button ignores repeated taps within one second.
            var lastReportClick = 0L
            reportButton.setOnClickListener {
                // The time comes from elapsedRealtime, which is monotonic and unaffected by
                // wall-clock changes. Taps at 5000 and 5800 ms: the second gives 800, not above
                // 1000, so it is dropped. Because the test is strictly greater, a tap exactly 1000
                // ms later is also dropped. Each timestamp is a local captured by its own
                // listener, so the buttons do not throttle each other.
                if (SystemClock.elapsedRealtime() - lastReportClick > 1000L) {
                    lastReportClick = SystemClock.elapsedRealtime()
                    torreTixComposerPresenter.onTorreTixClicked()
                }
            }
            var lastCenterClick = 0L
            centerUserLocation.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastCenterClick > 1000L) {
                    lastCenterClick = SystemClock.elapsedRealtime()
                    // The presenter reads centeringMode and centerUserState from this view to
                    // decide what centering does.
                    mainComposerPresenter.onUserLocationCentered()
                }
            }
            var lastStationsListClick = 0L
            stationsListButton.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastStationsListClick > 1000L) {
                    lastStationsListClick = SystemClock.elapsedRealtime()
                    stationListComposerPresenter.openStationList()
                }
            }
            var lastPlanYourTripClick = 0L
            planYourTripButton.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastPlanYourTripClick > 1000L) {
                    lastPlanYourTripClick = SystemClock.elapsedRealtime()
                    planYourTripComposerPresenter.onPlanYourTripPressed()
                }
            }
            var lastFindVehicleClick = 0L
            findVehicleButton.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastFindVehicleClick > 1000L) {
                    lastFindVehicleClick = SystemClock.elapsedRealtime()
                    // The tag was last written by showFindVehicleAvailable or resetView; that
                    // choice decides whether this tap shows or hides the find-vehicle view.
                    val tag = findVehicleButton.tag
                    // The tag is an Any? holding a boxed Int, so == compares by value through
                    // equals.
                    if (tag == centerButtonTagId) {
                        findVehicleComposerPresenter.onShowFindVehicle()
                    } else if (tag == findVehicleButtonTagId) {
                        findVehicleComposerPresenter.onHideFindVehicle()
                    }
                }
            }
        }
    }

    /**
     * Adds ScanQrFragment to scanQrContainer at most once. The tag lookup finds a copy that the
     * fragment manager restored after re-creation, so no second one is added. The inner isAdded
     * test repeats the outer one.
     */
    private fun ensureMainFragment() {
        if (isAdded) {
            val existing = childFragmentManager.findFragmentByTag(tagOf(ScanQrFragment::class)) as? ScanQrFragment
            if (existing == null) {
                if (isAdded) {
                    childFragmentManager.addFragment(R.id.scanQrContainer, ScanQrFragment.newInstance())
                }
            }
        }
    }

    /**
     * Only children implementing PaddingSetter receive the value; other children are untouched,
     * and with no children nothing happens.
     */
    private fun propagatePaddingToChildren(paddingPx: Int) {
        childFragmentManager.fragments
            .filterIsInstance<PaddingSetter>()
            .forEach { it.setPadding(paddingPx) }
    }

    private fun applyChildPadding(paddingPx: Int) {
        // A sheet callback that fires while the fragment has no context returns here and changes
        // nothing.
        context ?: return

        propagatePaddingToChildren(paddingPx)
    }

    /**
     * Negative translationY draws the overlay views that many pixels higher without changing their
     * layout positions. A height of 600 puts each of them at -600, and a height of 0 returns them
     * to their laid-out place.
     */
    private fun translateBottomViews(paddingPx: Int) {
        context ?: return

        with(binding) {
            centerUserLocation.translationY = -paddingPx.toFloat()
            reportButton.translationY = -paddingPx.toFloat()
            findVehicleButton.translationY = -paddingPx.toFloat()
            tripDatesWidgetPlaceHolder.translationY = -paddingPx.toFloat()
            personalBookingSwitch.translationY = -paddingPx.toFloat()
            barrierFreeSwitch.translationY = -paddingPx.toFloat()
            tripCountdownView.translationY = -paddingPx.toFloat()
        }
    }

    /**
     * Adds the map fragment to mapContainer only when the fragment is added and no map exists
     * under its tag. Every map action is forwarded to mainComposerPresenter.onMapAction.
     */
    private fun attachMap(onAttached: () -> Unit) {
        if (isAdded && childFragmentManager.findFragmentByTag(tagOf(BeldeLinMapFragment::class)) == null) {
            childFragmentManager.addFragment(
                R.id.mapContainer,
                BeldeLinMapFragment.create { mapAction ->
                    mainComposerPresenter.onMapAction(mapAction)
                }
            )
        }
        // Runs in every case, including when the map already existed or the fragment is not added,
        // so the presenter is told the map is attached either way.
        onAttached()
    }

    /**
     * Shows the location-off dialog; onStop2 routes to the same call.
     */
    override fun hideRemoveFirebaseDialog() {
        showLocationOffDialog()
    }

    override fun onStop2() = hideRemoveFirebaseDialog()

    /**
     * Shows the not-granted dialog when the presenter reports that Bluetooth permissions were
     * refused.
     */
    override fun showBluetoothPermissionsNotGranted() {
        showNotGrantedDialog()
    }

    /**
     * Shows the settings dialog, from which the user can grant location access.
     */
    override fun showLocationPermissionPrompt() {
        showSettingsDialog()
    }

    /**
     * The toolbar goes into countdownContainer, the same container that showSessionNotice
     * uses for ReservationCountdownFragment.
     */
    override fun onComplete() {
        // Adds the VelsaBexFragment toolbar once. Its menu action runs onOpenMenuClicked when that
        // is set.
        if (isAdded) {
            val existing = childFragmentManager.findFragmentByTag(tagOf(VelsaBexFragment::class))
                as? VelsaBexFragment
            if (existing == null) {
                if (isAdded) {
                    childFragmentManager.addFragment(
                        R.id.countdownContainer,
                        VelsaBexFragment.create {
                            onOpenMenuClicked?.invoke()
                        }
                    )
                }
            }
        }
    }

    override fun showLocationUnavailablePromptView() {
        // Sets the centering state; centeringMode then reports CENTERING_ON_USER.
        binding.centerUserLocation.state = MultiStateButton.Config.State.CENTERING
    }

    /**
     * Maps the button's three states one to one. Because the when is an exhaustive expression with
     * no else branch, a new button state will not compile until it is mapped here.
     */
    override val centeringMode: MapCenterMode get() =
        when (binding.centerUserLocation.state) {
            MultiStateButton.Config.State.CENTERING -> MapCenterMode.CENTERING_ON_USER
            MultiStateButton.Config.State.NOT_CENTERING -> MapCenterMode.NOT_CENTERING
            MultiStateButton.Config.State.DISABLED -> MapCenterMode.DISABLED
        }

    /**
     * Returns failure when the fragment has no context, so permissionStatus is null, or when fine
     * location is not granted. A grant of coarse location only also yields failure.
     */
    override val centerUserState: Result<Unit, Unit> get() {
        val permissionStatus = context?.let {
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }

        return if (permissionStatus == null || permissionStatus != PackageManager.PERMISSION_GRANTED) {
            failure(Unit)
        } else {
            success(Unit)
        }
    }

    /**
     * Adds the LorneRexFragment sheet once; its height reports pad the children and lift the
     * overlay views.
     */
    override fun showNoConnection() {
        if (isAdded) {
            val existing = childFragmentManager.findFragmentByTag(tagOf(LorneRexFragment::class))
                as? LorneRexFragment
            if (existing == null) {
                if (isAdded) {
                    childFragmentManager.addFragment(
                        R.id.sheetContainer,
                        LorneRexFragment.create { height, offset ->
                            applyChildPadding(height - offset)
                            translateBottomViews(height)
                        }
                    )
                }
            }
        }
    }

    /**
     * When the fragment is not added, takeIf yields null so existing is null, and the inner
     * isAdded test then blocks the add.
     */
    override fun showError() {
        val existing = takeIf { isAdded }
            ?.childFragmentManager
            ?.findFragmentByTag(tagOf(MotorcycleSysaRaFragment::class)) as? MotorcycleSysaRaFragment
        if (existing == null) {
            if (isAdded) {
                childFragmentManager.addFragment(
                    R.id.sheetContainer,
                    MotorcycleSysaRaFragment.create { height, offset ->
                        applyChildPadding(height - offset)
                        translateBottomViews(height)
                    }
                )
            }
        }
    }

    /**
     * Adds the TalnoTorSysaRaFragment sheet once; initViews re-hooks its height callback after
     * re-creation.
     */
    override fun showMaintenance() {
        val existing = takeIf { isAdded }
            ?.childFragmentManager
            ?.findFragmentByTag(tagOf(TalnoTorSysaRaFragment::class)) as? TalnoTorSysaRaFragment
        if (existing == null) {
            if (isAdded) {
                childFragmentManager.addFragment(
                    R.id.sheetContainer,
                    TalnoTorSysaRaFragment.create { height, offset ->
                        applyChildPadding(height - offset)
                        translateBottomViews(height)
                    }
                )
            }
        }
    }

    /**
     * Adds the BicycleSysaRaFragment sheet once. initViews does not re-hook this sheet's height
     * callback.
     */
    override fun showBicycleTrip() {
        val existing = takeIf { isAdded }
            ?.childFragmentManager
            ?.findFragmentByTag(tagOf(BicycleSysaRaFragment::class)) as? BicycleSysaRaFragment
        if (existing == null) {
            if (isAdded) {
                childFragmentManager.addFragment(
                    R.id.sheetContainer,
                    BicycleSysaRaFragment.newInstance { height, offset ->
                        applyChildPadding(height - offset)
                        translateBottomViews(height)
                    }
                )
            }
        }
    }

    /**
     * Hides the report button; openTorreTix shows it again.
     */
    override fun showTorreTixUnavailable() {
        binding.reportButton.hide()
    }

    /**
     * showContent hides the plan-your-trip button and showLoading shows it.
     */
    override fun showContent() {
        binding.planYourTripButton.hide()
    }

    override fun showLoading() {
        binding.planYourTripButton.show()
    }

    override fun openTorreTix() {
        binding.reportButton.show()
    }

    /**
     * The lint permission warning is silenced, and this method does no permission check of its
     * own; it enables the map's my-location display when the map is present.
     */
    @SuppressLint("MissingPermission")
    override fun hideMapControls() {
        if (isAdded) {
            (childFragmentManager.findFragmentByTag(tagOf(BeldeLinMapFragment::class))
                    as? BeldeLinMapFragment)
                ?.enableMyLocation()
        }
    }

    /**
     * Turns the map's my-location display off, again with no permission check here.
     */
    @SuppressLint("MissingPermission")
    override fun hideMapLoading() {
        if (isAdded) {
            (childFragmentManager.findFragmentByTag(tagOf(BeldeLinMapFragment::class))
                    as? BeldeLinMapFragment)
                ?.disableMyLocation()
        }
    }

    /**
     * Sets NOT_CENTERING, which centeringMode reports as MapCenterMode.NOT_CENTERING.
     */
    override fun showMapUnavailable() {
        binding.centerUserLocation.state = MultiStateButton.Config.State.NOT_CENTERING
    }

    /**
     * showNonCarMarker hides the find-vehicle button and showCarMarker shows it; neither changes
     * its tag.
     */
    override fun showNonCarMarker() {
        binding.findVehicleButton.hide()
    }

    override fun showCarMarker() {
        binding.findVehicleButton.show()
    }

    /**
     * Tag and icon are set together so the image and the tap action always match.
     */
    override fun showFindVehicleAvailable() {
        binding.findVehicleButton.tag = centerButtonTagId
        binding.findVehicleButton.setImageResource(centerButtonTagId)
    }

    override fun resetView() {
        binding.findVehicleButton.tag = findVehicleButtonTagId
        binding.findVehicleButton.setImageResource(findVehicleButtonTagId)
    }

    /**
     * Adds the PoiSheetFragment sheet once.
     */
    override fun showPoiSelected() {
        if (isAdded) {
            val existing = childFragmentManager.findFragmentByTag(tagOf(PoiSheetFragment::class))
                as? PoiSheetFragment
            if (existing == null) {
                if (isAdded) {
                    childFragmentManager.addFragment(
                        R.id.sheetContainer,
                        PoiSheetFragment.create { height, offset ->
                            applyChildPadding(height - offset)
                            translateBottomViews(height)
                        }
                    )
                }
            }
        }
    }

    /**
     * Adds two fragments, each checked on its own: the station detail goes into sheetContainer and
     * the vehicle list into vehicleSelectionContainer. When one already exists, the other is still
     * added. Both height callbacks write the same padding and translation, so whichever reports
     * last decides where the overlay views sit.
     */
    override fun showStationDetails() {
        val existing = takeIf { isAdded }
            ?.childFragmentManager
            ?.findFragmentByTag(tagOf(StationDetailFragment::class)) as? StationDetailFragment
        if (existing == null) {
            if (isAdded) {
                childFragmentManager.addFragment(
                    R.id.sheetContainer,
                    StationDetailFragment.create { height, offset ->
                        applyChildPadding(height - offset)
                        translateBottomViews(height)
                    }
                )
            }
        }
        // After re-creation, initViews re-hooks only this vehicle list's height callback, not the
        // station detail's.
        val vehicleSelectionSheet = takeIf { isAdded }
            ?.childFragmentManager
            ?.findFragmentByTag(tagOf(VehicleSelectionFragment::class)) as? VehicleSelectionFragment
        if (vehicleSelectionSheet == null) {
            if (isAdded) {
                childFragmentManager.addFragment(
                    R.id.vehicleSelectionContainer,
                    VehicleSelectionFragment.create { height, offset ->
                        applyChildPadding(height - offset)
                        translateBottomViews(height)
                    }
                )
            }
        }
    }

    /**
     * Sets DISABLED, which centeringMode reports as MapCenterMode.DISABLED.
     */
    override fun showMapError() {
        binding.centerUserLocation.state = MultiStateButton.Config.State.DISABLED
    }

    /**
     * Adds the CalsaFenFragment sheet once; initViews re-hooks its callback after re-creation.
     */
    override fun showNoVehicle() {
        if (isAdded) {
            val existing = childFragmentManager.findFragmentByTag(tagOf(CalsaFenFragment::class))
                as? CalsaFenFragment
            if (existing == null) {
                if (isAdded) {
                    childFragmentManager.addFragment(
                        R.id.sheetContainer,
                        CalsaFenFragment.newInstance { height, offset ->
                            applyChildPadding(height - offset)
                            translateBottomViews(height)
                        }
                    )
                }
            }
        }
    }

    /**
     * Adds the ObvoNexSheetFragment sheet once.
     */
    override fun showRideError() {
        if (isAdded) {
            val existing = childFragmentManager.findFragmentByTag(tagOf(ObvoNexSheetFragment::class))
                as? ObvoNexSheetFragment
            if (existing == null) {
                if (isAdded) {
                    childFragmentManager.addFragment(
                        R.id.sheetContainer,
                        ObvoNexSheetFragment.create { height, offset ->
                            applyChildPadding(height - offset)
                            translateBottomViews(height)
                        }
                    )
                }
            }
        }
        // Does not create a countdown; it only passes an existing one to attach.
        if (isAdded) {
            val timerSheet = childFragmentManager.findFragmentByTag(tagOf(ReservationCountdownFragment::class))
                as? ReservationCountdownFragment
            timerSheet?.let {
                attach(this, it)
            }
        }
    }

    /**
     * Adds the AlvaLinValvoVanFragment sheet once.
     */
    override fun showRideCancelled() {
        if (isAdded) {
            val existing = childFragmentManager.findFragmentByTag(tagOf(AlvaLinValvoVanFragment::class))
                as? AlvaLinValvoVanFragment
            if (existing == null) {
                if (isAdded) {
                    childFragmentManager.addFragment(
                        R.id.sheetContainer,
                        AlvaLinValvoVanFragment.create { height, offset ->
                            applyChildPadding(height - offset)
                            translateBottomViews(height)
                        }
                    )
                }
            }
        }
        // Passes the toolbar to attach only if onComplete has already added it.
        if (isAdded) {
            val toolbar = childFragmentManager.findFragmentByTag(tagOf(VelsaBexFragment::class))
                as? VelsaBexFragment
            toolbar?.let {
                attach(this, it)
            }
        }
    }

    /**
     * Adds the JalraRiaFragment sheet once.
     */
    override fun showRideRequested() {
        if (isAdded) {
            val existing = childFragmentManager.findFragmentByTag(tagOf(JalraRiaFragment::class))
                as? JalraRiaFragment
            if (existing == null) {
                if (isAdded) {
                    childFragmentManager.addFragment(
                        R.id.sheetContainer,
                        JalraRiaFragment.newInstance { height, offset ->
                            applyChildPadding(height - offset)
                            translateBottomViews(height)
                        }
                    )
                }
            }
        }
    }

    /**
     * showTripDates and hideTripDates only toggle the placeholder's visibility;
     * translateBottomViews moves it along with the buttons.
     */
    override fun showTripDates() {
        binding.tripDatesWidgetPlaceHolder.show()
    }

    override fun hideTripDates() {
        binding.tripDatesWidgetPlaceHolder.hide()
    }

    /**
     * Hands the command builder to navigate together with the current, possibly null, context.
     */
    override fun sendCommand(command: (fragmentTag: String) -> DeepLinkRequest) {
        navigate(context, command)
    }

    /**
     * Adds BookingDatesWidget to its own container with no height callback, so it neither pads
     * children nor moves the overlay views.
     */
    override fun showTripDatesSharing() {
        if (isAdded) {
            val existing = childFragmentManager.findFragmentByTag(tagOf(BookingDatesWidget::class))
                as? BookingDatesWidget
            if (existing == null) {
                if (isAdded) {
                    childFragmentManager.addFragment(R.id.bookingDatesContainer, BookingDatesWidget.newInstance())
                }
            }
        }
    }

    /**
     * Adds the BookingPreparationSheetFragment sheet once.
     */
    override fun openBookingPreparation() {
        val existing = takeIf { isAdded }
            ?.childFragmentManager
            ?.findFragmentByTag(tagOf(BookingPreparationSheetFragment::class)) as? BookingPreparationSheetFragment
        if (existing == null) {
            if (isAdded) {
                childFragmentManager.addFragment(
                    R.id.sheetContainer,
                    BookingPreparationSheetFragment.newInstance { height, offset ->
                        applyChildPadding(height - offset)
                        translateBottomViews(height)
                    }
                )
            }
        }
    }

    /**
     * Not part of any presenter contract, so it is called directly on the fragment. initViews
     * re-hooks this sheet's callback after re-creation.
     */
    fun showPlanYourTrip() {
        val existing = takeIf { isAdded }
            ?.childFragmentManager
            ?.findFragmentByTag(tagOf(PlanYourTripFragment::class)) as? PlanYourTripFragment
        if (existing == null) {
            if (isAdded) {
                childFragmentManager.addFragment(
                    R.id.sheetContainer,
                    PlanYourTripFragment.newInstance { height, offset ->
                        applyChildPadding(height - offset)
                        translateBottomViews(height)
                    }
                )
            }
        }
    }

    /**
     * The result of the request arrives in the permissionsLauncher callback and goes on to
     * mainComposerPresenter.
     */
    override fun requestLocationPermissions(permissions: Array<String>) {
        permissionsLauncher.launch(permissions)
    }

    /**
     * Shows a 3500 duration snackbar with a close button, with text chosen by the flag: true gives
     * the personal-trip message and false the business-trip one.
     */
    override fun setPersonalBookingEnabled(isPersonalBooking: Boolean) {
        showSnackbar(
            binding.root,
            getString(
                if (isPersonalBooking) R.string.personal_trip_activated_snackbar
                else R.string.business_trip_acivated_snackbar
            ),
            3500,
            withCloseButton = true
        ).show()
    }

    /**
     * The listener is reinstalled each time the switch is shown, and onPersonalBookingSwitchHidden
     * clears it.
     */
    override fun setSwitchChecked(isPersonalBooking: Boolean) {
        // setSwitchCheck runs while the listener from an earlier call is still installed, or while
        // it is null after onPersonalBookingSwitchHidden, because the new listener is set only
        // afterwards.
        with(binding) {
            personalBookingSwitch.show()
            personalBookingSwitch.setSwitchCheck(isPersonalBooking)
            personalBookingSwitch.switchListener = personalBookingComposerPresenter::setPersonalBooking
        }
    }

    override fun onPersonalBookingSwitchHidden() {
        with(binding) {
            personalBookingSwitch.hide()
            // Clearing the listener stops the hidden switch from reaching the presenter.
            personalBookingSwitch.switchListener = null
        }
    }

    /**
     * Sets the barrier-free switch's check state from the argument, installs the toggle listener,
     * and shows the switch last, which is the reverse of the personal-booking switch's show-first
     * order.
     */
    override fun setSwitchEnabled(enabled: Boolean) {
        with(binding) {
            barrierFreeSwitch.setSwitchCheck(enabled)
            barrierFreeSwitch.switchListener = barrierFreeComposerPresenter::onBarrierFreeSwitchToggle
            barrierFreeSwitch.show()
        }
    }

    override fun hideSwitch() {
        with(binding) {
            // The listener is cleared before the switch is hidden.
            barrierFreeSwitch.switchListener = null
            barrierFreeSwitch.hide()
        }
    }

    /**
     * Adds the BrareLioFragment sheet once.
     */
    override fun showSessionNotice() {
        if (isAdded) {
            val existing = childFragmentManager.findFragmentByTag(tagOf(BrareLioFragment::class))
                as? BrareLioFragment
            if (existing == null) {
                if (isAdded) {
                    childFragmentManager.addFragment(
                        R.id.sheetContainer,
                        BrareLioFragment.create { height, offset ->
                            applyChildPadding(height - offset)
                            translateBottomViews(height)
                        }
                    )
                }
            }
        }
        // The countdown shares countdownContainer with VelsaBexFragment from onComplete. Its
        // menu callback calls the same onOpenMenuClicked.
        if (isAdded) {
            val timerSheet = childFragmentManager.findFragmentByTag(tagOf(ReservationCountdownFragment::class))
                as? ReservationCountdownFragment
            // Unlike showRideError, which only re-attaches an existing countdown, this creates one
            // when none exists.
            if (timerSheet == null) {
                if (isAdded) {
                    childFragmentManager.addFragment(
                        R.id.countdownContainer,
                        ReservationCountdownFragment.newInstance {
                            onOpenMenuClicked?.invoke()
                        }
                    )
                }
            }
        }
    }

    /**
     * showServiceAvailable and showServiceUnavailable toggle the station-list button.
     */
    override fun showServiceAvailable() {
        binding.stationsListButton.show()
    }

    override fun showServiceUnavailable() {
        binding.stationsListButton.hide()
    }

    /**
     * The map is added before the scan fragment. The presenter's onMapAttached call runs even if
     * the map already existed.
     */
    override fun onViewReady() {
        attachMap {
            mainComposerPresenter.onMapAttached()
        }

        ensureMainFragment()
    }

    /**
     * Moves the camera only when the fragment is added and a map is present; otherwise the
     * location is dropped without notice.
     */
    override fun showLocation(location: LatLng) {
        if (isAdded) {
            (childFragmentManager.findFragmentByTag(tagOf(BeldeLinMapFragment::class))
                    as? BeldeLinMapFragment)
                ?.moveCameraTo(location)
        }
    }

}
