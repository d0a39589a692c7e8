package jalraria

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import jalraria.ui.JalraRiaFragment
import map.ServiceAndDirectionsTest.Companion.chooseService
import map.ServiceAndDirectionsTest.Companion.click
import map.ServiceAndDirectionsTest.Companion.fragments
import map.ServiceAndDirectionsTest.Companion.openMap
import map.ServiceAndDirectionsTest.Companion.stopPolling
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.composeRoots
import standin.runMainLooperUntil
import standin.semanticsTexts
import standin.semanticsTree
import start.ShadowLocationServices
import java.util.Calendar

/**
 * Planning and requesting an on-demand ride on the map home of the signed-in user with the ride service chosen:
 * Plan your trip opens the ride's form; its pick-up and drop-off fields open the stop lists of the stand-in's ride
 * service, whose choice the form shows (Book now without a drop-off stop asks for both, until both are chosen); the
 * passengers and the pick-up time are set, and Book now, within the service hours, opens `create-booking` with the
 * ride's stops, passengers and time.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class, shadows = [ShadowLocationServices::class])
class RideRequestTest {

    private val hours = SharedBackend.instance.map.serviceHours
    private val savedHours = hours.toMap()

    @After
    fun tearDown() {
        stopPolling()
        hours.putAll(savedHours)
    }

    @Test
    fun aRidePlannedInTheFormIsRequestedWithItsStopsPassengersAndTime() {
        hours.keys.forEach { hours[it] = listOf(0 to 24 * 3600) }
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        val activity = openMap()
        chooseService(activity, "Rides")
        click(activity.findViewById(resources.R.id.plan_your_trip_button))
        lateinit var form: View
        runMainLooperUntil(state = { "fragments: ${fragments(activity)}" }) {
            fragments(activity).filterIsInstance<JalraRiaFragment>().firstOrNull()?.view
                ?.takeIf { it.findViewById<View>(resources.R.id.ride_request_route).isShown }?.also { form = it } != null
        }
        chooseStop(activity, form.findViewById(resources.R.id.ride_request_pick_up), "pick-up-stop-list", "Market Square")
        // Book now (as soon as possible) without a drop-off stop asks for both stops; the error goes once both are chosen.
        val asap = form.findViewById<View>(resources.R.id.ride_request_asap).also(::click)
        click(form.findViewById(resources.R.id.ride_request_book_now))
        val error = form.findViewById<TextView>(resources.R.id.ride_request_error)
        runMainLooperUntil(state = { "error: ${error.text}" }) { error.isShown && error.text.toString() == "Choose a pick-up and a drop-off stop." }
        click(asap)
        chooseStop(activity, form.findViewById(resources.R.id.ride_request_drop_off), "drop-off-stop-list", "Harbour Gate")
        val plan = form.findViewById<TextView>(resources.R.id.ride_request_plan)
        runMainLooperUntil(state = { "plan: ${plan.text} ${plan.visibility}" }) { plan.isShown && plan.text.toString() == "Market Square → Harbour Gate" }
        assertFalse(error.isShown)

        click(form.findViewById(resources.R.id.ride_request_passengers_increase))
        assertEquals("2 passenger(s)", form.findViewById<TextView>(resources.R.id.ride_request_passengers).text.toString())
        // A pick-up two minutes from now (today's last minute at the latest).
        val pickUp = Calendar.getInstance().apply { add(Calendar.MINUTE, 2) }
            .takeIf { it.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR) }
            ?: Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59) }
        click(form.findViewById(resources.R.id.ride_request_time))
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(pickUp.get(Calendar.HOUR_OF_DAY), pickUp.get(Calendar.MINUTE))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        val time = form.findViewById<TextView>(resources.R.id.ride_request_time)
        runMainLooperUntil(state = { "time: ${time.text}" }) { time.text.toString() == "Pick-up at %02d:%02d".format(pickUp.get(Calendar.HOUR_OF_DAY), pickUp.get(Calendar.MINUTE)) }

        click(form.findViewById(resources.R.id.ride_request_book_now))
        var started: Intent? = null
        runMainLooperUntil { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.data?.authority == "create-booking" }?.also { started = it } != null }
        val link = started!!.data!!
        assertEquals(listOf("stop-1", "stop-2", "2"), listOf("stationId", "destinationStationId", "passengers").map(link::getQueryParameter))
        val start = Calendar.getInstance().apply { timeInMillis = link.getQueryParameter("reservationStart")!!.toLong() }
        assertEquals(listOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE).map(pickUp::get), listOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE).map(start::get))
    }

    /** Taps [field], which opens the stop list [authority], and taps the stop named [name] there, which closes the list. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun chooseStop(activity: FragmentActivity, field: View, authority: String, name: String) {
        click(field)
        // The map asks for its permissions first; the link the tap starts follows.
        var started: Intent? = null
        runMainLooperUntil { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.data != null }?.also { started = it } != null }
        assertEquals(authority, started!!.data?.authority)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val target = app.packageManager.resolveActivity(started!!, 0)!!.activityInfo.name
        val list = Robolectric.buildActivity(Class.forName(target).asSubclass(FragmentActivity::class.java), started).setup().get()
        lateinit var row: () -> Boolean
        runMainLooperUntil(frames = true, state = { "rows: ${composeRoots(list.window.decorView).flatMap { semanticsTexts(it.semanticsOwner.unmergedRootSemanticsNode) }}" }) {
            composeRoots(list.window.decorView).onEach { it.measureAndLayoutForTest() }
                .flatMap { semanticsTree(it.semanticsOwner.unmergedRootSemanticsNode) }
                .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && semanticsTexts(it) == listOf(name) }
                ?.also { node -> row = { node.config[SemanticsActions.OnClick].action!!.invoke() } } != null
        }
        row()
        runMainLooperUntil(frames = true) { list.isFinishing }
    }
}
