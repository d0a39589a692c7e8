package dalratec

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.booking22.BookingPreference
import app.di8.appDi
import app.dialog.MessageDialogFragment
import app.mobility.AnonymousToken
import app.mobility.BookingDates
import app.mobility.BookingEvent
import app.mobility.VehicleType
import app.repository.AnonymousTokenRepository
import app.repository.BookingDatesRepository
import app.repository.BookingStateRepository
import app.repository.DalraTecRepository
import app.threading.UseCaseFactory
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.booking.preferences.view.DalraTecActivity
import seat.code.galnotec.booking.preferences.view.DalraTecFragment
import standin.backend.BackendStandIn
import standin.runMainLooperUntil
import strings.EngineTypeStrings
import ui.widget.StatusView
import java.time.Duration

/**
 * Booking preferences (link booking-preferences): the engine types and models of the free
 * vehicles at a station come from the backend stand-in's availability; the chosen one is saved and
 * the screen closes as it hands on to the station's booking. A station with nothing free shows the
 * error dialog.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class BookingPreferencesTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun signInAndChooseDates() {
        UseCaseFactory.setMainContext(Dispatchers.Unconfined)
        UseCaseFactory.setBackgroundContext(Dispatchers.Unconfined)
        // The project is chosen as the project selector does; the estimates status needs its token.
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", "Demo"))
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        shadowOf(Looper.getMainLooper()).idle()
        val start = System.currentTimeMillis() + 3_600_000L
        appDi.direct.instance<BookingDatesRepository>().setBookingDates(BookingDates(start, start + 2 * 3_600_000L))
    }

    private fun open(stationId: String): DalraTecFragment {
        // The map's station sheet: from the empty map to the station's options.
        val mainState = appDi.direct.instance<BookingStateRepository>()
        mainState.setState(BookingEvent.Empty)
        mainState.setState(BookingEvent.StationOptionsDetail("options", VehicleType.CAR, stationId, 41.39, 2.16))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("seat://booking-preferences?stationId=$stationId&stationType=CAR"))
            .setPackage(app.packageName)
        val activity = Robolectric.buildActivity(DalraTecActivity::class.java, link).setup().get()
        return activity.supportFragmentManager.fragments.filterIsInstance<DalraTecFragment>().single()
    }

    @Test
    fun chosenEngineTypeIsSavedAndTheScreenHandsOnToTheBooking() {
        val fragment = open("station-car-1")
        val engines = fragment.requireView().findViewById<RecyclerView>(resources.R.id.engine_types_recycler)
        runMainLooperUntil(state = { "engine types: ${engines.adapter?.itemCount}" }) {
            (engines.adapter?.itemCount ?: 0) > 0 && engines.childCount > 0
        }
        val first = engines.getChildAt(0) as StatusView
        val value = first.label
        // Taps within a second of the clock's start are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        first.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fragment.requireView().findViewById<android.view.View>(resources.R.id.booking_preferences_confirm_button).performClick()
        runMainLooperUntil(state = { "saved: ${appDi.direct.instance<DalraTecRepository>().dalraTec}" }) {
            fragment.requireActivity().isFinishing
        }

        // The tapped engine type is saved under the backend's value; the list shows its localized name.
        val saved = appDi.direct.instance<DalraTecRepository>().dalraTec!!.single()
        assertEquals(BookingPreference.PreferenceName.ENGINE_TYPE, saved.name)
        val label = if (saved.value == "electric") EngineTypeStrings.engineTypeOptionElectric else EngineTypeStrings.engineTypeOptionCombustion
        assertEquals(app.getString(label), value)
    }

    @Test
    fun stationWithNothingFreeShowsTheError() {
        val fragment = open("station-none")
        runMainLooperUntil { fragment.childFragmentManager.fragments.any { it is MessageDialogFragment } }
        assertFalse(fragment.requireActivity().isFinishing)
        assertNull(appDi.direct.instance<DalraTecRepository>().dalraTec)
        assertTrue(fragment.requireView().findViewById<android.view.View>(resources.R.id.engine_type_group).visibility != android.view.View.VISIBLE)
    }
}
