/*
 * Checks that three links open their screens: before each test the Application is handed to
 * `application` and the features are configured from it, then `open` builds a view intent for the
 * link, asks the package manager which activity takes it and starts that activity with the intent.
 */
package links

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di8.application
import di.ConfigDependencies
import features.FeatureConfigurer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The links of this part open their screens: the owner's notifications, developer mode and contact support. */
@RunWith(RobolectricTestRunner::class)
class RestLinksTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        application = app
        FeatureConfigurer.configure(ConfigDependencies.createConfig(), ConfigDependencies.createDependencies(app))
    }

    private fun open(authority: String): Activity {
        // setPackage limits resolution to this app's own activities, so only its intent filters
        // can take the link.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("seat://$authority")).setPackage(app.packageName)
        // The `!!` fails the test at once when no activity of the app takes the link.
        val screen = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        // The activity gets the link as its intent, as when opened from outside; setup runs it
        // through create, start and resume.
        val activity = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity::class.java), link).setup().get()
        // Runs the work the start posted to the main looper before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun `each link opens its screen`() {
        assertEquals("Owner notifications", open("owner-notifications").title)
        assertEquals("Developer mode", open("development").title)
        // The contact support screen is checked by its class name rather than by its title.
        assertEquals("seat.code.emobility.contactsupport.ui.view.ContactSupportActivity", open("contact-support").javaClass.name)
    }
}
