package app.basket

import app.basket.di.AppDiHolder
import app.basket.viewmodel.BasketPassViewModel
import app.basket.viewmodel.BasketViewModel
import app.basket.viewmodel.BasketVouchersViewModel
import app.di8.appDi
import auth.usecase.LoginUseCase2
import basket.BasketAction
import basket.ScreenEvent
import basket.VoucherAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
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
import usecase.AddVoucherToUserUseCase
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import basket.usecase.GetBasketStreamUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import seat.code.emobility.basket.R
import seat.code.emobility.basket.ui.view.BasketVouchersFragment
import java.time.Duration

/**
 * The basket's vouchers (BasketVouchersViewModel, as the basket's container builds it): with a pass in the
 * basket, the user's voucher chosen from the list applies to the basket, shows on the pass and is removed
 * again with "none"; a voucher that the backend refuses ends in the event of its error code. The basket's vouchers
 * section (BasketVouchersFragment) lists them and applies the one tapped.
 */
@RunWith(BasketPackPurchaseTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class BasketVouchersTest {

    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val di by lazy { AppDiHolder.instance().di.direct }

    @Before
    fun signInWithAPassInTheBasket() {
        val login = appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD)
        assertTrue("sign-in failed: $login", login is Result2.Success)
        // The stand-in is shared by the wallet's tests: the code may be the user's already.
        di.instance<AddVoucherToUserUseCase>().execute("WELCOME5")
        val pass = WalletBackend.backend.wallet.passes.first()
        di.instance<BasketViewModel>().handleEvent(BasketAction.OnPassSelected(pass.id))
    }

    /** The wallet's tests share the stand-in: the code added here goes, so that adding it stays a first time there. */
    @After
    fun tearDown() {
        scope.cancel()
        WalletBackend.backend.wallet.userVouchers.clear()
    }

    private fun waitFor(condition: () -> Boolean) = runMainLooperUntil(timeoutMs = 10_000) { condition() }

    @Test
    fun aChosenVoucherAppliesToThePassAndNoneRemovesIt() {
        val viewModel = di.instance<BasketVouchersViewModel>()
        val passViewModel = di.instance<BasketPassViewModel>()
        waitFor { viewModel.stateFlow.value.basketId.isNotEmpty() }
        viewModel.handleEvent(VoucherAction.Apply)
        waitFor { viewModel.stateFlow.value.userVouchers.any { it.code == "WELCOME5" } }

        viewModel.handleEvent(VoucherAction.OnSelectedVoucher(viewModel.stateFlow.value.userVouchers.first { it.code == "WELCOME5" }))
        waitFor { viewModel.stateFlow.value.findSelectedVoucher()?.code == "WELCOME5" }
        assertTrue(viewModel.stateFlow.value.appliedVoucherIdInBasket.isNotEmpty())
        waitFor { passViewModel.state.value.discountCode == "WELCOME5" }

        viewModel.handleEvent(VoucherAction.Submit)
        waitFor { viewModel.stateFlow.value.appliedVoucherIdInBasket.isEmpty() }
        assertEquals(null, viewModel.stateFlow.value.findSelectedVoucher())
    }

    @Test
    fun aVoucherTheBasketRefusesEndsInItsErrorEvent() {
        val viewModel = di.instance<BasketVouchersViewModel>()
        val effects = mutableListOf<ScreenEvent>()
        scope.launch { viewModel.effects.collect { effects += it } }
        waitFor { viewModel.stateFlow.value.basketId.isNotEmpty() }
        viewModel.handleEvent(VoucherAction.Apply)
        waitFor { viewModel.stateFlow.value.userVouchers.isNotEmpty() }

        // The backend knows no such voucher (its code 001).
        viewModel.handleEvent(VoucherAction.OnSelectedVoucher(viewModel.stateFlow.value.userVouchers.first().copy(id = "no-such-voucher", code = "NONE")))
        waitFor { effects.isNotEmpty() }

        assertEquals(listOf(ScreenEvent.Stop), effects)
        assertEquals("", viewModel.stateFlow.value.appliedVoucherIdInBasket)
    }

    private fun RecyclerView.row(code: String): View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.voucherCode)?.text?.toString() == code }

    @Test
    fun theVouchersSectionAppliesTheTappedVoucher() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, BasketVouchersFragment.newInstance { }).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.vouchers)
        runMainLooperUntil(10_000, frames = true) { list.row("WELCOME5") != null }

        // Past the rows' one-second tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        list.row("WELCOME5")!!.performClick()
        val basket = di.instance<GetBasketStreamUseCase>().execute()
        runMainLooperUntil(10_000, frames = true) {
            runBlocking { basket.first().voucherCode } == "WELCOME5" && list.row("WELCOME5")?.findViewById<RadioButton>(R.id.radioButton)?.isChecked == true
        }
    }
}
