package account

import standin.FreshBackendRunner
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.dialog.MessageDialogFragment
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.offline.SessionStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import seat.code.emobility.core.view.loading.Loading
import seat.code.emobility.phoneverification.R
import seat.code.galnotec.api.auth.model.SignUpApiModel
import seat.code.galnotec.api.user.UserApi
import seat.code.galnotec.phoneverification.view.PhoneVerificationActivity
import standin.runMainLooperUntil

/**
 * Phone verification: after sign-up, `phone-verification` takes the code the backend sent; a wrong code
 * shows the "Wrong code" dialog and leaves the account unconfirmed, the code sent confirms the account, signs
 * the new user in and goes on to create their profile.
 */
@RunWith(FreshBackendRunner::class)
@Config(application = GalnoTecApplication::class)
class PhoneVerificationTest {

    /**
     * The application Robolectric creates for the test; its shadow records the activities started
     * from it, which the first test inspects.
     */
    private val app = ApplicationProvider.getApplicationContext<GalnoTecApplication>()
    /**
     * A getter, so each read asks FreshBackendRunner again instead of keeping the value seen when
     * the test object was built.
     */
    private val backend get() = FreshBackendRunner.backend

    @Test
    fun aWrongCodeIsRefusedAndTheCodeSentSignsInAndGoesOnToTheProfile() {
        selectProject()
        appDi.direct.instance<UserApi>().signUp(SignUpApiModel(password = PASSWORD, email = EMAIL, locale = "en_GB", countryCode = "+44",
            phoneNumber = "7700900456", termsAndConditionsAccepted = true, privacyPolicyAccepted = true))
        // The test cannot go on without a code, so a missing one fails here with a
        // NullPointerException.
        val sent = backend.confirmationCode(EMAIL)!!
        val screen = open()

        // Always differs from the sent code: if 000000 was sent, 111111 is typed, otherwise 000000
        // is typed.
        type(screen, if (sent == "000000") "111111" else "000000")
        // Only the text is set and nothing is clicked, so the screen must start the check by
        // itself.
        runMainLooperUntil(state = { "no wrong-code dialog" }) { shownText(screen, app.getString(R.string.phone_verification_code_mismatch_error_title)) != null }
        // single also fails if sign-up stored zero users, or more than one, with this email.
        assertEquals(false, backend.users.values.single { it.email == EMAIL }.confirmed)

        type(screen, sent)
        // peek leaves the started intent queued, so the loop can poll it; the next line then takes
        // it off the queue.
        runMainLooperUntil(state = { "no next screen" }) { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        // The next screen is recognised by the deep link's authority, not by an activity class.
        assertEquals("create-profile", next.data?.authority)
        assertEquals(true, backend.users.values.single { it.email == EMAIL }.confirmed)
        assertNotNull(appDi.direct.instance<SessionStorage>().accessToken)
        assertEquals(true, screen.isFinishing)
    }

    @Test
    fun aCodeCheckedWhileTheScreenIsInTheBackgroundLeavesNoLoadingOnReturn() {
        selectProject()
        appDi.direct.instance<UserApi>().signUp(SignUpApiModel(password = PASSWORD, email = EMAIL, locale = "en_GB", countryCode = "+44",
            phoneNumber = "7700900456", termsAndConditionsAccepted = true, privacyPolicyAccepted = true))
        val sent = backend.confirmationCode(EMAIL)!!
        // The controller is kept so the test can drive the screen's lifecycle itself.
        val controller = Robolectric.buildActivity(PhoneVerificationActivity::class.java, intent()).setup()
        val screen = controller.get()

        // The check starts with the loading shown; the user leaves the app before the backend answers.
        type(screen, if (sent == "000000") "111111" else "000000")
        var tasks = 0
        // Runs main-looper tasks one at a time, at most 100, and stops as soon as the loading
        // dialog shows, so the backend's answer is not yet handled when the screen is stopped.
        while (dialogs(screen).none { it is Loading.LoadingDialogFragment } && tasks++ < 100) shadowOf(Looper.getMainLooper()).runOneTask()
        assertTrue(dialogs(screen).any { it is Loading.LoadingDialogFragment })
        // Pause then stop, as when the user leaves the app while the check is running.
        controller.pause().stop()
        // The answer arrives while the screen is stopped and ends in a message dialog.
        runMainLooperUntil(state = { "dialogs: ${dialogs(screen)}" }) { dialogs(screen).any { it is MessageDialogFragment } }

        // Coming back to the screen.
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // Comparing with an empty list makes a failure print any loading dialogs that are still
        // there.
        assertEquals(emptyList<Any>(), dialogs(screen).filterIsInstance<Loading.LoadingDialogFragment>())
    }

    /** `phone-verification` as sign-up opens it: the code was sent with the sign-up, so none is sent on launch. */
    private fun open(): Activity = Robolectric.buildActivity(PhoneVerificationActivity::class.java, intent()).setup().get()

    private fun intent(): Intent {
        // sendCodeOnLaunch=false because sign-up already sent a code; email and password are
        // URI-encoded, and the phone's plus sign is written as %2B.
        val link = "seat://phone-verification?email=${Uri.encode(EMAIL)}&pwd=${Uri.encode(PASSWORD)}&phone=%2B447700900456&sendCodeOnLaunch=false"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        // Checks that the manifest routes this link to PhoneVerificationActivity, so routing is
        // tested and not only the activity.
        assertEquals(PhoneVerificationActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return intent
    }

    /** The dialogs that the screen's fragments hold. */
    private fun dialogs(screen: FragmentActivity) = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    /**
     * Only sets the field's text; any submission is left to the screen.
     */
    private fun type(screen: Activity, code: String) = screen.findViewById<EditText>(R.id.code_view).setText(code)

    private companion object {
        const val EMAIL = "new.rider@example.com"
        const val PASSWORD = "New-Rider-Pass-2"
    }
}
