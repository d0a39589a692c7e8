/*
 * Exercises booking creation and start under FreshBackendRunner, using the app's DI containers and
 * Robolectric. The view doubles record every dialog or callback into the shared shown list, and
 * tests assert on the order of recorded names. A booking is created through the create-booking
 * link or by attaching CreateBookingPresenter directly. It is started by publishing
 * ReservationReady through UpdateBookingStateUseCase and then attaching StartBookingPresenter.
 * Results are checked through BookingApi.getCurrentBooking.
 */
package app.dialog2

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.dialog.MessageDialogFragment
import androidx.test.core.app.ApplicationProvider
import app.booking.di.BookingDiProvider
import app.createbooking.dialog.DialogModel
import app.di8.appDi
import app.domain.usecase.UpdateBookingStateUseCase
import app.mobility.BookingEvent
import app.mobility.StationType
import app.mobility.VehicleType
import app.threading.UseCaseFactory
import app.ui.lifecycle.LifecycleOwnerContract
import deeplink.DeepLinkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import seat.code.galnotec.api.booking.model.BookingStatusApiModel
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.createbooking.view.CreateBookingActivity
import standin.FreshBackendRunner
import standin.signInSeededUser
import startbooking.StartBookingPresenter
import startbookingdi.startBookingDI

/**
 * Create booking and start the trip: a booking made from a station through the
 * create-booking link is stored by the backend stand-in, and the start screen's presenter activates
 * it; a booking of one vehicle reserves that vehicle; a refused booking shows the dialog that its
 * backend code maps to.
 */
@RunWith(FreshBackendRunner::class)
@Config(application = GalnoTecApplication::class)
class CreateBookingPresenterTest {

    /**
     * Each entry pairs a callback name with the dialog texts it received, or null where the
     * callback has none. Both view doubles append here in call order.
     */
    private val shown = mutableListOf<Pair<String, DialogModel?>>()

    /**
     * Only the start and end timestamps vary. Every other field describes a car booking from
     * station-car-1 with no extras.
     */
    private inner class View(
        override val startTimestamp: Long?,
        override val endTimestamp: Long?,
    ) : CreateBookingPresenter.CreateBookingView {
        // A fixed lifecycle state that no test changes.
        override val state: StateFlow<LifecycleOwnerContract.LifecycleState> =
            MutableStateFlow(LifecycleOwnerContract.LifecycleState.EMPTY)
        override val destroyViewCallbacks: MutableList<() -> Unit> = mutableListOf()
        override val startAddress = "station-car-1"
        override val endAddress: String? = null
        override val isScheduled: Boolean? = false
        override val bookingId: String? = null
        override val vehicleType: VehicleType? = null
        override val stationName: String? = null
        override val reason: String? = null
        override val stationType = StationType.CAR
        override val passengerCount: Int? = null
        override val durationMinutes: Int? = null
        override val currencyCode: String? = null
        override val addOns: List<String>? = null
        override val isAlvaLinFlag: Boolean? = false
        override val customerNote: String? = null
        override fun showRideStartedDialog(dialogTexts: DialogModel) { shown += "rideStarted" to dialogTexts }
        override fun showConfirmationDialog(dialogTexts: DialogModel) { shown += "confirmation" to dialogTexts }
        override fun showSuccessDialog(dialogTexts: DialogModel) { shown += "success" to dialogTexts }
        override fun showScheduledDialog(dialogTexts: DialogModel) { shown += "scheduled" to dialogTexts }
        override fun showInvalidBookingDialog(dialogTexts: DialogModel) { shown += "invalid" to dialogTexts }
        override fun showErrorMessage(errorMessage: String) { shown += "message" to null }
        override fun showUserBlockedDialog(dialogTexts: DialogModel) { shown += "blocked" to dialogTexts }
        override fun showAccountErrorDialog(dialogTexts: DialogModel) { shown += "account" to dialogTexts }
        override fun showTimeErrorDialog(dialogTexts: DialogModel) { shown += "time" to dialogTexts }
        override fun showNetworkErrorDialog(dialogTexts: DialogModel) { shown += "network" to dialogTexts }
        override fun showServerErrorDialog(dialogTexts: DialogModel) { shown += "server" to dialogTexts }
        override fun showRideErrorDialog(dialogTexts: DialogModel) { shown += "ride" to dialogTexts }
        override fun showTariffErrorDialog(dialogTexts: DialogModel) { shown += "tariff" to dialogTexts }
        override fun showLocationErrorDialog(dialogTexts: DialogModel) { shown += "location" to dialogTexts }
        override fun showLicenseErrorDialog(dialogTexts: DialogModel) { shown += "licence" to dialogTexts }
        override fun showDocumentErrorDialog(dialogTexts: DialogModel) { shown += "document" to dialogTexts }
        override fun showPaymentErrorDialog(dialogTexts: DialogModel) { shown += "payment" to dialogTexts }
        override fun showPermissionErrorDialog(dialogTexts: DialogModel) { shown += "permission" to dialogTexts }
        override fun showVehicleUnavailableDialog(dialogTexts: DialogModel) { shown += "unavailable" to dialogTexts }
        override fun showGenericBookingDialog(dialogTexts: DialogModel) { shown += "generic" to dialogTexts }
        // The command is recorded, not run.
        override fun runViewCommand(command: (String) -> DeepLinkRequest) { shown += "command" to null }
        override fun close() { shown += "close" to null }
    }

