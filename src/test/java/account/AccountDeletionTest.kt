package account

import standin.FreshBackendRunner
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.offline.SessionStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.R
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.profile.view.ProfileActivity
import standin.backend.BackendStandIn
import standin.runMainLooperUntil
import java.time.Duration
import java.util.Date

/**
 * Account deletion: the profile's delete button asks for confirmation; confirmed, the backend deletes
 * the user (`DELETE /api/users/me`), the app drops the session and, once the user has read that the account is
 * gone, closes the profile. While a booking of the user's is open the backend refuses, and the profile says so.
 */
@RunWith(FreshBackendRunner::class)
@Config(application = GalnoTecApplication::class)
class AccountDeletionTest {

    private val app = ApplicationProvider.getApplicationContext<GalnoTecApplication>()
    private val backend get() = FreshBackendRunner.backend

    @Test
    fun confirmedDeletionDeletesTheUserAndClosesTheProfile() {
        val userId = backend.userId(BackendStandIn.USER_EMAIL)
        val profile = deleteAccount()

        waitFor(profile, app.getString(R.string.profile_accountdeleted_dialog_title))
        assertFalse(userId in backend.users)
        assertNull(appDi.direct.instance<SessionStorage>().accessToken)
        tap(profile, app.getString(R.string.general_dialog_button_understood))
        assertEquals(true, profile.isFinishing)
    }

    @Test
    fun deletionIsRefusedWhileABookingIsOpen() {
        val userId = backend.userId(BackendStandIn.USER_EMAIL)
        val profile = deleteAccount { backend.trip.seedActiveBooking(it, "vehicle-car-1", Date()) }

        waitFor(profile, app.getString(R.string.profile_activetrip_dialog_title))
        assertEquals(true, userId in backend.users)
        assertFalse(profile.isFinishing)
    }

    /** Signs the seeded user in ([before] gets their access token), opens `profile` and confirms the deletion there. */
    private fun deleteAccount(before: (String) -> Unit = {}): Activity {
        signIn()
        before(appDi.direct.instance<SessionStorage>().accessToken!!)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("seat://profile")).setPackage(app.packageName)
        assertEquals(ProfileActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        tap(profile, app.getString(R.string.profile_delete_account_button))
        tap(profile, app.getString(R.string.profile_deleteaccount_dialog_button_delete))
        return profile
    }

    /** Waits until [text] is shown on [activity], past the buttons' one-second guard, and taps it. */
    private fun tap(activity: Activity, text: String) {
        waitFor(activity, text)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shownText(activity, text)!!.performClick()
    }

    private fun waitFor(activity: Activity, text: String) =
        runMainLooperUntil(state = { "\"$text\" not shown" }) { shownText(activity, text) != null }
}
