/*
 * Shows the link-card screen or the card-detail screen in card_container, whichever the presenter
 * picks. After attach, loadData sends the argument card number to onCardNumberChanged, or calls
 * onConfirmClicked when there is none. The presenter answers through showInvalidCard or
 * showCardNumberError, which swap in LinkCardFragment or UnlinkCardFragment.
 */
package seat.code.emobility.card.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseLazyFragment
import card.R
import databinding.CardBinding
import fragments.commitFragment
import extensions.withArguments
import injection.diGraph
import org.kodein.di.instance
import app.card.presentation.CardNumberPresenter as CardComposerPresenter
import seat.code.galnotec.card.view.UnlinkCardFragment
import app.settings.FeatureFlags

class CardFragment : BaseLazyFragment<CardBinding>(R.layout.fragment_card), CardComposerPresenter.View,
    FeatureFlags {

    private val presenter: CardComposerPresenter by diGraph.instance()

    companion object {

        // A null number is stored as well, so getCardNumber returns null and loadData takes the
        // onConfirmClicked path.
        fun newInstance(cardNumber: String?): CardFragment {
            return CardFragment()
                .withArguments("extra:cardNumber" to cardNumber)
        }
    }

    fun getCardNumber(): String? {
        return arguments?.getString("extra:cardNumber")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CardBinding {
        return CardBinding.inflate(inflater, container, false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        presenter.attach(this, savedInstanceState == null)
    }

    override fun loadData() {
        getCardNumber()?.let { presenter.onCardNumberChanged(it) } ?: presenter.onConfirmClicked()
    }

    override fun showInvalidCard() {
        showDefaultContent()
    }

    override fun showCardNumberError(cardNumber: String) {
        showCardDetail(cardNumber)
    }

    private fun showDefaultContent() {
        // The isAdded check skips the commit when the presenter calls back after the fragment has
        // left its host.
        if (isAdded) childFragmentManager.commitFragment(R.id.card_container, LinkCardFragment.create())
    }

    private fun showCardDetail(cardNumber: String) {
        if (isAdded) childFragmentManager.commitFragment(
            R.id.card_container,
            UnlinkCardFragment.newInstance(cardNumber)
        )
    }

    /**
     * True when at least one child implementing FeatureFlags reports enabled. False when no such
     * child exists, for example before a child screen has been committed.
     */
    override fun isEnabled(): Boolean {
        return childFragmentManager.fragments
            .filterIsInstance<FeatureFlags>()
            .map { it.isEnabled() }
            .partition { it }
            .let { true in it.first }
    }

}
