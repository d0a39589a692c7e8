/*
 * Ends an active trip by attaching EvvoVexPresenter to a view that only records what it is asked
 * to do, then checks the result on SharedBackend and in the screens that the presenter's link
 * opens. startTrip must run before presenter: it signs in, seeds the active booking, sets the main
 * state and brings the network monitor online. presenter then places the phone and attaches. The
 * recording view appends method names to calls and deep-link requests to commands, and waitFor
 * runs the main looper until one of those shows up. Each test builds its own instance, so both
 * lists start empty.
 */
package evvovex

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import app.basket.di.AppDiHolder
import app.di8.appDi
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.mobility.AnonymousToken
import app.mobility.BookingEvent
import app.mobility.VehicleType
import app.offline.SessionStorage
import app.repository.AnonymousTokenRepository
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import deeplink.DeepLinkRequest
import errors.Location2
import evvovex.presentation.EvvoVexPresenter
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.emobility.core.networkmonitor.bootstrap.NetworkMonitorBootstrap
import seat.code.galnotec.booking.detail.view.BookingDetailActivity
import seat.code.galnotec.checkout.ui.view.CheckoutActivity
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.backend.StoredBooking
import standin.runMainLooperUntil
import standin.semanticsNodes
import standin.semanticsTexts
import start.ShadowLocationServices
import sytanor.SytaNor
import usecase.AddVoucherToUserUseCase
import java.util.Collections
import java.util.Date
import app.di37.di as evvoVexDi

