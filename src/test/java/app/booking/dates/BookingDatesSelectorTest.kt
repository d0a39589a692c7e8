package app.booking.dates

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dialog.MessageDialogFragment
import kotlinx.coroutines.Dispatchers
import app.threading.UseCaseFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import start.StartRouteTest
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.booking.dates.selector.view.BookingDatesSelectorActivity
import seat.code.galnotec.booking.dates.selector.view.BookingDatesSelectorFragment
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Booking dates selector (link booking-dates-selector): the screen shows the stored dates, and
 * dates that start in the past are refused with their dialog.
 */
@RunWith(StartRouteTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class BookingDatesSelectorTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun datesInThePastAreRefused() {
        UseCaseFactory.setMainContext(Dispatchers.Unconfined)
        UseCaseFactory.setBackgroundContext(Dispatchers.Unconfined)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("seat://booking-dates-selector")).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(BookingDatesSelectorActivity::class.java, link).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val fragment = activity.supportFragmentManager.fragments.single() as BookingDatesSelectorFragment
        val root = fragment.requireView()
        val startDate = root.findViewById<android.widget.TextView>(resources.R.id.start_booking_date_view)
        assertTrue(startDate.text.isNotEmpty())

        fragment.startCalendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        fragment.endCalendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        looper.idleFor(2, TimeUnit.SECONDS)
        root.findViewById<android.view.View>(resources.R.id.check_availability_button).performClick()
        looper.idle()

        val dialog = fragment.childFragmentManager.fragments.single() as MessageDialogFragment
        assertEquals(app.getString(resources.R.string.dates_before_current_title), dialog.requireArguments().getString("extra:Title"))
        assertFalse(activity.isFinishing)
    }
}
