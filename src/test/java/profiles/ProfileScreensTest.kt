package profiles

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.dialog.DecisionDialog
import app.mobility.AnonymousToken
import app.offline.SessionStorage
import app.repository.AnonymousTokenRepository
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import account.shownText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.R
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.emobility.card.view.CardActivity
import seat.code.emobility.card.view.QRCardActivity
import seat.code.galnotec.profile.view.EditProfileActivity
import seat.code.galnotec.profile.view.EditProfileInvoicingActivity
import seat.code.galnotec.profile.view.ProfileActivity
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.runMainLooperUntil
import sytanor.SytaNor
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Profile and account in the real Application, signed in as the stand-in's seeded user on `profile`, whose
 * top bar draws the user's name:
 * Save on edit-profile and on edit-profile-invoicing, each opened by the profile's Edit button, stores the
 * change on the backend stand-in and the profile shows it; Log out asks, ends the session on the backend and
 * routes to main; Change password opens password recovery for the user's e-mail. The profile and edit-profile show the
 * user's phone; a card linked on `card` shows in the profile's User card section, whose Edit opens the card.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class ProfileScreensTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val backend = SharedBackend.instance
    private val userId = backend.userId(BackendStandIn.USER_EMAIL)
    private val seededProfile = backend.profiles.getValue(userId)

    @Before
    fun signIn() {
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", BackendStandIn.PROJECT_NAME))
        check(appDi.direct.instance<SytaNor>().loadProjectConfiguration() is Result2.Success)
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
    }

    /** The seeded user's profile is shared with the other tests of the stand-in. */
    @After
    fun restoreProfile() {
        backend.profiles[userId] = seededProfile
    }

    @Test
    fun savingANewNameOnEditProfileStoresItAndTheProfileShowsIt() {
        tap(openProfile(), R.id.profile_edit_personal_data)
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, nextStarted("seat://edit-profile")).setup().get()
        val name = edit.findViewById<EditText>(R.id.name)
        waitFor { name.text.toString() == "Alex" }
        assertEquals("+44 7700 900123", edit.findViewById<TextView>(R.id.phone).text.toString())
        name.setText("Alexa")
        edit.findViewById<View>(R.id.save).performClick()

        waitFor { backend.profiles.getValue(userId).attributes["name"] == "Alexa" }
        val profile = openProfile()
        waitFor { "Alexa Driver" in drawnInTopBar(profile) }
    }

    @Test
    fun theProfileMarksTheProjectsRequiredDocumentsAsRequired() {
        val profile = openProfile()
        runMainLooperUntil(timeoutMs = 15_000, frames = true) { shownText(profile, "Driving licence *") != null }
    }

    @Test
    fun theProfileDrawsTheUsersNameInItsTopBar() {
        val profile = openProfile()
        waitFor { "Alex Driver" in drawnInTopBar(profile) }
    }

    @Test
    fun savingANewStreetOnEditProfileInvoicingStoresItAndTheProfileShowsIt() {
        tap(openProfile(), R.id.profile_edit_address)
        val edit = Robolectric.buildActivity(EditProfileInvoicingActivity::class.java, nextStarted("seat://edit-profile-invoicing")).setup().get()
        val street = edit.findViewById<EditText>(R.id.street)
        waitFor { street.text.toString() == "1 Example Street" }
        street.setText("5 New Street")
        edit.findViewById<View>(R.id.save).performClick()

        waitFor { (backend.profiles.getValue(userId).attributes["address"] as Map<*, *>)["street"] == "5 New Street" }
        assertEquals("10001", (backend.profiles.getValue(userId).attributes["address"] as Map<*, *>)["postalCode"])
        val profile = openProfile()
        waitFor { profile.findViewById<TextView>(R.id.profile_invoicing_street).text.toString() == "5 New Street" }
    }

    @Test
    fun aCardLinkedOnTheCardScreenShowsOnTheProfileBesideThePhoneAndItsEditOpensIt() {
        val card = Robolectric.buildActivity(CardActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("seat://card")).setPackage(app.packageName)).setup().get()
        card.findViewById<EditText>(R.id.card_number_input).setText("4000123412341234")
        tap(card, R.id.link_card_button)
        waitFor { card.isFinishing }

        val profile = openProfile()
        waitFor { profile.findViewById<TextView>(R.id.profile_card_status).text.toString() == "A card is linked" }
        assertEquals("+44 7700 900123", profile.findViewById<TextView>(R.id.profile_personal_phone).text.toString())
        tap(profile, R.id.profile_edit_card)
        val qrCard = Robolectric.buildActivity(QRCardActivity::class.java, nextStarted("seat://qr-card?cardNumber=4000123412341234")).setup().get()

        // Its Unlink unlinks the card, and the profile reads no card again.
        waitFor { shownText(qrCard, "Unlink card") != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shownText(qrCard, "Unlink card")!!.performClick()
        waitFor { shownText(qrCard, "Unlink") != null }
        shownText(qrCard, "Unlink")!!.performClick()
        waitFor { qrCard.isFinishing }
        waitFor { openProfile().findViewById<TextView>(R.id.profile_card_status).text.toString() == "No card linked" }
    }

    @Test
    fun logOutAfterItsDialogEndsTheSessionOnTheBackendAndOpensMain() {
        val token = appDi.direct.instance<SessionStorage>().accessToken!!
        assertEquals(200, userStatus(token))
        val profile = openProfile()
        tap(profile, R.id.logout)
        var dialog: DecisionDialog? = null
        waitFor { find(profile.supportFragmentManager.fragments).also { dialog = it } != null }
        dialog!!.requireDialog().findViewById<View>(R.id.positive_button).performClick()

        nextStarted("seat://main")
        assertEquals(401, userStatus(token))
    }

    @Test
    fun changePasswordOpensPasswordRecoveryForTheUsersEmail() {
        tap(openProfile(), R.id.change_password_button)
        nextStarted("seat://recover-password?email=driver%40example.com")
    }

    /** `profile` as its link opens it, once the signed-in user's profile is shown. */
    private fun openProfile(): FragmentActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("seat://profile")).setPackage(app.packageName)
        assertEquals(ProfileActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        waitFor { activity.findViewById<View>(R.id.logout)?.isShown == true }
        return activity
    }

    /** The texts that the profile's top bar draws (its title is the user's name, where the bar leaves it room). */
    private fun drawnInTopBar(activity: Activity): List<String> {
        val bar = activity.findViewById<View>(R.id.collapsing_toolbar)
        val canvas = Canvas(Bitmap.createBitmap(maxOf(1, bar.width), maxOf(1, bar.height), Bitmap.Config.ARGB_8888))
        bar.draw(canvas)
        return shadowOf(canvas).run { (0 until textHistoryCount).map { getDrawnTextEvent(it).text } }
    }

    /** Taps [id] a while after the last tap, as the buttons take it. */
    private fun tap(activity: Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(id).performClick()
    }

    /** The next activity that the app starts, which must be the one of [link]. */
    private fun nextStarted(link: String): Intent {
        var next: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(link, next!!.data.toString())
        return next!!
    }

    private fun find(fragments: List<Fragment>): DecisionDialog? = fragments.firstNotNullOfOrNull {
        it as? DecisionDialog ?: find(it.childFragmentManager.fragments)
    }

    /** The stand-in's answer to GET /api/users/me with [token]. */
    private fun userStatus(token: String): Int =
        (URL("${backend.baseUrl}/api/users/me").openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer $token")
            responseCode.also { disconnect() }
        }

    private fun waitFor(condition: () -> Boolean) = runMainLooperUntil(timeoutMs = 15_000) { condition() }
}