/**
 * End of trip through EvvoVexPresenter in the real Application's container against the backend stand-in:
 * the user's active trip is finished where the device stands and the booking detail that the presenter opens shows
 * what the trip cost, less the voucher chosen in the checkout; a vehicle outside the service area is refused and the
 * trip goes on.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class, shadows = [ShadowLocationServices::class])
class EvvoVexPresenterTest {
    /**
     * Synchronized lists, so the view can append from whatever thread the presenter calls it on
     * while the test thread reads them.
     */
    private val calls = Collections.synchronizedList(mutableListOf<String>())
    private val commands = Collections.synchronizedList(mutableListOf<DeepLinkRequest>())

    @Test
    fun finishedTripEndsAndItsDetailShowsTheCost() {
        // 4 minutes and a bit of driving: five started minutes at 0.25 EUR.
        val trip = startTrip(Date(System.currentTimeMillis() - 4 * 60_000 - 10_000))
        // A point that the service area covers; the same coordinates go through in the voucher
        // test, and only the other point is refused.
        presenter(Location2(41.39, 2.16))
        // The presenter calls close on the view once the trip has ended.
        waitFor { "close" in calls }
        // The booking's status on the backend shows whether the trip was really finished, beyond
        // what the view was told.
        assertEquals("FINISHED", trip.attributes["status"])

        // single() fails if the presenter issued no navigation or more than one.
        val link = commands.single().intent
        assertEquals("booking-detail", link.data?.host)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // setPackage changes link itself, so the intent built into the detail below also carries
        // the package. Resolving it through the package manager proves the app's manifest sends
        // this link to BookingDetailActivity.
        assertEquals(BookingDetailActivity::class.java.name, app.packageManager.resolveActivity(link.setPackage(app.packageName), 0)?.activityInfo?.name)
        val detail = Robolectric.buildActivity(BookingDetailActivity::class.java, link).setup().get()
        // Waits up to 15 s with frames drawn; the detail has to load the booking before its
        // Compose content shows the price.
        runMainLooperUntil(timeoutMs = 15_000, frames = true) { "€1.25" in texts(detail.window.decorView) }
    }

    @Test
    fun aVoucherChosenInTheCheckoutIsTakenOffThePrice() {
        // 29 minutes and a bit of driving: 30 started minutes at 0.25 EUR, less the 5 EUR voucher.
        val trip = startTrip(Date(System.currentTimeMillis() - 29 * 60_000 - 10_000))
        // Registers the anonymous token and loads the project configuration before the voucher is
        // added.
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", "Demo"))
        check(appDi.direct.instance<SytaNor>().loadProjectConfiguration() is Result2.Success)
        // Unlike the other calls here, this use case comes from the AppDiHolder container rather
        // than appDi.
        AppDiHolder.instance().di.direct.instance<AddVoucherToUserUseCase>().execute("WELCOME5")
        // The person taps the voucher in the checkout's vouchers section.
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        var row: SemanticsNode? = null
        // Searches the checkout's semantics tree for a clickable node whose texts include the
        // voucher code, retrying until the list has loaded.
        runMainLooperUntil(frames = true) {
            row = semanticsNodes(checkout.window.decorView).firstOrNull { SemanticsActions.OnClick in it.config && "WELCOME5" in semanticsTexts(it) }
            row != null
        }
        // Runs the row's click action directly, the way a tap would.
        row!!.config[SemanticsActions.OnClick].action!!()
        // The condition is true at once; this only gives the main looper and frames a pass, so the
        // work queued by the tap is handled before the trip is ended.
        runMainLooperUntil(frames = true) { true }

        presenter(Location2(41.39, 2.16))
        waitFor { "close" in calls }
        // Thirty minutes at 0.25 cost 7.5, and less the 5 voucher that leaves 2.5. A stored total
        // of 7.5 would show that the checkout's choice never reached the trip's end.
        assertEquals(2.5, trip.attributes["totalCost"])
        val detail = Robolectric.buildActivity(BookingDetailActivity::class.java, commands.single().intent).setup().get()
        runMainLooperUntil(timeoutMs = 15_000, frames = true) { texts(detail.window.decorView).containsAll(listOf("WELCOME5", "€2.50")) }
    }

    @Test
    fun tripOutsideTheServiceAreaIsRefused() {
        // Activated now, so the trip is only seconds old and the refusal cannot come from its
        // length.
        val trip = startTrip(Date())
        // A point outside the service area, so the backend must refuse to end the trip there.
        presenter(Location2(48.85, 2.35))
        waitFor { "showOutsideServiceAreaError" in calls }
        // The refusal leaves the backend booking active, the app's main state on TripActivated,
        // and no navigation issued.
        assertEquals("ACTIVATED", trip.attributes["status"])
        assertTrue(mainState() is BookingEvent.TripActivated)
        assertTrue(commands.isEmpty())
    }

    /** Signs the seeded user in and gives them a car trip activated on [activatedOn], set as the main state. */
    private fun startTrip(activatedOn: Date): StoredBooking {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        val token = appDi.direct.instance<SessionStorage>().accessToken!!
        val booking = SharedBackend.instance.trip.seedActiveBooking(token, "vehicle-car-1", activatedOn)
        // Puts the seeded booking into the app's main state as an activated car trip; the
        // presenter's flow starts from this state.
        appDi.direct.instance<UpdateBookingStateUseCase>().updateState(BookingEvent.TripActivated(booking.id, "vehicle-car-1", "group-1", VehicleType.CAR, 0L, "B-1"))
        // Without this, the monitor would not report the device as online for the end-of-trip
        // request.
        networkAvailable()
        return booking
    }

    /**
     * The app's start runs its network monitor's initializer (androidx.startup's provider, which Robolectric doesn't
     * create), and the device tells the monitor that it is online, as Android does.
     */
    private fun networkAvailable() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppInitializer.getInstance(app).initializeComponent(NetworkMonitorBootstrap::class.java)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Waits until the monitor has registered its callback, so the onAvailable below reaches
        // it; the message names what was missing if it times out.
        runMainLooperUntil(state = { "no network callback registered" }) { shadowOf(connectivity).networkCallbacks.isNotEmpty() }
        // Uses the active network, or a new ShadowNetwork when there is none, so onAvailable
        // always gets a network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)) }
    }

    /**
     * The presenter from the end-of-trip container; the phone, its location allowed, is at [location], which its location
     * services answer as in the start command (ShadowLocationServices).
     */
    private fun presenter(location: Location2) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Both location permissions are granted before the location is simulated and the presenter
        // asks for it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = location.latitude; longitude = location.longitude; accuracy = 10f; time = System.currentTimeMillis()
        })
        // firstTime = true is passed on every attach here.
        evvoVexDi.direct.instance<EvvoVexPresenter>().attach(view, firstTime = true)
    }

    /**
     * Null when the main state can't be read; it is used for the assertion and for waitFor's
     * failure message.
     */
    private fun mainState() = appDi.direct.instance<GetMainStateUseCase>().getMainStateValue().getOrNull()

    /**
     * A view that is always resumed and shows no UI: every show*, close and runCommand call leaves
     * only a record in calls or commands.
     */
    private val view = object : EvvoVexPresenter.View {
        override val state = MutableStateFlow(LifecycleOwnerContract.LifecycleState.RESUME)
        override val destroyViewCallbacks = mutableListOf<() -> Unit>()
        private fun call(name: String) { calls += name }
        // Builds the request with the app's "seat" scheme and keeps it for the test to open.
        override fun runCommand(command: (String) -> DeepLinkRequest) { commands += command("seat") }
        // Records the call without running onAcknowledged.
        override fun showAcknowledgeDialog(onAcknowledged: () -> Unit) = call("showAcknowledgeDialog")
        override fun close() = call("close")
        override fun showOutsideServiceAreaError() = call("showOutsideServiceAreaError")
        override fun showNoParkingZoneError() = call("showNoParkingZoneError")
        override fun showHelmetNotStoredError() = call("showHelmetNotStoredError")
        override fun showTopCaseOpenError() = call("showTopCaseOpenError")
        override fun showKickstandUpError() = call("showKickstandUpError")
        override fun showVehicleMovingError() = call("showVehicleMovingError")
        override fun showEngineRunningError() = call("showEngineRunningError")
        override fun showSeatOpenError() = call("showSeatOpenError")
        override fun showVehicleConnectionError() = call("showVehicleConnectionError")
        override fun showPaymentFailedError() = call("showPaymentFailedError")
        override fun showPaymentMethodMissingError() = call("showPaymentMethodMissingError")
        override fun showUserBlockedError() = call("showUserBlockedError")
        override fun showBookingNotFoundError() = call("showBookingNotFoundError")
        override fun showBookingAlreadyFinishedError() = call("showBookingAlreadyFinishedError")
        override fun showNoInternetConnectionError() = call("showNoInternetConnectionError")
        override fun showServerError() = call("showServerError")
        override fun showGenericError() = call("showGenericError")
    }

    /** The texts on screen: those of text views and those that Compose draws. */
    private fun texts(view: View): List<String> = when (view) {
        is RootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(it.let(view::getChildAt)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Collects this node's own Text values first, then its children's depth first, so the order
     * follows the semantics tree.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /**
     * On timeout, runMainLooperUntil's message carries the current main state and every view call
     * so far.
     */
    private fun waitFor(done: () -> Boolean) = runMainLooperUntil(state = { "main state ${mainState()}, view calls: $calls" }) { done() }
}