    /**
     * Getters, so each read resolves from the container as it is at that moment.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val api: BookingApi get() = appDi.direct.instance()

    @Before
    fun signIn() {
        // Unconfined contexts run use-case work on the calling thread, so presenter results are
        // recorded before the assertions read them.
        UseCaseFactory.setMainContext(Dispatchers.Unconfined)
        UseCaseFactory.setBackgroundContext(Dispatchers.Unconfined)
        appDi.direct.signInSeededUser()
    }

    /**
     * The second argument to attach is the first-time flag. recreatedScreenSendsNoSecondBooking
     * passes false to model a recreated screen.
     */
    private fun createBooking(start: Long?, end: Long?) =
        BookingDiProvider.getDi().direct.instance<CreateBookingPresenter>().attach(View(start, end), true)

    @Test
    fun bookingFromAStationIsCreatedThenStarted() {
        // setPackage keeps the link inside the app.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("seat://create-booking?stationId=station-car-1&stationType=CAR"))
            .setPackage(app.packageName)
        val activity = Robolectric.buildActivity(CreateBookingActivity::class.java, link).setup().get()
        // Lets the activity's posted work finish before its fragments are inspected.
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.fragments.single()
        // The single() calls require exactly one screen fragment holding exactly one child dialog.
        val dialog = fragment.childFragmentManager.fragments.single() as MessageDialogFragment
        // The car confirmation title in the dialog's arguments shows that the link flow reached
        // confirmation.
        assertEquals(app.getString(resources.R.string.car_confirmation_dialog_title), dialog.requireArguments().getString("extra:Title"))
        val reserved = api.getCurrentBooking()
        // READY with vehicle-car-1 shows that the station's booking reserved that station's
        // vehicle.
        assertEquals(BookingStatusApiModel.READY, reserved.status)
        assertEquals("vehicle-car-1", reserved.vehicleId)

        // The reservation as the map's booking polling hands it to the start screen.
        appDi.direct.instance<UpdateBookingStateUseCase>().updateState(
            BookingEvent.ReservationReady(
                reserved.id, reserved.vehicleId!!, "", VehicleType.CAR, reserved.expirationDate!!.time,
                reserved.referenceId, null, null, null,
            )
        )
        // Start view double that appends each outcome to shown. A successful start records
        // nothing.
        val startView = object : StartBookingPresenter.StartBookingView {
            override val state: StateFlow<LifecycleOwnerContract.LifecycleState> =
                MutableStateFlow(LifecycleOwnerContract.LifecycleState.EMPTY)
            override val destroyViewCallbacks: MutableList<() -> Unit> = mutableListOf()
            override fun close() { shown += "startClosed" to null }
            override fun showIneligible() { shown += "ineligible" to null }
            override fun showNetworkError() { shown += "startNetwork" to null }
            override fun showGenericError() { shown += "startGeneric" to null }
        }
        // Attaching for the first time starts the reservation that was just published.
        startBookingDI.direct.instance<StartBookingPresenter>().attach(startView, true)

        // Nothing was recorded, because the link flow shows its dialog as a fragment rather than
        // through View, and the start succeeded.
        assertEquals(emptyList<String>(), shown.map { it.first })
        val started = api.getCurrentBooking()
        assertEquals(reserved.id, started.id)
        // The same booking id has moved from READY to ACTIVATED.
        assertEquals(BookingStatusApiModel.ACTIVATED, started.status)
    }

