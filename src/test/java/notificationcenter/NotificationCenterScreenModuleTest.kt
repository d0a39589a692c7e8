/*
 * Tests the notification centre in three ways. The first test layers the screen's DI modules over
 * an API client pointed at a backend started per test instance, then drives the view model: a
 * loading event, an idle looper, then the fetcher that its state exposes. The second test calls
 * the relative-time formatter directly with a fixed `now`. The third composes one list item and
 * changes its read state through a `mutableStateOf`.
 */
package notificationcenter

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.notification.model.CustomerNotification
import app.notificationcenter.NotificationCenterStatus
import app.notificationcenter2.NotificationCenterViewModel
import app.notify.time.RelativeTimeFormatter
import app.notify.time.ResourceRelativeTimeFormatter
import app.theme.DesignSystemTheme
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import notificationcenter.composable.NotificationListItem
import notificationcenter.di.notificationCenterModules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.apiClientDi
import standin.semanticsNodes
import standin.backend.BackendStandIn
import standin.signInSeededUser

/**
 * The notification centre's screen: the modules that the screen loads over the app's DI give
 * its view model, which lists the stand-in's notifications, and the formatter of their relative dates.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterScreenModuleTest {
    /**
     * Built with the test instance and JUnit makes one instance per test, so each test has its own
     * backend, stopped in `tearDown`.
     */
    private val backend = BackendStandIn().start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun `the screen's modules list the user's notifications`() {
        val app = apiClientDi(backend.baseUrl)
        app.direct.signInSeededUser()
        val screen = DI {
            extend(app)
            // `allowOverride` lets these modules replace bindings already present in the extended
            // `app` container without the DI build failing.
            notificationCenterModules().forEach { import(it, allowOverride = true) }
        }
        val vm = screen.direct.instance<NotificationCenterViewModel>()

        vm.handleEvent(NotificationCenterStatus.LoadingStatus)
        // Runs the work the loading event posted to the main looper, so `currentState()` already
        // holds the notifications flow.
        shadowOf(Looper.getMainLooper()).idle()
        val fetcher = runBlocking { vm.currentState().customerNotifications.first() }.fetcher
        // Starting the fetcher inside `runBlocking` loads its items before the assertions read
        // `items.value`.
        runBlocking { fetcher.start() }

        assertEquals(listOf("Trip finished", "Low battery", "Profile verified"), fetcher.items.value.map { it.title })
        assertEquals("2 min", screen.direct.instance<RelativeTimeFormatter>().format(fetcher.items.value.first().createdOn))
    }

    @Test
    fun `relative dates count whole minutes, hours and days, and a future date is now`() {
        val formatter = ResourceRelativeTimeFormatter(ApplicationProvider.getApplicationContext<android.content.Context>().resources)
        // A fixed `now` keeps results independent of the clock. For example, 59 s gives "now", 60
        // s gives "1 min", 3599 s truncates to "59 min", 5400 s gives "1 h", 86399 s gives "23 h",
        // and 86400 s gives "1d". A date 30 s in the future (-30) also gives "now".
        val now = Date(1_000_000_000_000)
        fun ago(seconds: Long) = formatter.format(Date(now.time - seconds * 1000), now)

        assertEquals(listOf("now", "now", "1 min", "59 min", "1 h", "23 h", "1d"),
            listOf(ago(-30), ago(59), ago(60), ago(3599), ago(5400), ago(86399), ago(86400)))
    }

    @Test
    fun `a shown notification that is read loses its unread marker`() {
        // The eighth argument is the `readOn` date, null here for an unread item; `copy(readOn =
        // ...)` below marks it read.
        val unread = CustomerNotification("n1", "info", Date(), null, CustomerNotification.FeedbackLevel.INFO, "Title", "Body", null)
        val shown = mutableStateOf(unread)
        val formatter = ResourceRelativeTimeFormatter(ApplicationProvider.getApplicationContext<android.content.Context>().resources)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { DesignSystemTheme { NotificationListItem(shown.value, formatter, Modifier) } }
        // The body takes the line's width that the unread marker beside it leaves.
        fun bodyWidth(): Int {
            // Advances the main looper by 500 ms so composition and layout have run before the
            // width is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            return semanticsNodes(activity.window.decorView)
                .single { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Body" } == true }.size.width
        }
        val withMarker = bodyWidth()

        // Writing the state recomposes the item with a read date.
        shown.value = unread.copy(readOn = Date())

        assertTrue(bodyWidth() > withMarker)
    }
}
