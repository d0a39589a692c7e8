/*
 * Connects a QR scanner to a card-linking presenter. Results return through a launcher made at
 * construction: a non-null value goes to onQrScanned, null goes to onQrScannerClosed. The
 * presenter answers with loading, error dialogs or navigateToAction, which passes the action id to
 * the callback set by newInstance. Other presenter events come from the scan button
 * (onScannerDismissed) and from isEnabled (onScannerOpened).
 */
package seat.code.emobility.card.view

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingFragment
import card.R
import databinding.QrScanBinding
import deeplink.DeepLinkRequest
import app.dialog.MessageDialogFragment
import fragments.fragmentTag
import injection.diGraph
import org.kodein.di.instance
import app.card.presentation.LinkQrCardPresenter as LinkQRCardPresenter
import seat.code.emobility.core.view.loading.Loading
import app.qrscanner.QrScanner
import app.settings.FeatureFlags

class QrScanFragment : BaseBindingFragment<QrScanBinding>(R.layout.fragment_link_qr_card),
    LinkQRCardPresenter.View, FeatureFlags {

    private val scanner: QrScanner by diGraph.instance()
    private val loading: Loading by diGraph.instance()
    private val presenter: LinkQRCardPresenter by diGraph.instance()

    /**
     * Created as a property initializer, so the launcher exists from construction onward.
     */
    private val resultLauncher = scanner.createResultLauncher(this) {
        if (it != null) {
            presenter.onQrScanned(it)
        } else {
            presenter.onQrScannerClosed()
        }
    }

    private val navigator: (Context, (String) -> DeepLinkRequest) -> Unit by diGraph.instance()

    /**
     * Defaults to a no-op, so navigateToAction does nothing unless newInstance set a callback.
     */
    private var onQrScanned: (String) -> Unit = {}

    companion object {

        /**
         * The callback is set on the instance, not in the arguments bundle.
         */
        fun newInstance(onQrScanned: (String) -> Unit): QrScanFragment {
            return QrScanFragment()
                .also { it.onQrScanned = onQrScanned }
        }
    }

    override fun prepareViews() {
        // Local to this call, so the one-second window starts over whenever prepareViews runs
        // again.
        var lastClickTime = 0L
        // Ignores repeated taps within one second
        binding.scanBikeButton.setOnClickListener {
            // For example, taps at 5000 ms and 5800 ms give a gap of 800, which is not above 1000,
            // so the second tap is dropped.
            if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                presenter.onScannerDismissed()
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        presenter.attach(this, savedInstanceState == null)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): QrScanBinding {
        return QrScanBinding.inflate(inflater, container, false)
    }

    /**
     * Always returns false, and every call also notifies the presenter through onScannerOpened.
     */
    override fun isEnabled(): Boolean {
        presenter.onScannerOpened()
        return false
    }

    override fun showLoading() {
        loading.showSheet(this)
    }

    override fun hideLoading() {
        loading.dismissSheet(this)
    }

    override fun showInvalidQr() {
        if (!isAdded) return

        val manager = childFragmentManager
        val tag = MessageDialogFragment::class.fragmentTag()
        val messageFragment = MessageDialogFragment.create(
            icon = R.drawable.ic_error,
            iconTint = R.color.error,
            title = getString(R.string.accesscard_add_error_bike_title),
            subtitle = getString(R.string.accesscard_add_error_bike_subtitle),
            action = getString(R.string.accesscard_add_confirm_button)
        )
        // Both error dialogs share the MessageDialogFragment tag and differ only in title and
        // subtitle.
        manager.beginTransaction()
            .add(messageFragment, tag)
            .commit()
    }

    override fun closeScanner() {
        // Returns the launcher made at construction, whose callback sends the scan result to the
        // presenter.
        scanner.setResultLauncher(resultLauncher)
    }

    override fun showError() {
        if (!isAdded) return

        val manager = childFragmentManager
        val tag = MessageDialogFragment::class.fragmentTag()
        val messageFragment = MessageDialogFragment.create(
            icon = R.drawable.ic_error,
            iconTint = R.color.error,
            title = getString(R.string.accesscard_add_error_connection_title),
            subtitle = getString(R.string.accesscard_add_error_connection_subtitle),
            action = getString(R.string.accesscard_add_confirm_button)
        )
        manager.beginTransaction()
            .add(messageFragment, tag)
            .commit()
    }

    override fun navigateToAction(actionId: String) {
        // Forwards to the callback given to newInstance; LinkQrCardFragment uses it to open the
        // card polling.
        onQrScanned(actionId)
    }

}
