/*
 * Hosts a checkout basket screen for one product, identified by a query parameter in the launching
 * intent's data URI. onCreate first starts the state and event collectors, then wires the buttons,
 * then sends the product selection to BasketViewModel, and only on a fresh start adds the product
 * and terms-of-use fragments. The view model's state drives the loading view, the confirm button
 * and the vouchers container. Its one-shot events open dialogs, show a snackbar or close the
 * screen. Dismissing a warning dialog sends RemoveVoucher back to the view model, and dismissing
 * an info dialog sends ClearBasket.
 */
package seat.code.galnotec.basket.ui.view

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.basket.di.AppDiHolder
import app.basket.viewmodel.BasketViewModel
import app.dialog.MessageDialogFragment
import app.snackbar.showSnackbar
import app.ui.util.launchRepeatOnLifecycle
import app.ui.util.showDialogFragment
import basket.BasketAction
import basket.BasketEvent
import basket.ProductType
import databinding.ActivityBasketBinding
import fragments.addFragment
import seat.code.emobility.basket.ui.view.BasketPackFragment
import seat.code.emobility.basket.ui.view.BasketPackTermsOfUseFragment
import seat.code.emobility.basket.ui.view.BasketPassFragment
import seat.code.emobility.basket.ui.view.BasketPassTermsOfUseFragment
import seat.code.emobility.basket.ui.view.BasketVouchersFragment
import fragments.fragmentTag
import fragments.replaceFragment
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.viewmodel.viewModel
import resources.R

