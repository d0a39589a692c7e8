package app.basket

import app.basket.di.AppDiHolder
import app.basket.viewmodel.BasketPassTermsOfUseViewModel
import app.basket.viewmodel.BasketPassViewModel
import app.basket.viewmodel.BasketViewModel
import app.format.CurrencyFormatter
import app.format.DurationFormatter
import org.robolectric.RuntimeEnvironment
import resources.R
import app.credits.viewmodel.CreditsPackViewModel
import app.credits3.CreditsAction
import app.credits3.CreditsNavigation
import app.navigation.di.CoreNavigationModule
import app.orders.OrderRepositoryImpl
import app.orders.usecase.GetAllOrdersUseCase
import app.orders.usecase.GetOrdersByIdsUseCase
import app.orders.usecase.GetOrdersFlowUseCase
import app.orders2.OrdersRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import orders.Order
import orders.OrderState
import standin.backend.StoredBooking
import app.di8.appDi
import auth.usecase.LoginUseCase2
import basket.BasketAction
import basket.BasketEvent
import basket.ProductType
import credits.data.CreditsBalanceRepository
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
import org.junit.runners.model.FrameworkMethod
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import result.Result2
import seat.code.application.GalnoTecApplication
import standin.backend.BackendStandIn
import standin.backend.WalletRoutes
import subscriptions.di.SubscriptionsDi
import androidx.lifecycle.ViewModelProvider
import seat.code.galnotec.subscriptions.ui.view.SubscriptionsActivity
import subscriptions.state.SubscriptionListState
import subscriptions.state.SubscriptionSelection
import subscriptions.ui.viewmodel.SubscriptionsViewModel
import subscriptions.state.SubscriptionEvent
import subscriptions.state.SubscriptionNavigation
import subscriptions.state.SubscriptionState
import subscriptions.ui.viewmodel.SubscriptionDetailViewModel
import java.lang.reflect.Method
import standin.runMainLooperUntil

/**
 * The basket job (pay a credit pack): the basket screen's view model, as the basket's container builds
 * it, puts the pack in a new basket and confirms the purchase against the backend stand-in. The
 * stand-in's billing answers unpaid, so the credit balance stays as it was; when a test sets the
 * payment to paid, the balance the app reads grows by the pack's credits. A subscription bought the
 * same way is cancelled through its detail screen's view model. The credits screen's view model lists the packs and takes
 * the chosen one to the basket; so does the subscriptions screen with a plan. A pass in the basket shows its
 * price, validity and renewal, and its terms of use. A finished trip's charge, unpaid, is a pending order until a paid retry.
 */
