package talvadex

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.di8.appDi
import app.onboarding.R
import app.mobility.BookingEvent
import app.mobility.OnboardingVehicle
import app.mobility.VehicleType
import app.onboarding.model.OnboardingFailure
import app.onboarding.model.OnboardingRequest
import app.onboarding3.OnboardingRepository
import app.repository.BookingStateRepository
import app.repository.VehicleRepository
import app.threading.UseCaseFactory
import arrow.core.Either
import brarelio.ReservationSheetTest
import code.seat.galnotec.talvadex.view.TalvaDexActivity
import injection.OnboardingInjection
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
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
import pager.PagesAdapter
import result.Result2
import seat.code.application.GalnoTecApplication
import standin.runMainLooperUntil
import java.time.Duration

/**
 * Trip onboarding (link trip-onboarding): the pages of the shown vehicle's kind; finishing
 * them stores the skip that the onboarding requisite reads, so the next booking doesn't show them.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class TripOnboardingTest {

    /**
     * This is a getter, so each use fetches the application from ApplicationProvider.
     */
    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // With Unconfined as both contexts, a use case runs on the calling thread until its first
        // suspension, so its results come through the main looper that the tests drive.
        UseCaseFactory.setMainContext(Dispatchers.Unconfined)
        UseCaseFactory.setBackgroundContext(Dispatchers.Unconfined)
    }

    private fun open(state: BookingEvent): TalvaDexActivity {
        val mainState = appDi.direct.instance<BookingStateRepository>()
        // Setting Empty first clears any booking state an earlier test left behind, before the
        // wanted state is set.
        mainState.setState(BookingEvent.Empty)
        mainState.setState(state)
        // setPackage keeps the link inside this app, so the intent reaches TalvaDexActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("seat://trip-onboarding")).setPackage(context.packageName)
        return Robolectric.buildActivity(TalvaDexActivity::class.java, link).setup().get()
    }

    /**
     * A Right from updateVehicle for a car counts as a stored skip; anything else counts as
     * nothing stored.
     */
    private fun skipStored(): Boolean =
        appDi.direct.instance<VehicleRepository>().updateVehicle(OnboardingVehicle(VehicleType.CAR)) is Either.Right

    @Test
    fun carOnboardingShowsItsPagesAndFinishingStoresTheSkip() {
        val activity = open(BookingEvent.StationOptionsDetail("options", VehicleType.CAR, "station-car-1", 41.39, 2.16))
        val pager = activity.findViewById<ViewPager2>(R.id.trip_onboarding_pager)
        // The pages load after setup, so the test waits until the pager's adapter has at least one
        // item.
        runMainLooperUntil(state = { "pages: ${pager.adapter?.itemCount}" }) { (pager.adapter?.itemCount ?: 0) > 0 }
        val pages = pager.adapter as PagesAdapter
        // A car shows four pages, the first with the first onboarding title.
        assertEquals(4, pages.count())
        assertEquals(context.getString(R.string.onboarding_title_1), pages.getPage(0).title)
        // No skip is stored before the onboarding is finished.
        assertEquals(false, skipStored())

        // Taps within a second of the clock's start are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // A single tap on next ends the onboarding here and the activity finishes.
        activity.findViewById<android.view.View>(R.id.trip_onboarding_next).performClick()
        runMainLooperUntil { activity.isFinishing }
        assertTrue(skipStored())
    }

    @Test
    fun withoutAVehicleNoPagesShowAndClosingStoresNothing() {
        // Without a vehicle in the main state, the pager never gets an adapter.
        val activity = open(BookingEvent.Empty)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.findViewById<ViewPager2>(R.id.trip_onboarding_pager).adapter)

        // As in the first test, the clock is moved past the first second so the close tap is not
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<android.view.View>(R.id.trip_onboarding_close).performClick()
        runMainLooperUntil { activity.isFinishing }
        // Closing ends the screen but leaves no skip stored.
        assertEquals(false, skipStored())
    }

    @Test
    fun motorcyclePagesFollowTheModelAndAnUnknownModelHasNone() {
        // The repository comes from the onboarding module's own container.
        val repository = OnboardingInjection.di().direct.instance<OnboardingRepository>()
        // Model "s02" gives four items, and only the last one needs to be flagged as the last
        // page.
        val s02 = repository.getOnboardingItems(OnboardingRequest(VehicleType.MOTORCYCLE, "s02"))
        assertEquals(4, (s02 as Result2.Success).value.size)
        assertTrue(s02.value.last().isLastPage)
        // A model with no pages gives a NotFound failure, not an empty list.
        val unknown = repository.getOnboardingItems(OnboardingRequest(VehicleType.MOTORCYCLE, "X9"))
        assertEquals(OnboardingFailure.NotFound, (unknown as Result2.Failure).value)
    }
}
