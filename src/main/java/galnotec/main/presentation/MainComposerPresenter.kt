/*
 * Drives a map screen's user-centering and permission flow. On start it subscribes once to a
 * location stream and once to a main-state stream, then asks the view for a permission set chosen
 * by SDK level. Each main-state emission, permission result, map drag and centering request runs
 * the same two-step check: the view's centerUserState first, then getPassStatus. The combined
 * Result2 picks which view methods run and which background use-case call runs, getExpiredPasses
 * or getPendingPasses. UI calls go through the nullable view, so they are skipped when none is
 * attached; locationJob, mainStateJob and centeringPending are the state shared between calls.
 */
package galnotec.main.presentation

import android.Manifest.permission
import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import device.DeviceInfo
import errors.Location2
import app.map4.LatLng2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import app.ui.lifecycle.LifecycleOwnerContract
import logging.Logger
import app.galnotec.map.AppErrorState
import app.map3.MapCenterMode
import app.offline.SessionStorage
import presentation.LifecyclePresenter
import result.Result2
import result.failure
import result.success
import result.toResult2
import seat.code.galnotec.storage.model.HomeStationStorage
import tracking.LocationPresenterTracker
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase2.ExpiredPassUseCase
import app.domain.usecase2.ObserveBalanceUseCase
import app.domain.usecase2.PassStatusUseCase
import app.domain.usecase2.PendingPassUseCase
import app.ui.util.checkReceiver
import app.mobility.BookingEvent

