/*
 * Drives the sign-in screen as a user would. Each test opens it through its deep link, checks that
 * the link resolves to SignInActivity and prefills the e-mail, types the password and taps submit.
 * It then runs the main looper until an outcome appears: either the next started activity's link
 * or the text of the error view. A null next activity shows that nothing navigated.
 */
package signin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import seat.code.emobility.R
import seat.code.emobility.signin.view.SignInActivity
import standin.backend.BackendStandIn
import standin.runMainLooperFor
import start.StartRouteTest

/**
 * E-mail sign-in: the `sign-in` link's screen, through SignInPresenter, the login use case
 * and the REST client, against the backend stand-in.
 */
@RunWith(StartRouteTest.Runner::class)
class SignInScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun seededUserSignsInAndGoesOnToTheRouteOfTheirState() {
        val activity = signIn(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD)
        val next = waitFor { shadowOf(app).nextStartedActivity }

        // The seeded user is confirmed, has a complete profile and verified documents: the map.
        assertEquals("seat://main", next?.data?.toString())
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun wrongPasswordShowsTheCredentialsError() {
        val activity = signIn(BackendStandIn.USER_EMAIL, "wrong-password")
        val error = waitFor { activity.errorText().takeIf { it.isNotEmpty() } }

        assertEquals(app.getString(R.string.sign_in_error_invalid_credentials), error)
        // A null here means the failed sign-in started no further screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun emptyEmailIsRefusedBeforeAnyCall() {
        val activity = signIn("", BackendStandIn.USER_PASSWORD)
        val error = waitFor { activity.errorText().takeIf { it.isNotEmpty() } }

        assertEquals(app.getString(R.string.sign_in_error_empty_credentials), error)
    }

    private fun signIn(email: String, password: String): Activity {
        // The e-mail travels in the link's query, encoded so that an empty or special address
        // survives. The password never does, so it is typed into the field.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("seat://sign-in?email=${Uri.encode(email)}")).setPackage(app.packageName)
        assertEquals(SignInActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(SignInActivity::class.java, intent).setup().get()
        // Idling first lets the screen apply the link's e-mail before the fields are read and
        // filled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(email, activity.findViewById<EditText>(R.id.sign_in_email).text.toString())
        activity.findViewById<EditText>(R.id.sign_in_password).setText(password)
        activity.findViewById<TextView>(R.id.sign_in_submit).performClick()
        return activity
    }

    private fun Activity.errorText() = findViewById<TextView>(R.id.sign_in_error).text.toString()

    private fun <T> waitFor(until: () -> T?): T? = runMainLooperFor(value = until)
}
