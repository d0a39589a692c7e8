package signup

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.CheckBox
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
import seat.code.emobility.signup.view.SignUpActivity
import standin.backend.BackendStandIn
import standin.runMainLooperFor
import start.StartRouteTest

/**
 * Sign-up: the `sign-up` link's form, through SignUpPresenter, the sign-up data source and
 * the login use case, against the backend stand-in; a new account goes on to its confirmation code.
 */
@RunWith(StartRouteTest.Runner::class)
class SignUpScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun newAddressSignsUpAndGoesOnToTheConfirmationCode() {
        signUp("new.rider@example.com")
        val next = waitFor { shadowOf(app).nextStartedActivity }

        val link = next?.data
        // The next screen is chosen by the link's authority, and the address to verify rides in
        // its email query parameter.
        assertEquals("phone-verification", link?.authority)
        assertEquals("new.rider@example.com", link?.getQueryParameter("email"))
        // The stand-in sent the code at sign-up: the verification screen does not send another.
        assertEquals("false", link?.getQueryParameter("sendCodeOnLaunch"))
    }

    @Test
    fun addressAlreadyTakenIsShownOnTheForm() {
        val activity = signUp(BackendStandIn.USER_EMAIL)
        val error = waitFor { activity.findViewById<TextView>(R.id.sign_up_error).text.toString().takeIf { it.isNotEmpty() } }

        assertEquals(app.getString(R.string.sign_up_error_email_taken), error)
        // No started activity shows that the taken address kept the user on the form.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    private fun signUp(email: String): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("seat://sign-up")).setPackage(app.packageName)
        // Checking the resolved activity proves that the link itself routes to the form, since
        // buildActivity would open SignUpActivity whatever the intent says.
        assertEquals(SignUpActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(SignUpActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)
        type(R.id.sign_up_email, email)
        // The confirmation gets the same address, so the two fields agree.
        type(R.id.sign_up_confirm_email, email)
        type(R.id.sign_up_password, "New-Rider-Pass-2")
        type(R.id.sign_up_country_code, "+44")
        type(R.id.sign_up_phone, "7700900456")
        activity.findViewById<CheckBox>(R.id.sign_up_terms).isChecked = true
        activity.findViewById<CheckBox>(R.id.sign_up_privacy).isChecked = true
        activity.findViewById<TextView>(R.id.sign_up_submit).performClick()
        return activity
    }

    private fun <T> waitFor(until: () -> T?): T? = runMainLooperFor(value = until)
}
