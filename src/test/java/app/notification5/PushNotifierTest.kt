/*
 * Runs NotificationA.handleMessage on one push message under Robolectric and inspects what the
 * shadow NotificationManager received. Before each test, setUp configures the global
 * AppConfigHolder. The test then grants the notification permission and handles a data message of
 * type "unexpected-movement". It checks the returned Either, the posted notification's id, channel
 * and category, and the view intent it opens.
 */
package app.notification5

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfigHolder
import app.config2.AppConfigurationValues
import app.config2.AppFeatures
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotifierTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // The asserted channel id "push" and link scheme "seat" match the values configured here.
        // The other fields are only required by the constructor.
        AppConfigHolder.configure(
            AppConfigurationValues(
                PACKAGE = "app.test",
                MOBILE_APP_NAME = "test",
                APP_VERSION_CODE = 1,
                APP_VERSION_NAME = "1.0",
                AMPLITUDE_API_KEY = "",
                PUSH_NOTIFICATION_CHANNEL_ID = "push",
                PUSH_NOTIFICATION_CHANNEL_NAME = "Push",
                NAVIGATION_SCHEME = "seat",
            ),
            AppFeatures(),
        )
    }

    @Test
    fun `a push message is posted under the notifier's id on the configured channel and opens the app's link`() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The permission is granted on the shadow application before the message is handled.
        shadowOf(context.applicationContext as android.app.Application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)

        // The message carries only the data entry type=unexpected-movement.
        val result = NotificationA(context).handleMessage(RemoteMessage.Builder("to@test").addData("type", "unexpected-movement").build())

        // A handled message is reported as Right.
        assertEquals(true, result.isRight())
        // 1111 is the id the test expects the notifier to post under. getNotification returns the
        // notification posted with that id.
        val posted = shadowOf(manager).getNotification(1111)
        assertEquals("push", posted.channelId)
        assertEquals(Notification.CATEGORY_ALARM, posted.category)
        // savedIntent is the Intent wrapped inside the content PendingIntent, so its action and
        // data can be compared directly.
        val intent = shadowOf(posted.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("seat://galnotec", intent.dataString)
    }
}
