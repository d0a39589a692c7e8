/*
 * Lets the user enter a card number and link it. The fragment wires the toolbar close button and
 * the link button to the presenter, then attaches itself as the presenter's view. It shows
 * whatever the presenter calls back: a blocking loading dialog, one status line at a time, an
 * error dialog, or the host activity closing.
 */
package seat.code.emobility.card.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingFragment
import app.card.presentation.LinkCardPresenter
import app.ui.util.finishHostActivity
import app.ui.util.showUnknownErrorDialog
import card.R
import databinding.LinkCardBinding
import injection.diGraph
import org.kodein.di.instance
import seat.code.emobility.core.view.loading.Loading

/**
 * Links the user's RFID card by its number: the view of [LinkCardPresenter], which the tree holds without one; the
 * user card screen shows it while no card is linked.
 */
class LinkCardFragment : BaseBindingFragment<LinkCardBinding>(R.layout.fragment_link_card), LinkCardPresenter.View {

    /**
     * The dependency graph supplies this, and the lookup runs when the presenter is first used,
     * from a listener or from initViews.
     */
    private val presenter: LinkCardPresenter by diGraph.instance()
    private val loading: Loading by diGraph.instance()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = LinkCardBinding.inflate(inflater, container, false)

    override fun prepareViews() {
        binding.toolbar.setNavigationOnClickListener { presenter.onCloseClicked() }
        // Sends the raw input, which is null when the field has no editable text. Checking the
        // number is left to the presenter, which answers with showInvalidCardNumber or another
        // message.
        binding.linkCardButton.setOnClickListener { presenter.onLinkClicked(binding.cardNumberInput.text?.toString()) }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The second argument is true only on a first creation and false when the fragment is
        // rebuilt from saved state.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun close() = finishHostActivity()

    /**
     * This fragment is the owner, so the dialog goes into its child fragment manager, and a second
     * show while one is up does nothing.
     */
    override fun showLoading() = loading.show(this)

    override fun hideLoading() = loading.hide(this)

    /**
     * Each status setter overwrites the same text view, so only the latest message stays visible.
     */
    override fun showLinking() = binding.linkCardMessage.setText(R.string.link_card_linking)

    override fun showInvalidCardNumber() = binding.linkCardMessage.setText(R.string.link_card_invalid_number)

    override fun showCardNotFound() = binding.linkCardMessage.setText(R.string.link_card_not_found)

    override fun showNetworkError() = binding.linkCardMessage.setText(R.string.link_card_network_error)

    override fun showError(error: String) = showUnknownErrorDialog(error)

    companion object {
        fun create() = LinkCardFragment()
    }
}
