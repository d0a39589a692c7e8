/*
 * Builds the checkout screen from fragment sections whose visibility follows the view model's
 * state. onCreate starts the observers and routes both system back and the toolbar arrow to the
 * view model as Back2. It then sends Retry. On each state emission, a section gets its fragment
 * the first time it is visible, and its container and separator are shown or hidden. One-off
 * events either finish the activity or show a snackbar.
 */
package seat.code.galnotec.checkout.ui.view

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.checkout.AppModule
import app.checkout2.VoucherAction
import app.checkout2.VoucherEvent
import app.snackbar.showSnackbar
import app.ui.collapsing.CheckoutBinding
import extensions.tagOf as fragmentTag
import extensions.handleBackPressed
import fragments.commitFragment as replace
import app.ui.util.launchRepeatOnLifecycle
import checkout.card.CheckoutPaymentCardFragment
import checkout.viewmodel.CheckoutViewModel
import seat.code.emobility.checkout.ui.view.CheckoutPassesFragment
import seat.code.emobility.checkout.ui.view.CheckoutVouchersFragment
import seat.code.emobility.checkout.ui.view.ComposeHostFragment
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.android.x.viewmodel.viewModel

internal class CheckoutActivity : AppCompatActivity(R.layout._checkout2_activity_checkout), DIAware {
    /**
     * This is the Kodein container that the viewModel() delegate resolves CheckoutViewModel from.
     */
    override val di by lazy { AppModule.appModule.di }

    /**
     * The lazy is unsynchronized because the binding is only read on the main thread: in onCreate,
     * onResume and the lifecycleScope collectors.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CheckoutBinding.inflate(layoutInflater)
    }

    private val viewModel: CheckoutViewModel by viewModel()

    private fun registerBackHandler() {
        // A back press is handed to the view model instead of finishing here. It sends the same
        // event as the toolbar arrow.
        handleBackPressed {
            viewModel.handleEvent(VoucherEvent.Back2)
        }
    }

    private fun initStateObservers() {
        // State is collected only while the activity is at least STARTED, and collection restarts
        // on each start. A fragment is attached only when its section is visible. Hiding only
        // toggles the container, so an attached fragment stays in place.
        this.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect { state ->
                if (state.areTariffAndPassesVisible) attachIfNeededPasses()
                binding.tariffAndPassesFragment.isVisible = state.areTariffAndPassesVisible
                binding.tariffAndPassesSeparator.isVisible = state.areTariffAndPassesVisible
                if (state.areVouchersVisible) attachIfNeededVouchers()
                binding.vouchersFragment.isVisible = state.areVouchersVisible
                binding.vouchersSeparator.isVisible = state.areVouchersVisible
                if (state.areCreditsVisible) attachIfNeededCredits()
                binding.creditsFragment.isVisible = state.areCreditsVisible
                binding.creditsSeparator.isVisible = state.areCreditsVisible
                if (state.areSubscriptionsVisible) attachIfNeededSubscriptions()
                binding.subscriptionsFragment.isVisible = state.areSubscriptionsVisible
                binding.subscriptionsSeparator.isVisible = state.areSubscriptionsVisible
                if (state.isPaymentMethodsVisible) attachIfNeededPaymentCard()
                binding.paymentCardFragment.isVisible = state.isPaymentMethodsVisible
            }
        }

        // Events are collected for the whole lifecycleScope, so they are handled even while the
        // activity is stopped. Retry finishes the activity, Back2 shows the generic error, and
        // every other event is ignored.
        lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    VoucherAction.Retry -> finish()
                    VoucherAction.Back2 -> showSnackbar(R.string._checkout2_generic_error)

                    else -> Unit
                }
            }
        }
    }

    private fun setupNavigation() {
        binding.toolbar.setNavigationOnClickListener {
            viewModel.handleEvent(VoucherEvent.Back2)
        }
    }

    private fun showSnackbar(
        @StringRes resId: Int,
    ) {
        // If the window or its content view is missing, no snackbar is shown. The two-argument
        // call resolves to the imported showSnackbar, not to this method.
        window?.decorView?.findViewById<View>(android.R.id.content)
            ?.let { coordinatorLayoutView ->
                val text: String = getString(resId)
                showSnackbar(coordinatorLayoutView, text)
                    .show()
            }
    }

    private fun attachIfNeededCredits() {
        val fragmentManager = supportFragmentManager
        // The replace is skipped when the tag lookup already returns a CheckoutSectionFragment, so
        // repeated visible states don't swap the fragment. The other attach methods follow the
        // same pattern for their own container.
        val fragment = fragmentManager.findFragmentByTag(CheckoutSectionFragment::class.fragmentTag)
        if (fragment !is CheckoutSectionFragment) {
            fragmentManager.replace(R.id.creditsFragment, CheckoutSectionFragment.newInstance())
        }
    }

    private fun attachIfNeededPasses() {
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag(CheckoutPassesFragment::class.fragmentTag)
        if (fragment !is CheckoutPassesFragment) {
            fragmentManager.replace(R.id.tariffAndPassesFragment, CheckoutPassesFragment.newInstance())
        }
    }

    private fun attachIfNeededPaymentCard() {
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag(CheckoutPaymentCardFragment::class.fragmentTag)
        if (fragment !is CheckoutPaymentCardFragment) {
            fragmentManager.replace(R.id.paymentCardFragment, CheckoutPaymentCardFragment.create())
        }
    }

    private fun attachIfNeededSubscriptions() {
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag(ComposeHostFragment::class.fragmentTag)
        if (fragment !is ComposeHostFragment) {
            fragmentManager.replace(R.id.subscriptionsFragment, ComposeHostFragment.newInstance())
        }
    }

    private fun attachIfNeededVouchers() {
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag(CheckoutVouchersFragment::class.fragmentTag)
        if (fragment !is CheckoutVouchersFragment) {
            fragmentManager.replace(R.id.vouchersFragment, CheckoutVouchersFragment.create())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Observers are set up before the Retry event below. lifecycleScope's main dispatcher runs
        // the event coroutine at once until it first suspends, so its collector has started by the
        // time Retry is sent.
        initStateObservers()
        registerBackHandler()
        setupNavigation()
        viewModel.handleEvent(VoucherEvent.Retry)
    }

    override fun onResume() {
        super.onResume()
        with(binding.scrollView) {
            // Every resume returns the scroll view to the top. fullScroll may scroll smoothly, so
            // scrollTo(0, 0) sets the position directly.
            fullScroll(View.FOCUS_UP)
            scrollTo(0, 0)
        }
    }
}
