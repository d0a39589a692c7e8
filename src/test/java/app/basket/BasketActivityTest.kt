package app.basket

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.basket.viewmodel.BasketSubscriptionViewModel
import app.di8.appDi
import app.dialog.MessageDialogFragment
import auth.usecase.LoginUseCase2
import basket.SubscriptionResult
import org.junit.After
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
import resources.R
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.basket.ui.view.BasketActivity
import seat.code.galnotec.basket.ui.view.BasketSubscriptionFragment
import seat.code.galnotec.basket.ui.view.BasketSubscriptionTermsOfUseFragment
import standin.backend.BackendStandIn
import standin.backend.WalletRoutes
import standin.runMainLooperUntil
import java.time.Duration

/**
 * The basket screen opened by its link on a subscription plan: its section shows the plan, the button
 * subscribes, and confirming buys the subscription and ends in the submitted dialog.
 */
@RunWith(BasketPackPurchaseTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class BasketActivityTest {

    @Before
    fun signIn() {
        // Signs in through the app's use case rather than the UI; if login fails, the assertion
        // message shows its result.
        val login = appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD)
        assertTrue("sign-in failed: $login", login is Result2.Success)
    }

    @After
    fun tearDown() {
        WalletRoutes.paymentsSucceed = false
    }

    @Test
    fun theLinkOpensOnASubscriptionAndConfirmingSubscribes() {
        WalletRoutes.paymentsSucceed = true
        val plan = WalletBackend.backend.wallet.plans.first()
        // Counted before the purchase so the later check can expect exactly one more.
        val before = WalletBackend.backend.wallet.subscriptions.size
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("seat://basket?basketSubscriptionId=${plan.id}"))
        val controller = Robolectric.buildActivity(BasketActivity::class.java, intent).setup()
        val activity = controller.get()
        val button = activity.findViewById<Button>(R.id.confirmationButton)
        // The button turning enabled shows the plan has loaded; the wait has a 10 000 ms limit.
        runMainLooperUntil(10_000) { button.isEnabled }

        assertEquals(activity.getString(R.string.basket_button_subscribe), button.text.toString())
        val section = activity.supportFragmentManager.fragments.filterIsInstance<BasketSubscriptionFragment>().single()
        // A ViewModelProvider on the same fragment returns the view model that the section already
        // holds, not a new one.
        val state = ViewModelProvider(section)[BasketSubscriptionViewModel::class.java].uiState()
        runMainLooperUntil(10_000) { state.value is SubscriptionResult.Succeed }
        assertEquals(plan.name, (state.value as SubscriptionResult.Succeed).subscriptionName)

        // The button takes no click within its first second after boot; the test's clock starts near zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        button.performClick()
        // The dialog is looked up by a tag equal to BasketActivity's class name.
        runMainLooperUntil(10_000) { activity.supportFragmentManager.findFragmentByTag(BasketActivity::class.java.name) is MessageDialogFragment }
        assertEquals(before + 1, WalletBackend.backend.wallet.subscriptions.size)
        // Takes the activity through its lifecycle to the end, so it is destroyed.
        controller.pause().stop().destroy()
    }

    @Test
    fun aRecreatedBasketKeepsOneProductAndOneTermsSection() {
        val plan = WalletBackend.backend.wallet.plans.first()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("seat://basket?basketSubscriptionId=${plan.id}"))
        val controller = Robolectric.buildActivity(BasketActivity::class.java, intent).setup()
        // Lets the first setup finish before recreating.
        shadowOf(Looper.getMainLooper()).idle()

        // As after a rotation: the fragment manager restores the sections, and none is added again.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val fragments = controller.get().supportFragmentManager.fragments
        // Exactly one of each; a second one would mean a section was added again on top of the
        // restored one.
        assertEquals(1, fragments.filterIsInstance<BasketSubscriptionFragment>().size)
        assertEquals(1, fragments.filterIsInstance<BasketSubscriptionTermsOfUseFragment>().size)
        controller.pause().stop().destroy()
    }
}
