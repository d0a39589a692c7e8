package app.checkout

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.checkout.passes.PassesAdapter
import org.robolectric.Shadows.shadowOf
import ui.model.SelectableOption
import java.time.Duration
import app.basket.BasketPackPurchaseTest
import app.basket.WalletBackend
import app.basket.di.AppDiHolder
import app.checkout2.VoucherState
import checkout.viewmodel.CheckoutVouchersViewModel
import org.junit.After
import org.robolectric.Robolectric
import seat.code.emobility.checkout.ui.view.CheckoutVouchersFragment
import seat.code.galnotec.checkout.ui.view.CheckoutActivity
import usecase.AddVoucherToUserUseCase
import sytanor.SytaNor
import app.checkout2.SubscriptionsAction
import app.checkout2.WidgetState
import app.di8.appDi
import app.mobility.AnonymousToken
import app.repository.AnonymousTokenRepository
import auth.usecase.LoginUseCase2
import checkout.viewmodel.CheckoutWidgetViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import standin.backend.BackendStandIn
import standin.runMainLooperUntil

/**
 * The checkout: its widget's view model, as the checkout container builds it, shows the project's one tariff (its
 * description in the device's language) once the wallet is enabled for the signed-in user. The checkout screen
 * (its link's activity) shows the sections that the project's wallet enables; a voucher that the user added is
 * in its vouchers section. A passes row recycled from an enabled pass to a disabled one reports no pass on a tap.
 */
@RunWith(BasketPackPurchaseTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class CheckoutTest {

    @Before
    fun signIn() {
        // The project is chosen as the project selector does; the booking-estimates status needs its token.
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", "Demo"))
        val login = appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD)
        assertTrue("sign-in failed: $login", login is Result2.Success)
        // The project's configuration (its wallet sections), as the start loads it after sign-in.
        assertTrue(appDi.direct.instance<SytaNor>().loadProjectConfiguration() is Result2.Success)
    }

    /** The wallet's tests share the stand-in: the code added here goes again. */
    @After
    fun tearDown() {
        WalletBackend.backend.wallet.userVouchers.clear()
    }

    private fun waitFor(state: () -> String = { "" }, condition: () -> Boolean) = runMainLooperUntil(timeoutMs = 10_000, state = state, done = condition)

    @Test
    fun aVoucherAddedShowsInTheCheckout() {
        AppDiHolder.instance().di.direct.instance<AddVoucherToUserUseCase>().execute("WELCOME5")

        val activity = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        waitFor { activity.supportFragmentManager.fragments.any { it is CheckoutVouchersFragment } }
        val vouchers = activity.supportFragmentManager.fragments.single { it is CheckoutVouchersFragment }
        // The section's view model, as its fragment keeps it in its store.
        val viewModel = ViewModelProvider(vouchers)[CheckoutVouchersViewModel::class.java]
        waitFor({ "${viewModel.state.value}" }) { viewModel.state.value is VoucherState.Succeed }

        assertEquals(listOf("WELCOME5"), viewModel.state.value.vouchers.map { it.code })
    }

    @Test
    fun aPassRowReboundToADisabledPassReportsNoPass() {
        val pressed = mutableListOf<String>()
        val adapter = PassesAdapter({ pressed += it.id }, {}, {})
        fun pass(id: String, enabled: Boolean) = SelectableOption.PassUiModel(id, false, id, "", null, "", enabled, false, false, null, 0)
        adapter.submitData(listOf(pass("pass-a", true), pass("pass-b", false)))
        // One row holder shows the enabled pass, then, recycled, the disabled one.
        val holder = adapter.onCreateViewHolder(FrameLayout(ApplicationProvider.getApplicationContext()), 1)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        holder.itemView.findViewById<View>(resources.R.id.radio_button).performClick()
        assertEquals(emptyList<String>(), pressed)
    }

    @Test
    fun theWidgetShowsTheProjectsTariff() {
        val viewModel = AppModule.appModule.direct.instance<CheckoutWidgetViewModel>()

        viewModel.handleEvent(SubscriptionsAction.Retry)
        waitFor({ "${viewModel.uiState.value}" }) { viewModel.uiState.value is WidgetState.WidgetReady }

        val widget = viewModel.uiState.value as WidgetState.WidgetReady
        assertEquals("Pay per minute of your trip", widget.tariffDescription)
        assertEquals(false to null, widget.isCardVisible to widget.shortCardNumber)
    }
}
