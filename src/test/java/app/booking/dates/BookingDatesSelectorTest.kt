/*
 * Opens BookingDatesSelectorActivity through its deep link. It runs under a Robolectric runner
 * that first points the "backend.host" system property at a BackendStandIn server. The tests drive
 * BookingDatesSelectorFragment by setting its calendars and clicking the check-availability
 * button. Accepted dates must be in BookingDatesRepository, and the activity must be finishing. A
 * refused range must leave a single MessageDialogFragment child, whose "extra:Title" argument is
 * the title string of the broken rule. Each open sets UseCaseFactory's contexts to
 * Dispatchers.Unconfined and refreshes the user services before the activity is built.
 */
package app.booking.dates

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import Ui.UserServiceRepository
import app.di8.appDi
import app.dialog.MessageDialogFragment
import app.repository.BookingDatesRepository
import kotlinx.coroutines.Dispatchers
import app.threading.UseCaseFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.internal.bytecode.Sandbox
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.booking.dates.selector.view.BookingDatesSelectorActivity
import seat.code.galnotec.booking.dates.selector.view.BookingDatesSelectorFragment
import standin.backend.BackendStandIn
import java.lang.reflect.Method
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Booking dates selector (link booking-dates-selector): the screen shows the stored dates, a valid
 * range within the limits of the service selected from the backend stand-in, and the app's own default
 * dates, are saved and close the screen; dates that start in the past or after the end are refused with
 * their dialog.
 */
@RunWith(BookingDatesSelectorTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class BookingDatesSelectorTest {

    /** Points the app's backend setting at the stand-in before the Application is created. */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            // Set before super.beforeTest, which sets up the test's Application, so the app reads
            // the server's URL when it starts.
            System.setProperty("backend.host", backend.baseUrl)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }

        override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
            super.afterTest(method, bootstrappedMethod)
            // Cleared only after super.afterTest, so the next test method sets the property
            // afresh.
            System.clearProperty("backend.host")
        }

        private companion object {
            /**
             * Started lazily the first time a test runs and then shared by every later test this
             * runner runs.
             */
            val backend by lazy { BackendStandIn().start() }
        }
    }

    /**
     * A getter, so each use returns the current test's Application.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    private fun open(): BookingDatesSelectorActivity {
        UseCaseFactory.setMainContext(Dispatchers.Unconfined)
        UseCaseFactory.setBackgroundContext(Dispatchers.Unconfined)
        // The service's configuration, with its reservation limits, is selected as the app does.
        appDi.direct.instance<UserServiceRepository>().refreshUserServices()
        // setPackage keeps the link inside this app. The intent is handed to buildActivity as the
        // activity's launching intent.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("seat://booking-dates-selector")).setPackage(app.packageName)
        return Robolectric.buildActivity(BookingDatesSelectorActivity::class.java, link).setup().get()
    }

    @Test
    fun validRangeIsSavedAndClosesTheScreen() {
        val activity = open()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        // single fails unless exactly one fragment is hosted.
        val fragment = activity.supportFragmentManager.fragments.single() as BookingDatesSelectorFragment
        // Tomorrow and the day after, at the current time of day: a range one day long.
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        val end = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        fragment.startCalendar = start
        fragment.endCalendar = end
        // Lets two seconds of main-looper time pass, so work posted with a delay runs before the
        // click.
        looper.idleFor(2, TimeUnit.SECONDS)
        fragment.requireView().findViewById<android.view.View>(resources.R.id.check_availability_button).performClick()
        // Runs the work the click posted before the assertions read its results.
        looper.idle()

        // Read from the same DI graph the screen saves through.
        val saved = appDi.direct.instance<BookingDatesRepository>().stateFlow.value
        assertEquals(start.timeInMillis to end.timeInMillis, saved.startDateInMillis to saved.endDateInMillis)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theDefaultDatesAreAcceptedAndAStartAfterTheEndIsRefused() {
        val looper = shadowOf(Looper.getMainLooper())
        val refused = open()
        looper.idle()
        val fragment = refused.supportFragmentManager.fragments.single() as BookingDatesSelectorFragment
        // One minute after the current end, the smallest step that puts the start past it.
        fragment.startCalendar = (fragment.endCalendar.clone() as Calendar).apply { add(Calendar.MINUTE, 1) }
        looper.idleFor(2, TimeUnit.SECONDS)
        fragment.requireView().findViewById<android.view.View>(resources.R.id.check_availability_button).performClick()
        looper.idle()
        // single also checks that the refusal dialog is the only child fragment.
        val dialog = fragment.childFragmentManager.fragments.single() as MessageDialogFragment
        assertEquals(app.getString(resources.R.string.dates_after_end_title), dialog.requireArguments().getString("extra:Title"))

        // The app's own default dates (today, three hours apart), as the screen shows them, are saved.
        val accepted = open()
        looper.idleFor(2, TimeUnit.SECONDS)
        // Found from the activity; the button lives in the fragment's view.
        accepted.findViewById<android.view.View>(resources.R.id.check_availability_button).performClick()
        looper.idle()
        assertTrue(accepted.isFinishing)
    }

    @Test
    fun datesInThePastAreRefused() {
        val activity = open()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val fragment = activity.supportFragmentManager.fragments.single() as BookingDatesSelectorFragment
        val root = fragment.requireView()
        val startDate = root.findViewById<android.widget.TextView>(resources.R.id.start_booking_date_view)
        // The start date text is filled in before any change, showing the screen put dates on
        // view.
        assertTrue(startDate.text.isNotEmpty())

        // From yesterday to tomorrow, so the start lies in the past.
        fragment.startCalendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        fragment.endCalendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        looper.idleFor(2, TimeUnit.SECONDS)
        root.findViewById<android.view.View>(resources.R.id.check_availability_button).performClick()
        looper.idle()

        val dialog = fragment.childFragmentManager.fragments.single() as MessageDialogFragment
        assertEquals(app.getString(resources.R.string.dates_before_current_title), dialog.requireArguments().getString("extra:Title"))
        // A refused range leaves the screen open.
        assertFalse(activity.isFinishing)
    }
}
