package editbooking

import android.app.Activity
import android.app.Application
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.test.core.app.ApplicationProvider
import Ui.UserServiceRepository
import app.di8.appDi
import app.offline.SessionStorage
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import result.Result2
import seat.code.application.GalnoTecApplication
import app.resources.R
import seat.code.emobility.edit.booking.ui.view.EditBookingActivity
import seat.code.galnotec.booking.detail.view.BookingDetailActivity
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.composeRoots
import standin.runMainLooperUntil
import standin.semanticsTexts
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Edit booking in the real Application: the form that the booking detail opens changes a reserved booking's
 * end on the backend stand-in and closes with the detail's reload code; an end at which the group's vehicles are all
 * booked is refused by the backend and the form shows the conflict; the form loads for a booking at each of the
 * stand-in's stations.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class EditBookingTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val trip get() = SharedBackend.instance.trip
    @Test
    fun editingTheEndFromTheBookingDetailChangesTheBooking() {
        val booking = reserve(tomorrowAt(10), tomorrowAt(12))
        // The detail of a booking with editable fields offers Edit, which starts the edit screen for a result.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("seat://booking-detail?bookingId=${booking.id}")).setPackage(app.packageName)
        val detail = Robolectric.buildActivity(BookingDetailActivity::class.java, link).setup().get()
        val editButton = detail.findViewById<View>(R.id.editBooking)
        waitFor { editButton.isShown }
        // The detail's buttons ignore a tap within a second of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        editButton.performClick()
        val started = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(EditBookingActivity::class.java.name, started.component?.className)
        val edit = open(started)
        setEndHour(edit, 14)
        click(edit, "Save changes")
        waitFor { edit.isFinishing }
        assertEquals(222, shadowOf(edit).resultCode)
        assertEquals(tomorrowAt(14), parse(booking.attributes["reservationEnd"]))
    }

    @Test
    fun anEndWhenTheGroupIsFullyBookedShowsTheConflict() {
        val booking = reserve(tomorrowAt(10), tomorrowAt(12))
        // The station's two compact cars are booked from 13:00.
        repeat(2) { trip.seedReservedBooking(token(), "station-car-1", "vehicle-group-car", tomorrowAt(13), tomorrowAt(15)) }
        val edit = open(Intent(app, EditBookingActivity::class.java).putExtra("extra:bookingId", booking.id))
        setEndHour(edit, 14)
        click(edit, "Save changes")
        waitFor { "No vehicle is free at those times." in texts(edit.window.decorView) }
        assertEquals(tomorrowAt(12), parse(booking.attributes["reservationEnd"]))
    }

    @Test
    fun theFormLoadsAtEveryStation() {
        SharedBackend.instance.map.stations.forEach { station ->
            val booking = reserve(tomorrowAt(10), tomorrowAt(12), station.id, station.groups.first().id)
            open(Intent(app, EditBookingActivity::class.java).putExtra("extra:bookingId", booking.id), station.name, station.groups.first().name)
            SharedBackend.instance.booking.bookings.remove(booking.id)
        }
    }

    private fun reserve(start: Date, end: Date, stationId: String = "station-car-1", groupId: String = "vehicle-group-car"): standin.backend.StoredBooking {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        // The service's booking limits are selected as the app does after sign-in.
        appDi.direct.instance<UserServiceRepository>().refreshUserServices()
        return trip.seedReservedBooking(token(), stationId, groupId, start, end)
    }

    private fun token() = appDi.direct.instance<SessionStorage>().accessToken!!

    /** The edit screen as the booking detail starts it, once the booking's form has loaded with its [station] and [group]. */
    private fun open(intent: Intent, station: String = "Central Station", group: String = "Compact car"): Activity {
        val activity = Robolectric.buildActivity(EditBookingActivity::class.java, intent).setup().get()
        waitFor { listOf(station, group, "12:00").all { it in texts(activity.window.decorView) } }
        return activity
    }

    /** Taps the end time and sets [hour]:00 in its picker. */
    private fun setEndHour(activity: Activity, hour: Int) {
        click(activity, "12:00")
        waitFor { ShadowDialog.getLatestDialog() is TimePickerDialog }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(hour, 0) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { "%02d:00".format(hour) in texts(activity.window.decorView) }
    }

    private fun tomorrowAt(hour: Int): Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    private fun parse(text: Any?): Date =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text as String)!!

    private fun click(activity: Activity, label: String) {
        val root = composeRoots(activity.window.decorView).single()
        fun find(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull { find(it) }
            ?: node.takeIf { SemanticsActions.OnClick in it.config && label in semanticsTexts(it) }
        checkNotNull(find(root.semanticsOwner.unmergedRootSemanticsNode)) { "no $label to tap" }.config[SemanticsActions.OnClick].action!!()
    }

    /** The texts that the screen's Compose content draws. */
    private fun texts(view: View): List<String> = composeRoots(view).flatMap { semanticsTexts(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun waitFor(condition: () -> Boolean) = runMainLooperUntil(timeoutMs = 15_000, frames = true) { condition() }
}