class BasketActivity : AppCompatActivity(R.layout.activity_basket), DIAware {
    /**
     * Taken lazily from the app-wide holder, and the viewModel delegate below is resolved through
     * this container.
     */
    override val di: DI by lazy { AppDiHolder.instance().di }
    /**
     * NONE skips locking because the binding is only touched from main-thread lifecycle callbacks
     * and UI listeners.
     */
    private val binding: ActivityBasketBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityBasketBinding.inflate(layoutInflater) }
    private val viewModel: BasketViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initStateObservers()
        setupListeners()
        dispatchIntentAction()
        // Fragments restored from saved state are re-attached by the FragmentManager, so adding
        // them again here would create duplicates.
        if (savedInstanceState == null) initFragments()
    }

    private fun setupListeners() {
        binding.run {
            topAppBar.setNavigationOnClickListener { viewModel.handleEvent(event = BasketAction.RemoveVoucher) }
            // Ignores clicks that come within one second of the last accepted one.
            var lastClickTime = 0L
            confirmationButton.setOnClickListener {
                // The comparison is strict, so a click exactly 1000 ms later is still dropped. For
                // example, if the last accepted click was at 5000 ms, a click at 5800 is ignored
                // and one at 6001 is accepted. The first click passes because the elapsed time
                // since boot is normally far above 1000.
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    viewModel.handleEvent(event = BasketAction.ApplyVoucher)
                }
            }
        }
    }

    /**
     * Non-cancelable, so the user must press the button, and dismissal always sends ClearBasket.
     * It shares its tag with the warning dialogs because both use getActivityName.
     */
    private fun showInfoDialog(@StringRes titleRes: Int, @StringRes subtitleRes: Int) {
        MessageDialogFragment.create(
            icon = R.drawable.ic_dialog_info,
            iconTint = R.color.dialog_info,
            title = getString(titleRes),
            subtitle = getString(subtitleRes),
            action = getString(R.string.general_dialog_button_understood),
            isCancelable = false,
            onDismiss = { viewModel.handleEvent(event = BasketAction.ClearBasket) },
        ).showDialogFragment(manager = supportFragmentManager, tag = getActivityName())
    }

    private fun showWarningDialog(@StringRes title: Int, @StringRes subtitle: Int) {
        MessageDialogFragment.create(
            icon = R.drawable.ic_dialog_warning,
            iconTint = R.color.dialog_warning,
            title = getString(title),
            subtitle = getString(subtitle),
            action = getString(R.string.general_dialog_button_understood),
            isCancelable = false,
            onDismiss = { viewModel.handleEvent(event = BasketAction.RemoveVoucher) },
        ).showDialogFragment(manager = supportFragmentManager, tag = getActivityName())
    }

    private fun showVoucherSnackbar(voucherCode: String) {
        showSnackbar(view = binding.root, text = getString(R.string.order_voucher_applied_snackbar, voucherCode)).show()
    }

    /**
     * The fragment is created only when none is found under its tag, so repeated state emissions
     * keep the existing instance. Hiding only collapses the container and leaves the fragment
     * attached. Its loading callback writes the same loading view as the state collector, so
     * whichever runs last decides what is shown.
     */
    private fun setVouchersVisible(isVisible: Boolean) {
        if (isVisible) {
            supportFragmentManager.apply {
                if (findFragmentByTag(BasketVouchersFragment::class.fragmentTag()) !is BasketVouchersFragment) {
                    replaceFragment(fragmentManager = this, containerId = R.id.vouchersFragment, fragment = BasketVouchersFragment.newInstance { isLoading -> binding.loading.visibility = if (isLoading) View.VISIBLE else View.GONE })
                }
            }
        }
        binding.vouchersFragment.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Null when the intent has no data URI or the URI lacks this parameter.
     */
    private fun getBasketPackIdFromIntent(): String? = intent?.data?.getQueryParameter("basketPackId")

    private fun getBasketPassIdFromIntent(): String? = intent?.data?.getQueryParameter("basketPassId")

    private fun getBasketSubscriptionIdFromIntent(): String? = intent?.data?.getQueryParameter("basketSubscriptionId")

    private fun getActivityName(): String = BasketActivity::class.java.name

    /**
     * Runs on every onCreate, including recreation, so the view model receives the selection
     * again. Pass wins over pack and pack over subscription. A URI carrying both basketPassId and
     * basketPackId is treated as a pass only. With none of the three, the exception aborts
     * onCreate.
     */
    private fun dispatchIntentAction() {
        val basketPassId = getBasketPassIdFromIntent()
        val basketPackId = getBasketPackIdFromIntent()
        val basketSubscriptionId = getBasketSubscriptionIdFromIntent()
        when {
            basketPassId != null -> viewModel.handleEvent(event = BasketAction.OnPassSelected(passId = basketPassId))
            basketPackId != null -> viewModel.handleEvent(event = BasketAction.OnPackSelected(packId = basketPackId))
            basketSubscriptionId != null -> viewModel.handleEvent(event = BasketAction.OnSubscriptionSelected(subscriptionId = basketSubscriptionId))
            else -> throw IllegalStateException("Basket needs a product identifier to be used.")
        }
    }

    private fun initStateObservers() {
        // Collection stops below STARTED and restarts with the latest state when the screen
        // returns to the foreground.
        launchRepeatOnLifecycle(lifecycleState = Lifecycle.State.STARTED) {
            viewModel.state.collect { state ->
                binding.loading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                binding.confirmationButton.isEnabled = state.isValid()
                setVouchersVisible(isVisible = state.areVoucherVisible)
                // The button row is hidden whenever loading is shown, so the two never appear
                // together.
                binding.confirmButtonLayout.visibility = if (!state.isLoading) View.VISIBLE else View.GONE
                binding.confirmationButton.setText(getString(if (state.productTypeInBasket == ProductType.SUBSCRIPTION) R.string.basket_button_subscribe else R.string.basket_button_buy))
            }
        }
        // Unlike the state collector, this one keeps running while the activity is stopped and
        // ends only when lifecycleScope is cancelled on destroy.
        lifecycleScope.launch {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    BasketEvent.Checkout -> showWarningDialog(title = R.string.basket_error_dialog_title, subtitle = R.string.basket_checkout_dialog_subtitle)
                    BasketEvent.Clear -> showWarningDialog(title = R.string.basket_error_dialog_title, subtitle = R.string.basket_clear_dialog_subtitle)
                    // finishAffinity closes this activity and the ones below it in the same task
                    // with the same affinity, whereas finish closes only this screen.
                    BasketEvent.Reset -> finishAffinity()
                    BasketEvent.Collapse -> finish()
                    BasketEvent.Retry -> showWarningDialog(title = R.string.basket_retry_dialog_title, subtitle = R.string.basket_retry_dialog_subtitle)
                    BasketEvent.Refresh -> showWarningDialog(title = R.string.basket_refresh_dialog_title, subtitle = R.string.basket_refresh_dialog_subtitle)
                    BasketEvent.Submit -> showInfoDialog(titleRes = R.string.basket_submit_dialog_title, subtitleRes = R.string.basket_submit_dialog_subtitle)
                    BasketEvent.Expand -> showWarningDialog(title = R.string.basket_expand_dialog_title, subtitle = R.string.basket_expand_dialog_subtitle)
                    BasketEvent.Open -> showInfoDialog(titleRes = R.string.basket_open_dialog_title, subtitleRes = R.string.basket_open_dialog_subtitle)
                    BasketEvent.Close -> showInfoDialog(titleRes = R.string.basket_close_dialog_title, subtitleRes = R.string.basket_close_dialog_subtitle)
                    BasketEvent.Dismiss -> showWarningDialog(title = R.string.basket_dismiss_dialog_title, subtitle = R.string.basket_dismiss_dialog_subtitle)
                    BasketEvent.Load -> showWarningDialog(title = R.string.basket_error_dialog_title, subtitle = R.string.basket_load_dialog_subtitle)
                    BasketEvent.Back2 -> showWarningDialog(title = R.string.basket_error_dialog_title, subtitle = R.string.basket_reject_dialog_subtitle)
                    is BasketEvent.BasketNewVoucherApplied -> showVoucherSnackbar(voucherCode = event.appliedVoucher)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Uses the same priority order as dispatchIntentAction. The case with no identifier never gets
     * here, because the earlier dispatch call already threw.
     */
    private fun initFragments() {
        when {
            getBasketPassIdFromIntent() != null -> {
                supportFragmentManager.addFragment(container = R.id.productContainer, fragment = BasketPassFragment.create())
                supportFragmentManager.addFragment(container = R.id.termsOfUseContainer, fragment = BasketPassTermsOfUseFragment.create())
            }
            getBasketPackIdFromIntent() != null -> {
                supportFragmentManager.addFragment(container = R.id.productContainer, fragment = BasketPackFragment.newInstance())
                supportFragmentManager.addFragment(container = R.id.termsOfUseContainer, fragment = BasketPackTermsOfUseFragment.newInstance())
            }
            getBasketSubscriptionIdFromIntent() != null -> {
                supportFragmentManager.addFragment(container = R.id.productContainer, fragment = BasketSubscriptionFragment.newInstance())
                supportFragmentManager.addFragment(container = R.id.termsOfUseContainer, fragment = BasketSubscriptionTermsOfUseFragment.newInstance())
            }
        }
    }
}
