package seat.code.galnotec.push

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import app.di8.application
import di.ConfigDependencies
import features.FeatureConfigurer
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Push: a message handed to the app's push service, as the messaging library hands it over,
 * goes through the app's DI, router and renderers to a shown notification whose tap opens the screen
 * that its link names; a type the router does not know shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
class FirebasePushServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** What the app's Application does before any service starts: its configuration and features. */
    @Before
    fun setUp() {
        application = app
        FeatureConfigurer.configure(ConfigDependencies.createConfig(), ConfigDependencies.createDependencies(app))
    }

    private fun receive(vararg data: Pair<String, String>) {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.setupService(FirebasePushService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("app@push").setData(mapOf(*data)).build())
    }

    @Test
    fun `a profile-verified message shows the app's notification and its tap opens the link's screen`() {
        receive("type" to "profile-verified")

        val posted = shadowOf(manager).allNotifications.single()
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals("seat://galnotec", tap.dataString)
        val screen = app.packageManager.resolveActivity(tap, PackageManager.MATCH_DEFAULT_ONLY)
        assertEquals("seat.code.galnotec.root.view.MainServiceActivity", screen?.activityInfo?.name)
    }

    @Test
    fun `a message of a type the router does not know shows no notification`() {
        receive("type" to "no-such-type")

        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
