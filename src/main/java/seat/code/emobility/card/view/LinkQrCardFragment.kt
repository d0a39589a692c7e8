/*
 * Runs the QR linking flow in link_qr_card_container. loadData commits a QrScanFragment, and each
 * action id it reports makes showActionFragment put a QRCardPollingFragment in the same container.
 * Both steps first look up their fragment by tag, so repeated calls do not stack copies. The
 * toolbar's navigation button goes to the presenter's onDoneClicked, and the presenter's close
 * finishes the host activity.
 */
package seat.code.emobility.card.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseLazyFragment
import card.R
import databinding.LinkQrCardBinding
import fragments.commitFragment
import fragments.fragmentTag
import injection.diGraph
import org.kodein.di.instance
import app.card.presentation.CardLinkedPresenter as LinkQRCardComposerPresenter
import seat.code.galnotec.card.view.QRCardPollingFragment
import app.ui.util.finishHostActivity

class LinkQrCardFragment : BaseLazyFragment<LinkQrCardBinding>(R.layout.fragment_link_qr_card),
    LinkQRCardComposerPresenter.View {

    private val presenter: LinkQRCardComposerPresenter by diGraph.instance()

    override fun prepareViews() {
        binding.toolbar.setNavigationOnClickListener {
            presenter.onDoneClicked()
        }
    }

    companion object {

        fun newInstance(): LinkQrCardFragment {
            return LinkQrCardFragment()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LinkQrCardBinding {
        return LinkQrCardBinding.inflate(inflater, container, false)
    }

    override fun loadData() {
        // Returns before touching childFragmentManager, which a detached fragment cannot use.
        if (!isAdded) return

        val manager = childFragmentManager
        val tag = QrScanFragment::class.fragmentTag()
        // Skips the commit when a QrScanFragment is already registered under its class tag.
        if (manager.findFragmentByTag(tag) !is QrScanFragment) {
            // The callback routes each scanned action id into the card polling below.
            if (isAdded) childFragmentManager.commitFragment(
                R.id.link_qr_card_container,
                QrScanFragment.newInstance { actionId -> showActionFragment(actionId) }
            )
        }
    }

    /**
     * Ends the whole host activity rather than only removing this fragment.
     */
    override fun close() {
        finishHostActivity()
    }

    /**
     * Same duplicate guard as loadData: at most one QRCardPollingFragment is found under its
     * tag before committing.
     */
    private fun showActionFragment(actionId: String) {
        if (!isAdded) return

        val manager = childFragmentManager
        val tag = QRCardPollingFragment::class.fragmentTag()
        if (manager.findFragmentByTag(tag) !is QRCardPollingFragment) {
            if (isAdded) childFragmentManager.commitFragment(
                R.id.link_qr_card_container,
                QRCardPollingFragment.newInstance(actionId)
            )
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // savedInstanceState == null tells the presenter whether this is a first creation or a
        // restore.
        presenter.attach(this, savedInstanceState == null)
    }
}
