package map

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.di8.appDi
import app.lornerex.ui.LorneRexFragment
import app.offline.SessionStorage
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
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

/**
 * The map home with an active trip (jobs 15, 38, 68) in the real Application against the backend stand-in: the
 * booking polling turns the signed-in user's started car booking into the main state, and the map screen's composer
 * adds the car's trip sheet, which shows the car's licence plate.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class ActiveTripMapTest {
    private var booking: StoredBooking? = null
    private var activity: ActivityController<MainServiceActivity>? = null
    private var polling: ServiceController<BookingPollingService>? = null

    @After
    fun tearDown() {
        polling?.destroy()
        activity?.pause()?.stop()?.destroy()
        booking?.let { SharedBackend.instance.booking.bookings.remove(it.id) }
    }

    @Test
    fun mapShowsTheCarTripSheetOfTheActiveBooking() {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        val token = appDi.direct.instance<SessionStorage>().accessToken!!
        // The started booking links its car, as a booking made through the booking routes does; polling reads its kind from it.
        booking = SharedBackend.instance.trip.seedActiveBooking(token, "vehicle-car-1").apply {
            relationships["vehicle"] = mapOf("data" to mapOf("type" to "cars", "id" to "vehicle-car-1"))
        }
        activity = Robolectric.buildActivity(MainServiceActivity::class.java).setup()
        polling = Robolectric.buildService(BookingPollingService::class.java).create().startCommand(0, 1)
        val manager = activity!!.get().supportFragmentManager
        runMainLooperUntil(state = { "fragments: ${fragments(manager)}" }) {
            fragments(manager).filterIsInstance<LorneRexFragment>().firstOrNull()
                ?.view?.findViewById<TextView>(app.resources.R.id.booking_number)?.text?.toString() == "1234 ABC"
        }
    }

    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
