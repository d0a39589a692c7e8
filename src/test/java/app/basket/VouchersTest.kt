/*
 * Drives VouchersActivity through its views: it fills the code field, clicks the add button and
 * waits until the activity finishes (code added) or the error view shows (code refused). Outcomes
 * are checked against the user's vouchers, read straight from a VoucherRepositoryImpl built on the
 * DI graph. The basket's filtered list comes from GetValidUserVouchersUseCase. Each test signs in
 * first. The activity is created lazily once per test instance, so the two submits in one test
 * share the same screen.
 */
package app.basket

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.basket.di.AppDiHolder
import app.di8.appDi
import basket.usecase.GetValidUserVouchersUseCase
import kotlinx.coroutines.runBlocking
import auth.usecase.LoginUseCase2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result2
import resources.R
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.vouchers.view.VouchersActivity
import standin.backend.BackendStandIn
import standin.runMainLooperUntil

/**
 * The vouchers job: the add-voucher form (VouchersActivity and its fragment and presenter) adds a code to
 * the signed-in user against the backend stand-in; the voucher then is among the user's vouchers. An empty
 * or unknown code shows its error and adds nothing. The basket offers the user's valid vouchers alone:
 * an expired one stays out.
 */
@RunWith(BasketPackPurchaseTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class VouchersTest {

    private val activity by lazy { Robolectric.buildActivity(VouchersActivity::class.java).setup().get() }

    @Before
    fun signIn() {
        val login = appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD)
        assertTrue("sign-in failed: $login", login is Result2.Success)
    }

    private fun submit(code: String) {
        // Hides the error before submitting, so an error left by an earlier submit cannot end the
        // wait below at once.
        activity.findViewById<View>(R.id.voucherError).visibility = View.GONE
        activity.findViewById<EditText>(R.id.voucherCode).setText(code)
        activity.findViewById<View>(R.id.addVoucherButton).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        // Stops on the first of two outcomes: the activity finishing, or the error becoming
        // visible. Every 20 ms it idles the main looper so posted results are delivered, and it
        // fails with "timed out" after 10 000 ms.
        while (!activity.isFinishing && activity.findViewById<View>(R.id.voucherError).visibility != View.VISIBLE) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun userVoucherCodes(): List<String> {
        // Reads through the repository, not through the screen. The cast throws if the call did
        // not succeed, which fails the test.
        val vouchers = VoucherRepositoryImpl(appDi.direct.instance()).getUserVouchers()
        return (vouchers as Result2.Success).value.map { it.code }
    }

    @Test
    fun anAddedVoucherIsAmongTheUsersVouchers() {
        submit("WELCOME5")

        // Only a successful add finishes the form.
        assertTrue(activity.isFinishing)
        assertTrue(userVoucherCodes().contains("WELCOME5"))
    }

    @Test
    fun anUnknownOrEmptyCodeShowsItsErrorAndAddsNothing() {
        // Snapshot taken before both submits, so the final comparison covers both of them.
        val before = userVoucherCodes()

        submit("NO-SUCH-CODE")
        assertEquals(activity.getString(R.string.vouchers_error_not_found), activity.findViewById<TextView>(R.id.voucherError).text.toString())

        // A code of spaces alone must give the empty-code message, not the not-found one.
        submit("  ")
        assertEquals(activity.getString(R.string.vouchers_error_empty), activity.findViewById<TextView>(R.id.voucherError).text.toString())

        assertEquals(before, userVoucherCodes())
    }

    @Test
    fun theBasketOffersTheValidVouchersAlone() {
        for (code in listOf("SPRING10", "AUTUMN3")) {
            // Each code gets a fresh activity, because the form finishes after a successful add.
            val form = Robolectric.buildActivity(VouchersActivity::class.java).setup().get()
            form.findViewById<EditText>(R.id.voucherCode).setText(code)
            form.findViewById<View>(R.id.addVoucherButton).performClick()
            runMainLooperUntil(10_000) { form.isFinishing }
        }

        // runBlocking waits for the suspend call; its result lists the user's vouchers that count
        // as valid.
        val valid = runBlocking { AppDiHolder.instance().di.direct.instance<GetValidUserVouchersUseCase>().execute() }

        assertTrue(userVoucherCodes().containsAll(listOf("SPRING10", "AUTUMN3")))
        // The valid list must equal every code of the user except AUTUMN3, in the same order,
        // since list equality compares position too.
        assertEquals(userVoucherCodes() - "AUTUMN3", (valid as Result2.Success).value.map { it.code })
    }
}
