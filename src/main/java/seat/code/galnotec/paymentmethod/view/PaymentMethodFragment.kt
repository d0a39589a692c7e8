/*
 * Shows the user's cards in a vertical list and passes taps, resume events and back navigation to
 * a presenter taken from the notification-center DI container. The presenter drives the screen
 * back through the View callbacks: loading swaps the list for a shimmer placeholder, errors open a
 * dialog, close finishes the host activity, and executeCommand hands deep-link builders to an
 * injected navigate function. The adapter must exist before the fragment attaches to the
 * presenter, because showCards uses the lateinit adapter and would throw if called earlier.
 */
package seat.code.galnotec.paymentmethod.view

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import app.documents.model.Card
import app.recyclerdecor.EdgeMarginItemDecoration
import app.settings.FeatureFlags
import app.ui.util.finishHostActivity
import app.ui.util.showUnknownErrorDialog
import extensions.hide
import extensions.show
import databinding.CardLoadingBinding
import databinding.PaymentMethodBinding
import databinding.PaymentMethodLoadingBinding
import deeplink.DeepLinkRequest
import app.di24.notificationCenterDi
import org.kodein.di.instance
import paymentmethod.PaymentMethodPresenter
import res.R
import ui.cardratings.CardRatingsAdapter

class PaymentMethodFragment : BaseBindingFragment<PaymentMethodBinding>(R.layout.fragment_payment_method),
    PaymentMethodPresenter.View, FeatureFlags {

    companion object {
        fun newInstance(): PaymentMethodFragment {
            return PaymentMethodFragment()
        }
    }

    private val presenter: PaymentMethodPresenter by notificationCenterDi
        .instance<PaymentMethodPresenter>()

    private val navigate: (Context?, (String) -> DeepLinkRequest) -> Unit by notificationCenterDi
        .instance<(Context?, (String) -> DeepLinkRequest) -> Unit>()

    /**
     * Both loading bindings are taken from the main binding in createBinding, so they can only be
     * used after it has run.
     */
    private lateinit var paymentMethodLoadingBinding: PaymentMethodLoadingBinding
    private lateinit var cardLoadingBinding : CardLoadingBinding

    private lateinit var adapter: CardRatingsAdapter

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PaymentMethodBinding {
        val bindingResult = PaymentMethodBinding.inflate(inflater, container, false)
        paymentMethodLoadingBinding = bindingResult.paymentMethodLoading
        cardLoadingBinding = bindingResult.paymentMethodLoading.cardLoading
        return bindingResult
    }

    override fun prepareViews() {
        // Ignores repeated taps within one second
        var lastClickTime = 0L
        binding.back.setOnClickListener {
            // lastClickTime is local to this call and starts at 0, so the first tap always passes.
            // For example, with taps at 5000 ms and 5800 ms, the second tap is dropped because 800
            // is not above 1000.
            if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                presenter.onBackPressed()
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupRecyclerView()
        // The second argument is true only on a fresh start and false when the fragment is rebuilt
        // from saved state.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun executeCommand(command: (String) -> DeepLinkRequest) {
        // The context may be null if the fragment is detached; navigate receives it as it is.
        return navigate(context, command)
    }

    override fun onVisible() {
        presenter.onViewResumed()
    }

    override fun showLoading() {
        binding.cards.hide()
        paymentMethodLoadingBinding.root.show()
        // The shimmer runs only while loading is shown, and hideLoading stops it again.
        cardLoadingBinding.root.startShimmer()
    }

    override fun hideLoading() {
        paymentMethodLoadingBinding.root.hide()
        cardLoadingBinding.root.stopShimmer()
        binding.cards.show()
    }

    override fun showCards(cards: List<Card>) {
        adapter.setRatings(cards)
    }

    override fun close() {
        finishHostActivity()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val marginHorizontal =
            resources.getDimension(R.dimen.payment_method_margin_horizontal).toInt()
        val marginVertical = resources.getDimension(R.dimen.payment_method_margin_vertical).toInt()
        val dividerItemDecoration =
            EdgeMarginItemDecoration(marginHorizontal, marginVertical, RecyclerView.VERTICAL)
        // The click callback ignores which card was tapped, so every tap leads to the same
        // presenter action.
        adapter = CardRatingsAdapter {
            presenter.onChangeCardClicked()
        }
        binding.cards.layoutManager = layoutManager
        binding.cards.addItemDecoration(dividerItemDecoration)
        binding.cards.adapter = adapter
    }

    override fun showError() {
        // Dismissing the error dialog is handled as a back press, which lets the presenter decide
        // how to leave the screen.
        showUnknownErrorDialog(onDismiss = {
            presenter.onBackPressed()
        })

    }

    override fun isEnabled(): Boolean {
        presenter.onBackPressed()
        return true
    }
}