@SuppressLint("AnnotateVersionCheck")
class MainComposerPresenter(
    private val isLocationAvailableUseCase: PassStatusUseCase,
    private val locationPresenterTracker: LocationPresenterTracker,
    private val getLocationStreamUseCase: ObserveBalanceUseCase,
    private val startLocationTrackingUseCase: ExpiredPassUseCase,
    private val stopLocationTrackingUseCase: PendingPassUseCase,
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val androidVersionProvider: DeviceInfo,
    private val sessionPreferences: SessionStorage,
) : LifecyclePresenter<MainComposerPresenter.MainView>() {
    /**
     * Non-null once subscribeToLocationStream has run, so repeated onStart2 calls keep a single
     * location collector.
     */
    private var locationJob: Job? = null

    /**
     * Same guard as locationJob, for the main-state collector started in subscribeToMainState.
     */
    private var mainStateJob: Job? = null

    /**
     * Becomes true the first time an Idle or Empty state with no home station starts tracking and
     * shows the prompt. After that, such states go to checkReceiver instead, and nothing in this
     * class sets it back to false.
     */
    private var centeringPending: Boolean = false

    /**
     * The view state is checked before getPassStatus, so getPassStatus runs only when the view
     * reports Success. A failure from either step stops tracking and calls hideMapOverlays
     * whatever mainState is.
     */
    private fun centerUser(mainState: BookingEvent) {
        launch {
            val locationAvailabilityResult = locationAvailabilityResult()
            val hasLocationAvailable = when (locationAvailabilityResult) {
                is Result2.Success -> hasLocationAvailable()
                else -> locationAvailabilityResult
            }
            when (hasLocationAvailable) {
                is Result2.Success -> when (mainState) {
                    is BookingEvent.Idle,
                    is BookingEvent.Empty,
                        -> launch {
                        // A stored home station takes priority: tracking is stopped and the
                        // unavailable view shown even though both checks passed.
                        if (getHomeStation() != null) {
                            stopUserLocationTracking()
                            view?.showLocationUnavailable()
                        } else if (!centeringPending) {
                            this@MainComposerPresenter.centeringPending = true
                            startUserLocationTracking()
                            view?.showLocationUnavailablePrompt()
                        } else {
                            this@MainComposerPresenter.checkReceiver()
                        }
                    }

                    is BookingEvent.StationOptionsDetail,
                    is BookingEvent.MobilityOptionsDetail,
                    is BookingEvent.PoiDetail,
                    is BookingEvent.PreparationStarted,
                    is BookingEvent.PreparationFinished,
                    is BookingEvent.ReservationReady,
                        -> launch {
                        // Every detail, preparation and reservation state stops tracking and shows
                        // the unavailable view.
                        stopUserLocationTracking()
                        view?.showLocationUnavailable()
                    }

                    else -> launch {
                        // For any other state the view's current centeringMode decides; only
                        // CENTERING_ON_USER leaves tracking untouched and goes to checkReceiver.
                        if (view?.centeringMode == MapCenterMode.CENTERING_ON_USER) {
                            this@MainComposerPresenter.checkReceiver()
                        } else {
                            stopUserLocationTracking()
                            view?.showLocationUnavailable()
                        }
                    }
                }

                else -> {
                    stopUserLocationTracking()
                    view?.hideMapOverlays()
                }
            }
        }
    }

    /**
     * Reads the stream's current value once, applies centerUser to it and returns it, so a
     * permission result is acted on without waiting for the next emission.
     */
    private suspend fun centerUserByCurrentMainState(): BookingEvent = await {
        val mainState = getMainStateStreamUseCase.getMainState().value
        centerUser(mainState)
        mainState
    }

    /**
     * Nullable; both centerUser and onMapAttached treat null as no home station.
     */
    private suspend fun getHomeStation(): HomeStationStorage? = await {
        sessionPreferences.homeStation
    }

    // Availability as reported by the view; fails with CenterDenied when there is no view or state.
    private fun locationAvailabilityResult(): Result2<CenterResult, Unit> {
        // centerUserState is first narrowed to Result2<Unit, Unit>, then any Failure is replaced
        // by CenterDenied, so callers only ever see Success(Unit) or Failure(CenterDenied).
        return view?.centerUserState?.let { centerUserState ->
            val unitResult: Result2<Unit, Unit> = when (centerUserState) {
                is Result2.Success -> Result2.Success(Unit)
                is Result2.Failure -> centerUserState
            }
            when (unitResult) {
                is Result2.Success -> Result2.Success(unitResult.value)
                is Result2.Failure -> Result2.Failure(CenterResult.CenterDenied)
            }
        } ?: failure(CenterResult.CenterDenied)
    }

    /**
     * A Failure from getPassStatus becomes Failure(CenterGranted), which onUserLocationCentered
     * answers with hideRemoveFirebaseDialog rather than the permission prompt.
     */
    private suspend fun hasLocationAvailable(): Result2<CenterResult, Unit> = await {
        when (val passStatus = isLocationAvailableUseCase.getPassStatus().toResult2()) {
            is Result2.Success -> Result2.Success(passStatus.value)
            is Result2.Failure -> Result2.Failure(CenterResult.CenterGranted)
        }
    }

    /**
     * Below API 31 (S) this always succeeds. From S on, both BLUETOOTH_CONNECT and BLUETOOTH_SCAN
     * must map to true; a missing key reads as null and fails, so a map holding only CONNECT=true
     * gives failure(Unit).
     */
    private fun checkBluetoothPermissions(permissions: Map<String, Boolean>): Result2<Unit,Unit> = if (androidVersionProvider.sdkVersion >= Build.VERSION_CODES.S) {
        if (permissions[permission.BLUETOOTH_CONNECT]  == true && permissions[permission.BLUETOOTH_SCAN]  == true) {
            success(Unit)
        } else {
           failure(Unit)
        }
    } else {
        success(Unit)
    }

    /**
     * Copies only latitude and longitude into the map's coordinate type.
     */
    private fun toMapLocationWrapper(location: Location2) =
        LatLng2(location.latitude, location.longitude)

    /**
     * Used on every availability failure: the loading indicator is cleared and the map error shown
     * together.
     */
    private fun MainView.hideMapOverlays() {
        hideMapLoading()
        showMapError()
    }

    /**
     * Pairs hiding controls with the unavailable view; the drag branch of onMapAction calls
     * showMapUnavailable alone and leaves controls as they are.
     */
    private fun MainView.showLocationUnavailable() {
        hideMapControls()
        showMapUnavailable()
    }

    private fun MainView.showLocationUnavailablePrompt() {
        hideMapControls()
        showLocationUnavailablePromptView()
    }

    /**
     * Because the version comes from DeviceInfo rather than Build.VERSION.SDK_INT, lint cannot see
     * the checks guarding the API-gated arrays. API 33 gets permissionsAndroid13 (six entries),
     * API 31–32 gets permissionsAndroid12 (five), and anything lower gets the two location
     * permissions.
     */
    @SuppressLint("NewApi")
    private fun requestPermissions() {
        val sdkVersion = androidVersionProvider.sdkVersion
        val permissions = when {
            sdkVersion >= Build.VERSION_CODES.TIRAMISU -> {
                permissionsAndroid13
            }
            sdkVersion >= Build.VERSION_CODES.S -> {
                permissionsAndroid12
            }
            else -> {
                locationPermissions
            }
        }
        view?.requestLocationPermissions(permissions)
    }

    /**
     * Runs getExpiredPasses through launchBackground; its result is not used.
     */
    private fun startUserLocationTracking() = launchBackground {
        startLocationTrackingUseCase.getExpiredPasses()
    }

    private fun stopUserLocationTracking() = launchBackground {
        stopLocationTrackingUseCase.getPendingPasses()
    }

    private fun subscribeToLocationStream() {
        if (locationJob == null) {
            locationJob = launchBackground {
               // collectLatest drops work on an older location when a newer one arrives; each
               // location is converted and passed to showLocation inside launch.
               getLocationStreamUseCase.observe().collectLatest { location ->
                    launch { view?.showLocation(toMapLocationWrapper(location)) }
                }
            }
        }
    }

    private fun subscribeToMainState() {
        if (mainStateJob == null) {
            mainStateJob = launchBackground {
                // Uses collect, not collectLatest, so each emitted main state gets its own
                // centerUser call.
                getMainStateStreamUseCase.getMainState().collect { mainState ->
                    centerUser(mainState)
                }
            }
        }
    }

    /**
     * Only MapDragged is handled; any other AppErrorState does nothing. If both checks pass, a
     * drag stops tracking and shows the unavailable view; otherwise only showMapError runs, and
     * tracking is not stopped.
     */
    fun onMapAction(mapAction: AppErrorState) {
        launch {
            when (mapAction) {
                AppErrorState.MapDragged -> {
                    val locationAvailabilityResult = locationAvailabilityResult()
                    val result = when (locationAvailabilityResult) {
                        is Result2.Success -> hasLocationAvailable()
                        else -> locationAvailabilityResult
                    }
                    when (result) {
                        is Result2.Success -> {
                            stopUserLocationTracking()
                            view?.showMapUnavailable()
                        }
                        else -> view?.showMapError()
                    }
                }
                else -> Unit
            }
        }
    }

    fun onMapAttached() {
        launch {
            // With no home station nothing is shown on attach.
            getHomeStation()?.let { station ->
                val location = LatLng2(station.latitude, station.longitude)
                view?.showLocation(location)
            }
        }
    }

    fun onPermissionsResult(permissions: Map<String, Boolean>) {
        launch {
            // Centering is re-run for the current main state before Bluetooth is checked. From S
            // on, a failed check shows the not-granted view.
            centerUserByCurrentMainState()
            checkBluetoothPermissions(permissions).run {
                if (this is Result2.Success) {
                    Logger.log("Bluetooth permissions granted for Android 11 or above")
                } else {
                    if (androidVersionProvider.sdkVersion >= Build.VERSION_CODES.S) {
                        view?.showBluetoothPermissionsNotGranted()
                    } else {
                        this@MainComposerPresenter.checkReceiver()
                    }
                }
            }
        }
    }

    fun onUserLocationCentered() {
        launch {
            // Recorded before any check, so the tracker call happens even when centering then
            // fails.
            locationPresenterTracker.trackCenterMap()
            val locationAvailabilityResult = locationAvailabilityResult()
            val availabilityResult = when (locationAvailabilityResult) {
                is Result2.Success -> hasLocationAvailable()
                else -> locationAvailabilityResult
            }
            when (availabilityResult) {
                is Result2.Success -> {
                    startUserLocationTracking()
                    view?.showLocationUnavailablePrompt()
                }
                else -> {
                    // The cast holds because the Success case was matched above; the payload says
                    // which check failed.
                    val result = (availabilityResult as Result2.Failure).value
                    stopUserLocationTracking()
                    view?.hideMapOverlays()
                    // CenterGranted here means getPassStatus failed; CenterDenied means the view
                    // had no centerUserState or reported a failure.
                    when (result) {
                        CenterResult.CenterGranted -> view?.hideRemoveFirebaseDialog()
                        CenterResult.CenterDenied -> view?.showLocationPermissionPrompt()
                    }
                }
            }
        }
    }

    /**
     * The job guards keep repeated starts from adding collectors, but permissions are requested
     * again on every start.
     */
    override fun onStart2() {
        subscribeToLocationStream()
        subscribeToMainState()
        requestPermissions()
    }

    /**
     * Failure payload naming which availability check failed: locationAvailabilityResult yields
     * CenterDenied, and hasLocationAvailable yields CenterGranted.
     */
    private sealed class CenterResult {
        object CenterGranted: CenterResult()
        object CenterDenied: CenterResult()
    }

    /**
     * centeringMode and centerUserState are read fresh at each decision, so they must reflect the
     * screen's current state whenever they are read.
     */
    interface MainView : LifecycleOwnerContract {
        val centeringMode: MapCenterMode
        val centerUserState: Result2<Unit, Unit>
        fun requestLocationPermissions(permissions: Array<String>)
        fun showLocation(location: LatLng2)
        fun showLocationPermissionPrompt()
        fun hideRemoveFirebaseDialog()
        fun showBluetoothPermissionsNotGranted()
        fun showLocationUnavailablePromptView()
        fun hideMapControls()
        fun hideMapLoading()
        fun showMapError()
        fun showMapUnavailable()
    }

    companion object {
        private val locationPermissions = arrayOf(permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION)

        /**
         * BLUETOOTH_SCAN, BLUETOOTH_CONNECT and BLUETOOTH_ADVERTISE exist from API 31;
         * requestPermissions reads this array only on S and above.
         */
        @RequiresApi(Build.VERSION_CODES.S)
        private val permissionsAndroid12 = arrayOf(
            permission.ACCESS_COARSE_LOCATION,
            permission.ACCESS_FINE_LOCATION,
            permission.BLUETOOTH_SCAN,
            permission.BLUETOOTH_CONNECT,
            permission.BLUETOOTH_ADVERTISE
        )

        /**
         * POST_NOTIFICATIONS needs API 33; requestPermissions reads this array only on TIRAMISU
         * and above.
         */
        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        private val permissionsAndroid13 = arrayOf(
            permission.ACCESS_COARSE_LOCATION,
            permission.ACCESS_FINE_LOCATION,
            permission.BLUETOOTH_SCAN,
            permission.BLUETOOTH_CONNECT,
            permission.POST_NOTIFICATIONS,
            permission.BLUETOOTH_ADVERTISE
        )
    }
}
