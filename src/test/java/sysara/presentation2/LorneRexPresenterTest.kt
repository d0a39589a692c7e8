package sysara.presentation2

import standin.KeylessCar
import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import androidx.test.core.app.ApplicationProvider
import app.bluetooth.BluetoothPermissions
import app.booking.car.BookingState
import app.booking.car.BookingWithCar
import app.domain.usecase.BluetoothStatusUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.json.MoshiProvider
import app.mobility.BookingEvent
import app.mobility.PropulsionType
import app.mobility.VehicleType
import app.offline.OfflineStorage
import app.offline.PreferencesStorage
import app.permission.PermissionHelper
import app.repository.BluetoothStatusRepositoryImpl
import app.repository.MainStateStore
import app.telematics.TelematicsExecutor
import app.telematics2.ClientLocker
import app.telematics2.ClientUnlocker
import app.telematics2.GetVehicleUseCase
import app.telematics2.StateFlowProvider
import app.telematics3.getModule
import app.ui.lifecycle.LifecycleOwnerContract
import ble.peripheral.BleKeylessSocket
import booking22.BookingDetailsLoader
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import deeplink.DeepLinkRequest
import keyless.command.NoOpLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import maps.provider.MapProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result2
import seat.code.android.core.telematics.continental.ContinentalClientImpl
import seat.code.emobility.car.sysara.broadcaster.BluetoothStateReceiver
import seat.code.galnotec.api.telematics.TelematicsApi
import seat.code.galnotec.api.telematics.model.TelematicsTokenApiModel
import standin.keylessdevice.KeylessDeviceStandIn
import telematics.client.CarTelematicClientConfiguration
import telematics.client.ClientMode
import logging.LoggerAdapter
import app.logging.LoggerComposite
import retrofit2.Retrofit
import telematics.geotab.OfflineSelraLinTokenSource
import telematics.geotab.TelematicsSelraLinTokenSource
import telematics.repository.StateRepositoryImpl
import telematics.repository.TelematicsRepositoryImpl
import standin.runMainLooperUntil

/**
 * The car trip sheet's presenter on an active car trip: a car on the keyless unit opens and locks
 * through the telematics executor, the keyless client and the device stand-in; a refused command
 * and a car on the key SDK (whose session can't open here) show the sheet's error.
 */
