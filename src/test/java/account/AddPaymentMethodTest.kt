/*
 * Drives the payment-method screens against a fresh backend after signing in. Each test starts an
 * activity from its deep link, finds its WebView in the view tree, and polls the main looper for
 * the page load or a started intent. Bridge methods are invoked by reflection on a separate
 * thread, and the test joins that thread before checking the outcome.
 */
package account

import standin.FreshBackendRunner
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.offline.SessionStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pritavio.R
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.paymentmethod.view.PaymentMethodActivity
import seat.code.galnotec.pritavio.view.PritaVioActivity
import seat.code.galnotec.pritavio.view.PritaVioRegistrationActivity
import standin.runMainLooperUntil
import java.time.Duration
import kotlin.concurrent.thread

/**
 * Add a payment method: `payment-add-method` asks its web view for the payment page with the session's
 * bearer token; the page's bridge (`window.Android`, which the page calls on the web view's own thread) shows the
 * card-validation dialog when the gateway refuses the card, and closes the screen when the card is added. The
 * wallet's payment method opens it from Change card; at registration the page's success goes on to the next step.
 */
@RunWith(FreshBackendRunner::class)
@Config(application = GalnoTecApplication::class)
class AddPaymentMethodTest {

    private val app = ApplicationProvider.getApplicationContext<GalnoTecApplication>()

    @Test
    fun thePageIsRequestedWithTheSessionsBearerAndItsBridgeWarnsOrCloses() {
        signIn()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("seat://payment-add-method")).setPackage(app.packageName)
        // Confirms the manifest resolves the deep link to this activity before building it
        // directly.
        assertEquals(PritaVioActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val screen = Robolectric.buildActivity(PritaVioActivity::class.java, intent).setup().get()

        val page = shadowOf(webView(screen.window.decorView)!!)
        runMainLooperUntil(state = { "the page was not requested" }) { page.lastLoadedUrl != null }
        assertEquals("${FreshBackendRunner.backend.baseUrl}/api/payments/gateway", page.lastLoadedUrl)
        // The header must carry the token that sign-in stored, prefixed with Bearer.
        assertEquals("Bearer ${appDi.direct.instance<SessionStorage>().accessToken}", page.lastAdditionalHttpHeaders["Authorization"])

        val bridge = page.getJavascriptInterface("Android")!!
        // A refused card shows the dialog and leaves the screen open; the onSuccess call that
        // follows is what finishes it.
        callFromThePage(bridge, "onCardValidationFailure")
        runMainLooperUntil(state = { "no card-validation dialog" }) { shownText(screen, app.getString(R.string.payments_card_validation_error_title)) != null }
        assertFalse(screen.isFinishing)

        callFromThePage(bridge, "onSuccess")
        runMainLooperUntil(state = { "the screen stays open" }) { screen.isFinishing }
    }

    @Test
    fun changeCardOnTheWalletsPaymentMethodOpensAddPaymentMethod() {
        signIn()
        val screen = Robolectric.buildActivity(PaymentMethodActivity::class.java, link("payment-method")).setup().get()
        lateinit var changeCard: View
        runMainLooperUntil(frames = true, state = { "no Change card" }) { shownText(screen, "Change card")?.also { changeCard = it } != null }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the row ignores taps in its first second
        changeCard.performClick()
        assertEquals("seat://payment-add-method", nextStarted().dataString)
    }

    @Test
    fun theRegistrationPagesSuccessOpensRegistrationCompleted() {
        signIn()
        val screen = Robolectric.buildActivity(PritaVioRegistrationActivity::class.java, link("payment-add-method-registration")).setup().get()
        val page = shadowOf(webView(screen.window.decorView)!!)
        runMainLooperUntil(state = { "the page was not requested" }) { page.lastLoadedUrl != null }

        callFromThePage(page.getJavascriptInterface("Android")!!, "onSuccess")
        // At registration the same success call starts the registration-completed link and also
        // finishes this screen.
        assertEquals("seat://registration-completed", nextStarted().dataString)
        assertTrue(screen.isFinishing)
    }

    private fun link(authority: String) = Intent(Intent.ACTION_VIEW, Uri.parse("seat://$authority")).setPackage(app.packageName)

    private fun nextStarted(): Intent {
        var started: Intent? = null
        // nextStartedActivity consumes the intent it returns, so it is kept in started when the
        // poll succeeds.
        runMainLooperUntil(state = { "nothing started" }) { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    /**
     * Looks the bridge method up by name on the object's own class and makes it accessible, then
     * runs it on a new thread. join waits for that thread, so any work it posted to the main
     * thread is queued before the test polls.
     */
    private fun callFromThePage(bridge: Any, name: String) =
        thread { bridge.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(bridge) }.join()

    /**
     * Depth-first search of the view tree: the first WebView found is returned, or null if there
     * is none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
