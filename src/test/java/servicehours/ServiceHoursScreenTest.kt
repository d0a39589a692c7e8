package servicehours

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialog.MessageDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import seat.code.emobility.R
import seat.code.emobility.servicehours.view.ServiceHoursActivity
import seat.code.emobility.servicehours.view.ServiceHoursFragment
import start.StartRouteTest
import standin.runMainLooperFor

/**
 * The service-hours screen (`service-hours`) in the real app: the week that the backend stand-in serves
 * (every day 07:00 to 22:00, as seconds of the day) is shown day by day; when the backend can't be
 * reached, the screen shows the error dialog.
 */
@RunWith(StartRouteTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class ServiceHoursScreenTest {

    @Test
    fun theScreenShowsEachDaysHoursFromTheBackend() {
        val activity = Robolectric.buildActivity(ServiceHoursActivity::class.java).setup().get()
        // The days are set Monday first, Sunday last.
        val sunday = waitFor { activity.findViewById<TextView>(R.id.sundayServiceHours)?.text?.toString()?.ifEmpty { null } }

        assertEquals("07:00 - 22:00", sunday)
        assertEquals("07:00 - 22:00", activity.findViewById<TextView>(R.id.mondayServiceHours).text.toString())
    }

    @Test
    fun unreachableBackendShowsTheErrorDialog() {
        val activity = Robolectric.buildActivity(ServiceHoursActivity::class.java).setup().get()

        assertNotNull("no error dialog", waitFor { findDialog(activity) })
        assertEquals("", activity.findViewById<TextView>(R.id.mondayServiceHours).text.toString())
    }

    @Test
    fun aRecreatedScreenShowsOneServiceHoursPage() {
        val controller = Robolectric.buildActivity(ServiceHoursActivity::class.java).setup()
        waitFor { controller.get().findViewById<TextView>(R.id.sundayServiceHours)?.text?.toString()?.ifEmpty { null } }

        // As after a rotation: the restored page stays, and none is added on top of it.
        controller.recreate()

        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<ServiceHoursFragment>().size)
    }

    private fun <T> waitFor(value: () -> T?): T? = runMainLooperFor(value = value)

    private fun findDialog(activity: Activity): MessageDialogFragment? {
        fun search(fragments: List<Fragment>): MessageDialogFragment? = fragments.firstNotNullOfOrNull {
            (it as? MessageDialogFragment)?.takeIf { dialog -> dialog.view != null } ?: search(it.childFragmentManager.fragments)
        }
        return search((activity as FragmentActivity).supportFragmentManager.fragments)
    }
}
