package mainmenu

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import account.signIn
import account.windows
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.offline.SessionStorage
import brarelio.ReservationSheetTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.booking.model.EvvoVexParamsApiModel
import seat.code.galnotec.api.vehicle.model.VehicleLocationApiModel
import seat.code.emobility.bookingshistory.ui.view.BookingsHistoryActivity
import seat.code.galnotec.mainmenu.ui.view.MainMenuActivity
import seat.code.galnotec.notificationcenter.ui.view.NotificationCenterActivity
import standin.backend.SharedBackend
import standin.composeRoots
import standin.runMainLooperUntil
import standin.semanticsNodes
import standin.semanticsTexts
import standin.semanticsTree
import java.util.Date

/**
 * The build's features: signed in, the main menu shows Trips and Notifications,
 * and each opens its screen through its link with the stand-in's data: the user's finished trip, whose row opens its
 * detail, and notifications.
 * Nothing draws the windows here, so the test lays out each screen's Compose root as a frame would (the start
 * command draws them); without it the rows that load after the first frame keep no size and show nothing.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainMenuSectionsTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun signedInMenuOpensTripsAndNotifications() {
        // The project the selector stores, with its configuration loaded as the launcher does, and the seeded user signed in.
        signIn()
        // A finished trip of the user, for the history to list.
        val trip = SharedBackend.instance.trip.seedActiveBooking(appDi.direct.instance<SessionStorage>().accessToken!!, "car-1", Date())
        appDi.direct.instance<BookingApi>().finish(EvvoVexParamsApiModel(trip.id, null, null, VehicleLocationApiModel(41.39, 2.16)))

        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, link("main-menu")).setup().get()
        val trips = open(menu, "menu_my_trips")
        assertEquals("seat://bookings-history", trips.data.toString())
        val history = Robolectric.buildActivity(BookingsHistoryActivity::class.java, trips).setup().get()
        assertShows(history, "Trips", "# ${trip.attributes["referenceId"]}")
        // A tap on the trip's row opens its detail.
        assertEquals("seat://booking-detail?bookingId=${trip.id}", open(history) { "# ${trip.attributes["referenceId"]}" in semanticsTexts(it) }.data.toString())

        val notifications = open(menu, "menu_notification_center")
        assertEquals("seat://notification-center", notifications.data.toString())
        assertShows(Robolectric.buildActivity(NotificationCenterActivity::class.java, notifications).setup().get(), "Notifications", "Trip finished", "Low battery", "Profile verified")
    }

    private fun link(authority: String) = Intent(Intent.ACTION_VIEW, Uri.parse("seat://$authority")).setPackage(app.packageName)

    /** Taps the menu row tagged [tag] once it shows, and gives the link it starts. */
    private fun open(menu: Activity, tag: String): Intent = open(menu) { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Taps the innermost row of [screen] that [matches] once it shows, and gives the link it starts. */
    private fun open(screen: Activity, matches: (SemanticsNode) -> Boolean): Intent {
        var row: SemanticsNode? = null
        runMainLooperUntil(timeoutMs = 15_000, frames = true, state = { "no such row in ${texts(screen)}" }) {
            row = nodes(screen).lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && matches(it) }
            row != null
        }
        row!!.config[SemanticsActions.OnClick].action!!.invoke()
        var started: Intent? = null
        runMainLooperUntil(timeoutMs = 15_000, frames = true) { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    /** Waits until [activity]'s own window, laid out, shows each of [texts] with a size. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun assertShows(activity: Activity, vararg texts: String) {
        val own = {
            composeRoots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }.flatMap { semanticsTree(it.semanticsOwner.unmergedRootSemanticsNode) }
                .filter { it.size.height > 0 }.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }
        runMainLooperUntil(timeoutMs = 15_000, frames = true, state = { "${texts.toList()} not all in ${own()}" }) { own().containsAll(texts.toList()) }
    }

    /** The Compose nodes of [activity]'s window and of the dialogs over it. */
    private fun nodes(activity: Activity): List<SemanticsNode> = windows(activity).flatMap(::semanticsNodes)

    private fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