    @Test
    fun aReservationThatCanNoLongerStartShowsTheIneligibleMessage() {
        // Creates through the presenter directly, which records success.
        createBooking(null, null)
        val reserved = api.getCurrentBooking()
        // Cancelled before the person starts it, so the backend refuses the start (code 212).
        api.cancel(reserved.id)
        // If the cancelled booking comes back without a vehicle or expiry, an empty string and 0
        // are published instead.
        appDi.direct.instance<UpdateBookingStateUseCase>().updateState(
            BookingEvent.ReservationReady(
                reserved.id, reserved.vehicleId.orEmpty(), "", VehicleType.CAR, reserved.expirationDate?.time ?: 0L,
                reserved.referenceId, null, null, null,
            )
        )
        val startView = object : StartBookingPresenter.StartBookingView {
            override val state: StateFlow<LifecycleOwnerContract.LifecycleState> =
                MutableStateFlow(LifecycleOwnerContract.LifecycleState.EMPTY)
            override val destroyViewCallbacks: MutableList<() -> Unit> = mutableListOf()
            override fun close() { shown += "startClosed" to null }
            override fun showIneligible() { shown += "ineligible" to null }
            override fun showNetworkError() { shown += "startNetwork" to null }
            override fun showGenericError() { shown += "startGeneric" to null }
        }
        startBookingDI.direct.instance<StartBookingPresenter>().attach(startView, true)

        // success comes from creation and ineligible from the refused start, in that order.
        assertEquals(listOf("success", "ineligible"), shown.map { it.first })
    }

    @Test
    fun bookingOfAVehicleReservesThatVehicle() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("seat://create-booking?vehicleId=vehicle-car-2&vehicleType=CAR")).setPackage(app.packageName)
        Robolectric.buildActivity(CreateBookingActivity::class.java, link).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // A vehicle link reserves exactly the vehicle it names.
        assertEquals("vehicle-car-2", api.getCurrentBooking().vehicleId)
    }

    @Test
    fun refusedBookingsShowTheDialogOfTheirError() {
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        // A one-hour window that began a day ago.
        createBooking(now - day, now - day + 3_600_000)
        createBooking(null, null)
        // A one-hour window starting tomorrow, requested while the booking from the previous call
        // is still open.
        createBooking(now + day, now + day + 3_600_000)

        // Dates in the past are refused; a second booking while one is open is too.
        assertEquals(listOf("time", "success", "generic"), shown.map { it.first })
        // The past window maps to the time dialog carrying the start-date title.
        assertEquals(app.getString(resources.R.string.start_date_too_far_title), shown[0].second?.title)
        // The third call's generic dialog carries the double-booking title.
        assertEquals(app.getString(resources.R.string.doublebooking_title), shown[2].second?.title)
    }

    @Test
    fun recreatedScreenSendsNoSecondBooking() {
        createBooking(null, null)
        // The screen recreated after a rotation attaches its presenter with firstTime = false.
        BookingDiProvider.getDi().direct.instance<CreateBookingPresenter>().attach(View(null, null), false)

        // Only the first attach recorded success. Re-attaching with false sent no second request.
        assertEquals(listOf("success"), shown.map { it.first })
    }
}
