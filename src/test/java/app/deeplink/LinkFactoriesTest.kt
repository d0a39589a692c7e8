/*
 * Checks deep-link builders under a configured app. setUp installs configuration whose package is
 * app.test and whose scheme is seat. Each test builds a link from the scheme string and inspects
 * the resulting Intent.
 */
package app.deeplink

import android.content.Intent
import app.config.AppConfigHolder
import app.config2.AppConfigurationValues
import app.config2.AppFeatures
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LinkFactoriesTest {

    @Before
    fun setUp() {
        // Runs before each test because the built intents carry the configured PACKAGE. Only
        // PACKAGE and NAVIGATION_SCHEME matter to these assertions.
        AppConfigHolder.configure(
            AppConfigurationValues(
                PACKAGE = "app.test",
                MOBILE_APP_NAME = "test",
                APP_VERSION_CODE = 1,
                APP_VERSION_NAME = "1.0",
                AMPLITUDE_API_KEY = "",
                PUSH_NOTIFICATION_CHANNEL_ID = "push",
                PUSH_NOTIFICATION_CHANNEL_NAME = "push",
                NAVIGATION_SCHEME = "seat",
            ),
            AppFeatures(),
        )
    }

    @Test
    fun catalogLinkCarriesItsAuthorityStationAndClearTaskInsideTheApp() {
        // The route is built from the station id, then applied to the scheme to give the request.
        val intent = CatalogRoutes.route("st-7")("seat").intent

        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("seat://catalog?catalogStationId=st-7", intent.dataString)
        // The flags must equal CLEAR_TASK exactly, so adding any other flag breaks this check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
        assertEquals("app.test", intent.`package`)
    }

    @Test
    fun signInLinkSkipsThePendingRequest() {
        val request = "seat".signIn()

        assertEquals("seat://sign-in", request.intent.dataString)
        assertEquals(true, request.skipPendingCommand)
    }
}
