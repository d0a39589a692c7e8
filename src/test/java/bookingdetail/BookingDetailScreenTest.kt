package bookingdetail

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import seat.code.emobility.booking.detail.R
import app.di8.appDi
import app.dialog.MessageDialogFragment
import app.offline.SessionStorage
import auth.usecase.LoginUseCase2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import brarelio.ReservationSheetTest
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result2
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.booking.model.EvvoVexParamsApiModel
import seat.code.galnotec.api.vehicle.model.VehicleLocationApiModel
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.booking.detail.view.BookingDetailActivity
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.backend.StoredBooking
import java.time.Duration
import java.util.Date
import standin.runMainLooperUntil

/**
 * Booking detail opened through its link in the real Application: a finished trip shows its car, its
 * station, its reference and what it cost and asks how the trip was; the rating sent is stored and shown when the
 * detail opens again; a booking that the backend doesn't give the user shows the error dialog.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class BookingDetailScreenTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun finishedTripShowsItsReferenceAndCost() {
        // 4 minutes and a bit of driving: five started minutes at 0.25 EUR.
        val trip = finishedTrip(Date(System.currentTimeMillis() - 4 * 60_000 - 10_000))
        val activity = open(trip.id, "&isEvvoVex=true")
        // The booking and its order load on other threads; let them finish before the main looper
        // runs again, as when the phone's main thread is busy: the screen must still render all of it.
        Thread.sleep(3_000)
        waitFor {
            texts(activity.window.decorView).containsAll(listOf("#${trip.attributes["referenceId"]}", "€1.25", "1234 ABC", "Central Station", "How was your trip?"))
        }
    }

    @Test
    fun aRatingSentIsStoredAndShownAfterwards() {
        val trip = finishedTrip(Date(System.currentTimeMillis() - 60_000))
        val activity = open(trip.id)
        val bar = activity.findViewById<RatingBar>(R.id.bookingRatingBar)
        waitFor { bar.isShown && bar.width > 0 }
        // The person touches the fourth star, then Send.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * 0.7f, bar.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.submitRating).performClick()
        waitFor { SharedBackend.instance.tripEnd.ratings[trip.id]?.first == 4 }

        val reopened = open(trip.id).findViewById<RatingBar>(R.id.bookingRatingBar)
        waitFor { reopened.isShown && reopened.isIndicator && reopened.rating == 4f }
    }

    /** A car trip of the seeded user, booked at Central Station as the booking routes link it, started at [start] and finished now. */
    private fun finishedTrip(start: Date): StoredBooking {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        val token = appDi.direct.instance<SessionStorage>().accessToken!!
        val trip = SharedBackend.instance.trip.seedActiveBooking(token, "vehicle-car-1", start)
            .apply { relationships["station"] = mapOf("data" to mapOf("type" to "car-stations", "id" to "station-car-1")) }
        appDi.direct.instance<BookingApi>().finish(EvvoVexParamsApiModel(trip.id, null, null, VehicleLocationApiModel(41.39, 2.16)))
        return trip
    }

    @Test
    fun bookingThatCantBeLoadedShowsTheErrorDialog() {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        val activity = open("no-such-booking")
        val detail = activity.supportFragmentManager.fragments.single()
        waitFor { detail.childFragmentManager.fragments.any { it is MessageDialogFragment } }
    }

    private fun open(bookingId: String, query: String = ""): FragmentActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("seat://booking-detail?bookingId=$bookingId$query")).setPackage(app.packageName)
        assertEquals(BookingDetailActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return Robolectric.buildActivity(BookingDetailActivity::class.java, intent).setup().get() as FragmentActivity
    }

    /** The texts on screen: those of shown text views and those that Compose draws. */
    private fun texts(view: View): List<String> = if (view.visibility != View.VISIBLE) emptyList() else when (view) {
        is RootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun waitFor(condition: () -> Boolean) = runMainLooperUntil(timeoutMs = 15_000, frames = true) { condition() }
}
