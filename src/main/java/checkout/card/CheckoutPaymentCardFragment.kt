/*
 * Shows the active payment card in checkout and lets the user change it or retry after an error.
 * The presenter drives the screen through the view callbacks this class implements. createBinding
 * inflates the layout and binds the card and retry sub-layouts, prepareViews then wires debounced
 * taps to the presenter, and initViews attaches the presenter. The presenter answers with card
 * brand, number, expiry, no-card, loading and error callbacks, and asks for navigation through
 * addCommand.
 */
package checkout.card

import app.base.BaseBindingFragment

import app.card.cardImage

import app.checkout.AppModule.appModule as checkoutDi

import app.payment.CardBrand

import app.view.ViewVisibility

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup

import resources.R
import checkout.databinding.CreditCardLayoutBinding
import checkout.databinding.ErrorRetryBinding
import checkout.databinding.FragmentCheckoutPaymentCardBinding

import deeplink.DeepLinkRequest

import galnotec.checkout.presentation.CheckoutPaymentCardPresenter

import org.kodein.di.instance

public class CheckoutPaymentCardFragment :
    BaseBindingFragment<FragmentCheckoutPaymentCardBinding>(R.layout.fragment_checkout_payment_card),
    CheckoutPaymentCardPresenter.CheckoutPaymentCardView {

    /**
     * Both injected properties are resolved lazily from checkoutDi on first access.
     */
    private val presenter: CheckoutPaymentCardPresenter by checkoutDi.instance()

    private val navigate: (Context?, (String) -> DeepLinkRequest) -> Unit by checkoutDi.instance()

    /**
     * Assigned in createBinding, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var creditCardLayoutBinding: CreditCardLayoutBinding

    private lateinit var errorRetryBinding: ErrorRetryBinding

    override fun prepareViews() {
        val changeCreditCardButton = binding.changeCreditCardButton
        val changeCardPresenter = presenter
        // Each listener keeps its own timestamp in a captured var, so the two buttons are
        // debounced separately.
        var lastChangeCardClick = 0L
        // Taps within a second of the last handled one are ignored
        changeCreditCardButton.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastChangeCardClick > 1000L) {
                lastChangeCardClick = SystemClock.elapsedRealtime()
                changeCardPresenter.onChangePaymentMethodClick()
            }
        }
        val root = errorRetryBinding.root
        val retryPresenter = presenter
        var lastRetryClick = 0L
        // Works the same as the button above: a tap at 5000 ms elapsed is handled, one at 5800 ms
        // is dropped because 800 is not over 1000, and one at 6001 ms is handled.
        root.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastRetryClick > 1000L) {
                lastRetryClick = SystemClock.elapsedRealtime()
                retryPresenter.refreshActiveCard()
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The second argument is true only on a fresh start and false when the fragment is
        // recreated from saved state.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun addCommand(command: (String) -> DeepLinkRequest) {
        // Passes the fragment's current context and the command on to the injected navigate
        // function.
        navigate(context, command)
    }

    override fun showCardBrand(brand: CardBrand) {
        creditCardLayoutBinding.cardBrandImage.setImageResource(brand.cardImage())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCheckoutPaymentCardBinding =
        FragmentCheckoutPaymentCardBinding.inflate(inflater, container, false).also {
            // The card binding wraps the root and the retry binding wraps the retry container;
            // these lateinit fields are assigned only here.
            creditCardLayoutBinding = CreditCardLayoutBinding.bind(it.root)
            errorRetryBinding = ErrorRetryBinding.bind(it.errorRetryContainer.root)
        }

    override fun hideLoading() {
        // hideLoading and showError are mirror images, so only one of the retry container and the
        // content group is shown at a time.
        ViewVisibility.hide(binding.errorRetryContainer.root)
        ViewVisibility.show(binding.contentGroup)
    }

    override fun showError() {
        ViewVisibility.show(binding.errorRetryContainer.root)
        ViewVisibility.hide(binding.contentGroup)
    }

    override fun showNoActiveCard() {
        creditCardLayoutBinding.cardNumberText.setText(creditCardLayoutBinding.root.context.getString(R.string.checkout_no_active_card))
    }

    override fun showCardNumber(number: String) {
        creditCardLayoutBinding.cardNumberText.setText(creditCardLayoutBinding.root.context.getString(R.string.checkout_card_number, number))
    }

    override fun showExpiration(expiration: String) {
        binding.expirationText.setText(resources.getString(R.string.checkout_card_expiration, expiration))
    }

    companion object {
        /**
         * Takes no arguments, so any state the screen needs comes from the presenter.
         */
        fun create(): CheckoutPaymentCardFragment {
            return CheckoutPaymentCardFragment()
        }
    }

}