@RunWith(BasketPackPurchaseTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class BasketPackPurchaseTest {

    /**
     * Starts the stand-in and points the backend setting at it before the Application is created; the
     * stand-in's classes are shared with the test, and each test gets a sandbox of its own (a new process).
     */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            System.setProperty("backend.host", WalletBackend.backend.baseUrl)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }

        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("standin.backend")
                .doNotAcquireClass(WalletBackend::class.java.name)
                .doNotAcquireClass("app.basket.BasketPackPurchaseTest\$${method.name}").build()

        /**
         * The property is cleared only after the parent's teardown, so it stays set while the
         * sandbox finishes.
         */
        override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
            super.afterTest(method, bootstrappedMethod)
            System.clearProperty("backend.host")
        }
    }

    /**
     * Unconfined, so a collector launched here starts at once on the calling thread and is already
     * collecting before buy sends its first action.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Events from the basket view model; buy expects exactly one of them.
     */
    private val events = mutableListOf<BasketEvent>()

    @Before
    fun signIn() {
        val login = appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD)
        assertTrue("sign-in failed: $login", login is Result2.Success)
    }

    @After
    fun tearDown() {
        WalletRoutes.paymentsSucceed = false
        // Cancelling the scope stops the collectors that buy launched.
        scope.cancel()
    }

    private fun balance(): Double {
        val balance = CreditsBalanceRepository(appDi.direct.instance()).getBalance()
        // Fails the test with the failure result when the balance cannot be read.
        return (balance.getOrNull() ?: error("no balance: $balance")).amount
    }

    /** Buys the product through the basket's view model and returns the event it ends with. */
    private fun buy(selected: BasketAction, type: ProductType = ProductType.PACK): BasketEvent {
        val viewModel = AppDiHolder.instance().di.direct.instance<BasketViewModel>()
        // Registered before any action, so the event the purchase ends with is not missed.
        scope.launch { viewModel.eventFlow.collect { events += it } }
        viewModel.handleEvent(selected)
        // Waits until the basket holds a product of the expected type before sending the next
        // action.
        waitFor { viewModel.state.value.productTypeInBasket == type }
        // ApplyVoucher is the action this helper sends to finish the purchase.
        viewModel.handleEvent(BasketAction.ApplyVoucher)
        waitFor { events.isNotEmpty() }
        // single fails if no event arrived, or more than one.
        return events.single()
    }

    /**
     * Every wait here runs the main looper with a 10 000 ms limit.
     */
    private fun waitFor(condition: () -> Boolean) = runMainLooperUntil(timeoutMs = 10_000) { condition() }

    @Test
    fun aPackPaidWhileBillingAnswersUnpaidLeavesThePendingOrderAndTheBalance() {
        val pack = WalletBackend.backend.wallet.packs.first()
        val before = balance()

        // Even with billing answering unpaid, the basket ends with Open.
        assertEquals(BasketEvent.Open, buy(BasketAction.OnPackSelected(pack.id)))

        // A delta of 0.0, so the balance must be exactly unchanged.
        assertEquals(before, balance(), 0.0)
        assertEquals("PAYMENT_FAILED", WalletBackend.backend.wallet.orders.last().status)
    }

    @Test
    fun aPassInTheBasketShowsItsPriceValidityAndTerms() {
        // single requires the fixture to hold exactly one renewable pass.
        val pass = WalletBackend.backend.wallet.passes.single { it.renewable }
        val di = AppDiHolder.instance().di.direct
        val passViewModel = di.instance<BasketPassViewModel>()
        val termsViewModel = di.instance<BasketPassTermsOfUseViewModel>()
        val basketViewModel = di.instance<BasketViewModel>()

        // Only the basket view model is told; the pass and terms view models must follow its
        // selection by themselves.
        basketViewModel.handleEvent(BasketAction.OnPassSelected(pass.id))
        waitFor { passViewModel.state.value.passName == pass.name && termsViewModel.state.value.hasTermsOfUse }

        val resources = RuntimeEnvironment.getApplication().resources
        // The pass lasts a number of days, passed to describeMinutes as minutes: for example, a
        // 30-day pass gives 30 * 24 * 60 = 43 200 minutes.
        val validity = resources.getString(R.string.pass_validity_period_duration, di.instance<DurationFormatter>().describeMinutes(pass.days * 24 * 60))
        // Only the last two lines of passDetails are checked: the validity line, then the
        // renewable tag.
        assertEquals(listOf(validity, resources.getString(R.string.pass_renewable_purchase_tag)), passViewModel.state.value.passDetails.lines().takeLast(2))
        assertEquals(CurrencyFormatter().formatCurrency(pass.price, WalletRoutes.CURRENCY), passViewModel.state.value.passPrice)
        assertTrue(termsViewModel.state.value.hasRenewableTermsOfUse)
    }

    @Test
    fun aPaidPackRaisesTheBalanceByItsCredits() {
        WalletRoutes.paymentsSucceed = true
        // packs[1] needs at least two packs in the fixture.
        val pack = WalletBackend.backend.wallet.packs[1]
        val before = balance()

        assertEquals(BasketEvent.Open, buy(BasketAction.OnPackSelected(pack.id)))

        // The balance grows by exactly the pack's amount.
        assertEquals(before + pack.amount, balance(), 0.0)
    }

    @Test
    fun theCreditsScreenListsThePacksAndTakesTheChosenOneToTheBasket() {
        // The credits screen's container, as its ModuleScope builds it.
        val di = DI { extend(appDi); listOf(di5.module, CoreNavigationModule.navigationModule).forEach { import(it, allowOverride = true) } }
        val viewModel = di.direct.instance<CreditsPackViewModel>()
        viewModel.handleEvent(CreditsAction.OnLoadMore)
        waitFor { viewModel.state.value.creditsPacks != null }
        assertEquals(WalletBackend.backend.wallet.packs.map { it.id }, viewModel.state.value.creditsPacks!!.packs.map { it.id })

        val pack = WalletBackend.backend.wallet.packs[1]
        // The selection is followed by OnDismissError, and the navigation is checked only after
        // both.
        viewModel.handleEvent(CreditsAction.OnCreditsPackSelected(pack.id))
        viewModel.handleEvent(CreditsAction.OnDismissError)
        waitFor { viewModel.singleEvent.value != null }
        // consume() is called on the event held in singleEvent and must give the basket navigation
        // with the pack's id.
        assertEquals(CreditsNavigation.NavigateToBasket(pack.id), viewModel.singleEvent.value!!.consume())
    }

    @Test
    fun aFinishedTripsUnpaidChargeIsPendingUntilARetryIsPaid() = runBlocking {
        val userId = WalletBackend.backend.userId(BackendStandIn.USER_EMAIL)
        WalletBackend.backend.booking.bookings["trip-1"] = StoredBooking("trip-1", userId, mutableMapOf("status" to "FINISHED",
            "referenceId" to "B-1", "finishedOn" to "2026-01-02T10:00:00.000Z", "totalCost" to 3.5, "currency" to "EUR"))
        // The repository starts from OrderState.Initial and gets Dispatchers.Unconfined as its
        // dispatcher.
        val repository = OrdersRepositoryImpl(OrderRepositoryImpl(appDi.direct.instance()), MutableStateFlow(OrderState.Initial), Dispatchers.Unconfined)

        assertEquals(Result2.Success(Unit), GetAllOrdersUseCase(repository)())
        // After loading, the state must be Pending with exactly one order, the trip, whose number
        // and price come from referenceId and totalCost.
        val trip = (GetOrdersFlowUseCase(repository)().value as OrderState.Pending).orders.single() as Order.Booking
        assertEquals("B-1" to 3.5, trip.orderNumber to trip.priceAmount)

        WalletRoutes.paymentsSucceed = true
        // The retry is asked for by the trip's id, once payments succeed.
        assertEquals(Result2.Success(Unit), GetOrdersByIdsUseCase(repository)(setOf(trip.id)))
        // The reload's result is not checked; only the state after it must be Terminal.
        GetAllOrdersUseCase(repository)()
        assertEquals(OrderState.Terminal, GetOrdersFlowUseCase(repository)().value)
    }

    @Test
    fun theSubscriptionsScreenListsThePlansAndTakesTheChosenOneToTheBasket() {
        // No intent is given, so Robolectric's default intent starts the screen.
        val activity = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        // The screen's view model, as its composition keeps it in the activity's store.
        val viewModel = ViewModelProvider(activity)[SubscriptionsViewModel::class.java]
        waitFor { viewModel.state.value is SubscriptionListState.Succeed }
        val plan = WalletBackend.backend.wallet.plans.first()
        assertEquals(listOf(plan.id), (viewModel.state.value as SubscriptionListState.Succeed).subscriptions.map { it.id })

        viewModel.handleEvent(SubscriptionSelection.OnSubscriptionSelected(plan.id))
        // The selection must be in the state before it is confirmed.
        waitFor { (viewModel.state.value as SubscriptionListState.Succeed).selectedSubscriptionId == plan.id }
        viewModel.handleEvent(SubscriptionSelection.OnSelectConfirmed)
        // peek leaves the intent queued, so the next line can take it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val basket = shadowOf(activity).nextStartedActivity.data!!
        // The basket link carries the plan's id in basketSubscriptionId.
        assertEquals("basket" to plan.id, basket.authority to basket.getQueryParameter("basketSubscriptionId"))
        // Closing must finish the subscriptions screen.
        viewModel.handleEvent(SubscriptionSelection.OnClose)
        waitFor { activity.isFinishing }
    }

    /** Subscribes (paid) through the basket and opens the subscription's detail in its view model. */
    private fun subscribedDetail(): Pair<SubscriptionDetailViewModel, WalletRoutes.UserSubscription> {
        WalletRoutes.paymentsSucceed = true
        // Unlike a pack, the subscription is expected to end with Submit, and buy waits for
        // ProductType.SUBSCRIPTION in the basket.
        assertEquals(BasketEvent.Submit, buy(BasketAction.OnSubscriptionSelected(WalletBackend.backend.wallet.plans.first().id), ProductType.SUBSCRIPTION))
        val subscription = WalletBackend.backend.wallet.subscriptions.last()
        // The detail view model comes from the SubscriptionsDi container, not from AppDiHolder.
        val viewModel = SubscriptionsDi.getInstance().di.direct.instance<SubscriptionDetailViewModel>()
        // Detail loading starts from the subscription's id and is awaited until the state is
        // Active.
        viewModel.handleEvent(SubscriptionEvent.OnInitialize(subscription.id))
        waitFor { viewModel.state.value is SubscriptionState.Active }
        return viewModel to subscription
    }

    @Test
    fun aSubscriptionIsCancelledFromItsDetail() {
        val (viewModel, subscription) = subscribedDetail()
        val closed = mutableListOf<SubscriptionNavigation>()
        // Collects navigation effects; the first one shows the cancel flow has closed.
        scope.launch { viewModel.effects.collect { closed += it } }

        // OnRetry is the event that sends the cancel request here.
        viewModel.handleEvent(SubscriptionEvent.OnRetry)
        waitFor { closed.isNotEmpty() }

        assertEquals("CANCELED", subscription.status)
        // Loading the detail again must now give Canceled.
        viewModel.handleEvent(SubscriptionEvent.OnInitialize(subscription.id))
        waitFor { viewModel.state.value is SubscriptionState.Canceled }
    }

    @Test
    fun aCancelTheBackendRefusesShowsTheErrorAndKeepsTheSubscriptionActive() {
        val (viewModel, subscription) = subscribedDetail()
        subscription.status = "CANCELED"

        viewModel.handleEvent(SubscriptionEvent.OnRetry)
        // The cast fails the test if the state left Active.
        waitFor { (viewModel.state.value as SubscriptionState.Active).isCancelSubscriptionErrorVisible }

        // The loading flag must be cleared once the error shows.
        assertTrue(!(viewModel.state.value as SubscriptionState.Active).isLoading)
    }
}

/** The one stand-in that the runner starts and the tests (in their sandboxes) look into. */
object WalletBackend {
    val backend: BackendStandIn by lazy { BackendStandIn().start() }
}
