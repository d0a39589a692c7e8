package notificationcenter

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.notificationcenter.NotificationCenterStatus
import app.notificationcenter2.NotificationCenterViewModel
import app.notify.time.RelativeTimeFormatter
import app.notify.time.ResourceRelativeTimeFormatter
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import notificationcenter.di.notificationCenterModules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.apiClientDi
import standin.backend.BackendStandIn
import standin.signInSeededUser

/**
 * The notification centre's screen: the modules that the screen loads over the app's DI give
 * its view model, which lists the stand-in's notifications, and the formatter of their relative dates.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterScreenModuleTest {
    private val backend = BackendStandIn().start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun `the screen's modules list the user's notifications`() {
        val app = apiClientDi(backend.baseUrl)
        app.direct.signInSeededUser()
        val screen = DI {
            extend(app)
            notificationCenterModules().forEach { import(it, allowOverride = true) }
        }
        val vm = screen.direct.instance<NotificationCenterViewModel>()

        vm.handleEvent(NotificationCenterStatus.LoadingStatus)
        shadowOf(Looper.getMainLooper()).idle()
        val fetcher = runBlocking { vm.currentState().customerNotifications.first() }.fetcher
        runBlocking { fetcher.start() }

        assertEquals(listOf("Trip finished", "Low battery", "Profile verified"), fetcher.items.value.map { it.title })
        assertEquals("2 min", screen.direct.instance<RelativeTimeFormatter>().format(fetcher.items.value.first().createdOn))
    }

    @Test
    fun `relative dates count whole minutes, hours and days, and a future date is now`() {
        val formatter = ResourceRelativeTimeFormatter(ApplicationProvider.getApplicationContext<android.content.Context>().resources)
        val now = Date(1_000_000_000_000)
        fun ago(seconds: Long) = formatter.format(Date(now.time - seconds * 1000), now)

        assertEquals(listOf("now", "now", "1 min", "59 min", "1 h", "23 h", "1d"),
            listOf(ago(-30), ago(59), ago(60), ago(3599), ago(5400), ago(86399), ago(86400)))
    }
}
