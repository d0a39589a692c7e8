/*
 * Shows a card screen driven by a presenter, and fills the card container with the screen that
 * fits the presenter's answer. initViews attaches the presenter, and loadData then starts the
 * flow. If the fragment has a card number argument, the presenter gets that number; if not, it
 * gets a confirm call. The presenter then asks for either the link screen or the unlink screen,
 * and each one replaces whatever is in the container.
 */
package seat.code.galnotec.card.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseLazyFragment
import databinding.QRCardComposerBinding
import fragments.replaceFragment
import extensions.withArgs
import injection.diGraph
import org.kodein.di.instance
import app.card.presentation.CardInputPresenter as QRCardComposerPresenter
import seat.code.emobility.card.view.LinkQrCardFragment
import res.DetailLayouts
import res.R

class QRCardComposerFragment : BaseLazyFragment<QRCardComposerBinding>(DetailLayouts.composer), QRCardComposerPresenter.View {

    override fun initViews(savedInstanceState: Bundle?) {
        // The flag is true only on first creation, not when the fragment is restored from saved
        // state.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun loadData() {
        // A missing card number argument falls through to onConfirmClicked.
        cardNumber?.let { presenter.onCardNumberChanged(it) } ?: presenter.onConfirmClicked()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        QRCardComposerBinding.inflate(inflater, container, false)

    override fun showInvalidCard() {
        // Skipped when the fragment is detached, because childFragmentManager can't be used then.
        if (isAdded) replaceFragment(childFragmentManager, R.id.card_container, LinkQrCardFragment.newInstance())
    }

    override fun showCardNumberError(cardNumber: String) {
        // The unlink screen gets the number the presenter reported, not the argument.
        if (isAdded) replaceFragment(childFragmentManager, R.id.card_container, UnlinkCardFragment.newInstance(cardNumber))
    }

    private val presenter: QRCardComposerPresenter by diGraph.instance()
    /**
     * Read from arguments on each access, and null when newInstance was given null.
     */
    val cardNumber: String? get() = arguments?.getString("extra:cardNumber")

    companion object Factory {
        // The key must match the one cardNumber reads.
        fun newInstance(cardNumber: String?) = QRCardComposerFragment() withArgs ("extra:cardNumber" to cardNumber)
    }
}