@RunWith(RobolectricTestRunner::class)
class LorneRexPresenterTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The executor comes from a new container built from getModule, made once for each test
     * instance and shared by every presenter that startTrip builds in that test.
     */
    private val executor = DI { import(getModule()) }.direct.instance<TelematicsExecutor>()
    private val calls = java.util.Collections.synchronizedList(mutableListOf<String>())
    /**
     * The device and token are set in setUp from the same KeylessCar, so the token the presenter
     * fetches belongs to the device it connects to.
     */
    private lateinit var device: KeylessDeviceStandIn
    private lateinit var token: String

    @Before
    fun setUp() {
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setEnabled(true)
        // Granting these permissions lets the BluetoothPermissions check in the presenter pass
        // without any prompt.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        val car = KeylessCar(adapter.getRemoteDevice("00:11:22:AA:BB:CC"), "reservation-1")
        device = car.device
        token = car.token
        BleKeylessSocket.adapterFactory = { device }
    }

    @After
    fun tearDown() {
        // Resetting the factory to throw means a socket opened after this test fails with "no
        // radio" instead of reaching this test's device.
        BleKeylessSocket.adapterFactory = { error("no radio") }
    }

    @Test
    fun keylessCarUnlocksAndLocksFromTheSheet() {
        val presenter = startTrip(MapProvider.SELRALIN)
        // Commands are sent only after the presenter has finished its search, which ends with this
        // call.
        waitFor { "hideActiveSearchLoading" in calls }

        presenter.onUnlockCar()
        waitFor { !device.locked }
        presenter.onLockCar()
        // Waiting for the lock alone could finish while the presenter is still handling the
        // result. The hideLoading count makes the wait also cover its closing view calls before
        // the error check.
        waitFor { device.locked && calls.count { it == "hideLoading" } >= 3 }
        assertFalse("showGenericError" in calls)
    }

    @Test
    fun refusedCommandAndKeySdkCarShowTheSheetError() {
        val presenter = startTrip(MapProvider.SELRALIN)
        waitFor { "hideActiveSearchLoading" in calls }
        device.refusalCode = 3
        presenter.onUnlockCar()
        waitFor { "showGenericError" in calls }
        assertTrue(device.locked)

        // Clearing the list keeps the first presenter's error from satisfying the second
        // presenter's wait.
        calls.clear()
        // The same car, but with the CONTINENTAL provider, takes the key SDK path through the
        // ContinentalClientImpl built in startTrip.
        val keySdkCar = startTrip(MapProvider.CONTINENTAL)
        keySdkCar.onUnlockCar()
        waitFor { "showGenericError" in calls }
        // The key SDK failure reaches the view twice: as the unlock error with its throwable and
        // as the generic error.
        assertTrue("showUnlockError" in calls)
    }

    private fun startTrip(provider: MapProvider): LorneRexPresenter {
        // The offline storage uses Moshi with Kotlin reflection. It backs both the main state
        // store and the offline token source.
        val storage = OfflineStorage(app, PreferencesStorage(), MoshiProvider(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        val tokens = object : TelematicsApi {
            override fun getSelraLinToken(vehicleId: String) = TelematicsTokenApiModel(token)
        }
        // Only the provider changes between calls; the booking id and car id match the
        // TripActivated state below.
        val car = BookingWithCar("booking-1", "car-1", "Maker", "Hatch", "1234 ABC", PropulsionType.ELECTRIC, 80, "Main Street 1", 240, provider)
        val bookings = object : booking2.BookingRepository {
            // The booking fetch succeeds for any id, so the sheet always has this car's details.
            override fun fetchBooking(bookingId: String): Result2<BookingState, BookingWithCar> = Result2.Success(car)
        }
        val continental = ContinentalClientImpl(app)
        // The key SDK client is initialized before the presenter exists, with a loopback base URL
        // and debug mode off.
        runBlocking { continental.initialize(CarTelematicClientConfiguration(retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build(), debugModeEnabled = false), LoggerAdapter(LoggerComposite(emptyList()))) }
        // The main state starts at an active car trip for the same booking and car as the fetched
        // booking.
        val mainState = MainStateStore(MutableStateFlow<BookingEvent>(BookingEvent.TripActivated("booking-1", "car-1", "group-1", VehicleType.CAR, 0L, "B-1")), storage)
        // The arguments follow the presenter's constructor order. Only the executor and the
        // application are shared with the rest of the test; everything else is built fresh on each
        // call.
        val presenter = LorneRexPresenter(
            ObserveMainStateUseCase(mainState),
            StateFlowProvider(StateRepositoryImpl(MutableStateFlow(ClientMode.WarmUp))),
            BookingDetailsLoader(bookings),
            ClientUnlocker(continental),
            ClientLocker(continental),
            BluetoothPermissions(app.getSystemService(BluetoothManager::class.java)!!.adapter, PermissionHelper(), app),
            BluetoothStateReceiver(),
            BluetoothStatusUseCase(BluetoothStatusRepositoryImpl()),
            executor,
            GetVehicleUseCase(TelematicsRepositoryImpl(TelematicsSelraLinTokenSource(tokens), OfflineSelraLinTokenSource(storage), storage)),
            NoOpLogger(),
            app,
        )
        presenter.attach(view, firstTime = true)
        // The caller gets the presenter only after it has loaded the trip and shown the sheet's
        // content.
        waitFor { "showContent" in calls }
        return presenter
    }

    // Started, not resumed: onResume2's own permission check would start a second connection beside
    // the trip's, and a command sent while one re-initializes the other's session fails.
    private val view = object : LorneRexPresenter.LorneRexView {
        override val state = MutableStateFlow(LifecycleOwnerContract.LifecycleState.START)
        override val destroyViewCallbacks = mutableListOf<() -> Unit>()
        private fun call(name: String) { calls += name }
        override fun showScanningLoading() = call("showScanningLoading")
        override fun showSupportDialog() = call("showSupportDialog")
        override fun hideActiveSearchLoading() = call("hideActiveSearchLoading")
        override fun showRetryOption() = call("showRetryOption")
        override fun showBluetoothDisabledMessage() = call("showBluetoothDisabledMessage")
        override fun setAddress(address: String?) = call("setAddress")
        override fun setBookingNumber(bookingNumber: String) = call("setBookingNumber")
        override fun showUnlockError(throwable: Throwable) = call("showUnlockError")
        override fun showNotAbleToConnect() = call("showNotAbleToConnect")
        override fun withVehicleId(newFactory: (String) -> DeepLinkRequest) = call("withVehicleId")
        override fun showConnectingLoading() = call("showConnectingLoading")
        override fun showCommandLoading() = call("showCommandLoading")
        override fun hideLoading() = call("hideLoading")
        override fun showContent() = call("showContent")
        override fun hideScreen() = call("hideScreen")
        override fun showCombustionFuel(range: Int, gauge: Int) = call("showCombustionFuel")
        override fun showElectricBattery(range: Int, gauge: Int) = call("showElectricBattery")
        override fun setBookingDetails(model: String?) = call("setBookingDetails")
        override fun showGenericError() = call("showGenericError")
        override fun showEvvoVex() = call("showEvvoVex")
    }

    /** Runs the main looper (the device stand-in and the presenter's main scope) until [done] holds. */
    private fun waitFor(done: () -> Boolean) = runMainLooperUntil(state = { "view calls: $calls" }) { done() }
}
