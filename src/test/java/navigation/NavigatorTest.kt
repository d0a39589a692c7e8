/*
 * Checks how `navigator(screen)` handles a deep-link request with a requisite that is not met.
 * While `signedIn` is false, the requisite's own link opens in place of the request. Once
 * `signedIn` is true, the next navigation opens the held request first, and only a later
 * navigation opens its own link. `setUp` registers one activity that resolves the started intents,
 * and `nextOpenedLink` pumps the main looper until the screen records a started activity.
 */
package navigation

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.requisite.Requisite
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigatorTest {

    /**
     * The application context that `setUp` uses to build the component name and reach the package
     * manager.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    // The app navigates from its screens.
    private val screen: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The only value the requisite's `isAccomplished` reads, so flipping it between navigations
     * decides whether the requisite is met.
     */
    private var signedIn = false

    private val signIn = object : Requisite {
        // Builds only the requisite's own authority, yet the first assertion shows `stationId=42`
        // on the opened link, taken from the original request's parameters.
        override val query: (String) -> DeepLinkRequest = { scheme ->
            DeepLinkRequest(DeepLinkUri.Builder().setScheme(scheme).setAuthority("sign-in-chooser").build())
        }

        override suspend fun isAccomplished(): Boolean = signedIn
    }

    @Before
    fun setUp() {
        clearPendingCommand()
        // One activity that answers every link of the navigator's scheme.
        val component = ComponentName(app, "navigation.LinkActivity")
        // Robolectric's package manager resolves nothing by default, so VIEW intents with the
        // `seat` scheme need this activity and filter to be found when started.
        val packageManager = shadowOf(app.packageManager)
        packageManager.addActivityIfNotPresent(component)
        packageManager.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("seat")
        })
    }

    @Test
    fun unmetRequisiteOpensItsLinkWithTheQueryAndTheOriginalOpensOnceItIsMet() {
        // `signedIn` is still false here, so the checkout request is held and its requisite's
        // sign-in link opens instead.
        navigator(screen) { scheme ->
            DeepLinkRequest(
                DeepLinkUri.Builder().setScheme(scheme).setAuthority("checkout").addParam("stationId", "42").build(),
                requisites = listOf(signIn),
            )
        }
        assertEquals("seat://sign-in-chooser?stationId=42", nextOpenedLink())

        signedIn = true
        // Asks for `main`, yet the held checkout link opens first, with its `stationId` kept.
        navigator(screen) { scheme -> DeepLinkRequest(DeepLinkUri.Builder().setScheme(scheme).setAuthority("main").build()) }
        assertEquals("seat://checkout?stationId=42", nextOpenedLink())

        // The checkout link is not opened again, so a held request is replayed once only.
        navigator(screen) { scheme -> DeepLinkRequest(DeepLinkUri.Builder().setScheme(scheme).setAuthority("main").build()) }
        assertEquals("seat://main", nextOpenedLink())
    }

    // The requisite check hops to a background thread and back to the main looper.
    private fun nextOpenedLink(): String? {
        // Polls for up to 5000 ms and returns null on timeout, so a link that never opens fails
        // the assertion instead of hanging the test.
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // `nextStartedActivity` removes the intent it returns, so each call sees only
            // activities started after the previous one.
            shadowOf(screen).nextStartedActivity?.let { return it.dataString }
            Thread.sleep(10)
        }
        return null
    }
}
