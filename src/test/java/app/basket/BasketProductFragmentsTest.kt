/*
 * Puts a pass or a pack into the shared BasketViewModel from AppDiHolder, then hosts the basket's
 * product and terms fragments in a bare FragmentActivity and checks the text and visibility they
 * render. Each test signs in first through LoginUseCase2 and picks its product from
 * WalletBackend's wallet. It then polls the main looper until one expected view shows up, and only
 * after that asserts on the others. The basket event is sent before the activity and its fragments
 * are created.
 */
package app.basket

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.basket.di.AppDiHolder
import app.basket.viewmodel.BasketViewModel
import app.di8.appDi
import app.format.CurrencyFormatter
import auth.usecase.LoginUseCase2
import basket.BasketAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.emobility.basket.R
import seat.code.emobility.basket.ui.view.BasketPackFragment
import seat.code.emobility.basket.ui.view.BasketPackTermsOfUseFragment
import seat.code.emobility.basket.ui.view.BasketPassFragment
import seat.code.emobility.basket.ui.view.BasketPassTermsOfUseFragment
import standin.backend.BackendStandIn
import standin.backend.WalletRoutes
import standin.runMainLooperUntil

/**
 * The basket's product and terms sections (the fragments the basket screen shows for a pass or a pack): with
 * the product put in the basket against the backend stand-in, they show its name and prices, and its terms.
 */
@RunWith(BasketPackPurchaseTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class BasketProductFragmentsTest {

    @Before
    fun signIn() {
        val login = appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD)
        // The message carries the whole result, so a failed sign-in shows its cause here rather
        // than as a later timeout in a looper wait.
        assertTrue("sign-in failed: $login", login is Result2.Success)
    }

    /**
     * Sends the selection to the BasketViewModel in the same AppDiHolder graph the fragments use.
     * Then it adds every fragment to the activity's content view in one transaction. commitNow
     * runs the transaction at once, so the views exist when this returns, though their data may
     * still be arriving.
     */
    private fun show(product: BasketAction, vararg fragments: Fragment): FragmentActivity {
        AppDiHolder.instance().di.direct.instance<BasketViewModel>().handleEvent(product)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val transaction = activity.supportFragmentManager.beginTransaction()
        fragments.forEach { transaction.add(android.R.id.content, it) }
        transaction.commitNow()
        return activity
    }

    /**
     * findViewById searches the whole activity, so an id must be unique across all the fragments
     * added together.
     */
    private fun FragmentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aPassShowsItsNamePriceAndTerms() {
        // single fails the test unless exactly one wallet pass is renewable, and that pass is the
        // one whose renewable terms are checked.
        val pass = WalletBackend.backend.wallet.passes.single { it.renewable }
        val activity = show(BasketAction.OnPassSelected(pass.id), BasketPassFragment.create(), BasketPassTermsOfUseFragment.create())
        // The name matching is taken as the sign that the basket state reached the fragments. The
        // price and terms are asserted only after it, within a 10 000 ms limit.
        runMainLooperUntil(10_000) { activity.text(R.id.passName) == pass.name }

        // Only checks that a price is shown, not its formatted value.
        assertTrue(activity.text(R.id.totalProductPrice).isNotEmpty())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.termsOfUseRenewable).visibility)
    }

    @Test
    fun aRenewablePassShowsTheRenewableTerms() {
        val pass = WalletBackend.backend.wallet.passes.single { it.renewable }
        val activity = show(BasketAction.OnPassSelected(pass.id), BasketPassTermsOfUseFragment.create())
        // Waits on the terms view rather than the name, because this test adds only the terms
        // fragment.
        runMainLooperUntil(10_000) { activity.findViewById<View>(R.id.termsOfUseRenewable).visibility == View.VISIBLE }

        // The expected text is the title string, one space, then the body string.
        assertEquals(
            activity.getString(R.string.terms_of_use_renewable_title) + " " + activity.getString(R.string.terms_of_use_renewable),
            activity.text(R.id.termsOfUseRenewable)
        )
    }

    @Test
    fun aPackShowsItsNameAndPrice() {
        // first takes any pack; unlike the pass tests, no property of it is required.
        val pack = WalletBackend.backend.wallet.packs.first()
        val activity = show(BasketAction.OnPackSelected(pack.id), BasketPackFragment.newInstance(), BasketPackTermsOfUseFragment.newInstance())
        runMainLooperUntil(10_000) { activity.text(R.id.packName) == pack.name }

        // The expected text is built with the same CurrencyFormatter and WalletRoutes.CURRENCY, so
        // rendered strings are compared rather than amounts.
        assertEquals(CurrencyFormatter().formatCurrency(pack.price, WalletRoutes.CURRENCY), activity.text(R.id.packPrice))
        // With a single pack in the basket, the total must equal that pack's own price.
        assertEquals(activity.text(R.id.packPrice), activity.text(R.id.totalPrice))
    }
}
