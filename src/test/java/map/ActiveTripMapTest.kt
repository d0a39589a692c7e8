package map

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.di8.appDi
import app.lornerex.ui.LorneRexFragment
import bicycle.tripsheet.view.BicycleSysaRaFragment
import app.offline.SessionStorage
import app.reservation.sheet.BrareLioFragment
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.emobility.realtime.service.BookingPollingService
import seat.code.galnotec.root.view.MainServiceActivity
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.backend.StoredBooking
import standin.runMainLooperUntil
import start.ShadowLocationServices
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The map home with a booking in the real Application against the backend stand-in: the
 * booking polling turns the signed-in user's started car booking, or reserved car, into the main state, and the map
 * screen's composer adds the car's trip sheet, or the reservation sheet from its own container, with the car's
 * licence plate; for a started bike trip it adds the bike's trip sheet, whose Pause and Resume the backend stores, and
 * whose e-bike assistance switch sends the level.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class, shadows = [ShadowLocationServices::class])
class ActiveTripMapTest {
    private var booking: StoredBooking? = null
    private var activity: ActivityController<MainServiceActivity>? = null
    private var polling: ServiceController<BookingPollingService>? = null

    @After
    fun tearDown() {
        polling?.destroy()
        activity?.pause()?.stop()?.destroy()
    }

    @Test
    fun mapShowsTheCarTripSheetOfTheActiveBooking() {
        val manager = openMapWith { }
        runMainLooperUntil(state = { "fragments: ${fragments(manager)}" }) {
            fragments(manager).filterIsInstance<LorneRexFragment>().firstOrNull()
                ?.view?.findViewById<TextView>(app.resources.R.id.booking_number)?.text?.toString() == "1234 ABC"
        }
    }

    @Test
    fun mapShowsTheReservationSheetOfTheReservedCar() {
        // Reserved as the booking routes reserve: ready to start for 15 minutes.
        val manager = openMapWith {
            attributes["status"] = "READY"
            attributes["expirationDate"] = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(System.currentTimeMillis() + 15 * 60_000))
        }
        runMainLooperUntil(state = { "fragments: ${fragments(manager).map { "$it ${it.view?.let(::texts)}" }}" }) {
            fragments(manager).filterIsInstance<BrareLioFragment>().firstOrNull()?.view?.let { sheet ->
                "1234 ABC" in texts(sheet.findViewById(resources.R.id.vehicle_card)) &&
                    BottomSheetBehavior.from(sheet.findViewById<View>(resources.R.id.bottom_sheet)).state != BottomSheetBehavior.STATE_HIDDEN
            } == true
        }
    }

    @Test
    fun bikeTripSheetPausesAndResumesTheTripInTheBackend() {
        val manager = openMapWith("vehicle-bike-1", "bicycles") { }
        val sheet = { fragments(manager).filterIsInstance<BicycleSysaRaFragment>().firstOrNull()?.view }
        runMainLooperUntil(state = { "fragments: ${fragments(manager)}" }) {
            sheet()?.findViewById<TextView>(app.resources.R.id.licence_plate)?.text?.toString() == "B-0001"
        }
        tap(sheet()!!.findViewById(app.resources.R.id.pause_trip))
        runMainLooperUntil(state = { "booking ${booking?.attributes}" }) {
            booking!!.attributes["status"] == "PAUSED" && sheet()!!.findViewById<View>(app.resources.R.id.unpause_trip).isShown
        }
        tap(sheet()!!.findViewById(app.resources.R.id.unpause_trip))
        runMainLooperUntil(state = { "booking ${booking?.attributes}" }) {
            booking!!.attributes["status"] == "ACTIVATED" && sheet()!!.findViewById<View>(app.resources.R.id.pause_trip).isShown
        }
    }

    @Test
    fun eBikeTripSheetSendsTheAssistanceLevel() {
        // The booking of the fleet's e-bike (the backend links its vehicle group), its assistance on.
        SharedBackend.instance.trip.vehicleCommands["vehicle-bike-1"] = "change-engine-assistance-level-commands:high"
        val manager = openMapWith("vehicle-bike-1", "bicycles") {}
        val switch = { fragments(manager).filterIsInstance<BicycleSysaRaFragment>().firstOrNull()?.view?.findViewById<CompoundButton>(quariria.R.id.quari_ria_switch) }
        // The switch shows the e-bike's level once it is loaded; switched off, the sheet sends none.
        runMainLooperUntil(state = { "fragments: ${fragments(manager)}" }) { switch()?.run { isShown && isChecked } == true }
        tap(switch()!!)
        runMainLooperUntil(state = { "vehicle commands: ${SharedBackend.instance.trip.vehicleCommands}" }) {
            SharedBackend.instance.trip.engineAssistanceLevel("vehicle-bike-1") == "none"
        }
    }

    /** Taps [view] as a person would: the sheets' buttons take no tap within a second of the last. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
        view.performClick()
    }

    /** Signs the seeded user in, seeds their booking of the vehicle (the car), opens the map and starts the booking polling. */
    private fun openMapWith(vehicleId: String = "vehicle-car-1", type: String = "cars", setUp: StoredBooking.() -> Unit): FragmentManager {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        val token = appDi.direct.instance<SessionStorage>().accessToken!!
        // The booking links its vehicle, as a booking made through the booking routes does; polling reads its kind from it.
        booking = SharedBackend.instance.trip.seedActiveBooking(token, vehicleId).apply {
            relationships["vehicle"] = mapOf("data" to mapOf("type" to type, "id" to vehicleId))
            setUp()
        }
        activity = Robolectric.buildActivity(MainServiceActivity::class.java).setup()
        polling = Robolectric.buildService(BookingPollingService::class.java).create().startCommand(0, 1)
        return activity!!.get().supportFragmentManager
    }

    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
