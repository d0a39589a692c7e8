/*
 * Shows the detail screen for one card, given by the card number argument, and lets the user
 * unlink it. The presenter switches the screen between linked and unlinked states through paired
 * setters. These set the toolbar title, the subtitle, the button text and the visibility of the
 * primary and tertiary texts. A tap on the button asks the presenter to unlink, and the presenter
 * can answer with a confirmation dialog. That dialog's buttons report back to the presenter as
 * either a confirmation or a tracked cancel. Back handling runs through onBackPressed, which
 * tracks a screen view and always returns false.
 */
package seat.code.galnotec.card.view

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingFragment
import app.ui.detail.DetailBinding
import app.dialog.DecisionDialog
import app.dialog.MessageDialogFragment
import extensions.gone
import extensions.tagOf
import extensions.visible
import extensions.withArgs
import injection.diGraph
import app.settings.FeatureFlags as BackPressHandler
import org.kodein.di.instance
import app.card.presentation.UnlinkCardPresenter
import seat.code.emobility.core.view.loading.Loading
import res.DetailColors
import res.DetailIcons
import res.DetailLayouts
import res.R
import app.ui.util.finishHostActivity
import app.ui.util.showUnknownErrorDialog

class UnlinkCardFragment : BaseBindingFragment<DetailBinding>(DetailLayouts.unlink), UnlinkCardPresenter.View, BackPressHandler {

    override fun prepareViews() {
        binding.apply {
            // The fragment's own onBackPressed runs first, so the back is tracked before the
            // presenter closes the view.
            toolbar.setNavigationOnClickListener {
                // The false result is ignored here.
                onBackPressed()
                presenter.closeView()
            }
            // Captured by the listener and reset to 0 each time prepareViews runs. Example: a tap
            // at 5000 ms is handled (5000 - 0 > 1000). A tap at 5800 is ignored (800). A tap at
            // 6001 is handled. A gap of exactly 1000 is ignored.
            var lastClickTime = 0L
            // Ignores taps that come within a second of the last handled one.
            button.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    presenter.onUnlinkCardClicked()
                }
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The flag is true only on first creation.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DetailBinding = DetailBinding.inflate(inflater, container, false)

    override fun close() = finishHostActivity()

    /**
     * Loading is shown and hidden against this fragment.
     */
    override fun showLoading() = loading.show(this)

    override fun hideLoading() = loading.hide(this)

    override fun hideUnlinkedInfo() {
        // Only changes the toolbar title, to the linked title. hideCardIcon sets the unlinked one.
        binding.toolbar.title = getString(R.string.detail_linked_title)
    }

    override fun hideUnlinkButton() {
        // Turns the button into the link action. showCardIcon turns it back to unlink.
        binding.button.text = getString(R.string.detail_link_card_action)
    }

    override fun showCardIcon() {
        binding.button.text = getString(R.string.detail_unlink_card_action)
    }

    override fun showCardNotLinkedError() {
        if (isAdded) {
            val tag = tagOf(MessageDialogFragment::class)
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    icon = DetailIcons.error,
                    iconTint = DetailColors.error,
                    title = getString(R.string.profile_dialog_card_notlinked_title),
                    subtitle = getString(R.string.profile_dialog_card_notlinked_subtitle),
                    action = getString(R.string.general_dialog_button_understood),
                ),
                tag
            )
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * The dialog can't be cancelled, so the user must pick a button. Positive calls
     * onUnlinkCardConfirmed, and negative calls trackCancelUnlinkCard.
     */
    override fun showUnlinkConfirmationDialog() {
        if (isAdded) {
            val tag = tagOf(DecisionDialog::class)
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                DecisionDialog.build(
                    icon = DetailIcons.unlinkCard,
                    iconTint = DetailColors.unlinkCard,
                    title = getString(R.string.profile_unlink_confirmation_dialog_title),
                    subtitle = getString(R.string.profile_unlink_confirmation_dialog_subtitle),
                    positive = getString(R.string.profile_unlink_confirmation_dialog_button_positive),
                    negative = getString(R.string.profile_unlink_confirmation_dialog_button_negative),
                    isCancelable = false,
                    buttonsAlignment = DecisionDialog.ButtonsAlignment.VERTICAL,
                    onPositive = presenter::onUnlinkCardConfirmed,
                    onNegative = presenter::trackCancelUnlinkCard
                ),
                tag
            )
            // Allows state loss for the same reason as the other dialogs.
            transaction.commitAllowingStateLoss()
        }
    }

    override fun hideCardIcon() {
        binding.toolbar.title = getString(R.string.detail_unlinked_title)
    }

    override fun hideLinkedInfo() {
        binding.secondaryText.text = getString(R.string.detail_unlinked_subtitle)
    }

    override fun showError(error: String) {
        // No dismiss callback, so the screen stays open.
        showUnknownErrorDialog(error)
    }

    /**
     * Throws IllegalArgumentException when the argument is missing.
     */
    override fun getCardNumber(): String = requireNotNull(arguments?.getString("extra:cardNumber")) { "Card number must not be null." }

    override fun showUnlinkedInfo() {
        // showUnlinkButton makes these two texts visible again.
        binding.primaryText.gone()
        binding.tertiaryText.gone()
    }

    /**
     * Each query of isEnabled tracks a screen view and reports false.
     */
    override fun isEnabled() = onBackPressed()

    fun onBackPressed(): Boolean {
        presenter.trackScreenView()
        return false
    }

    override fun setCardNumber(cardNumber: String) {
        // Shown in primaryText, which the two visibility setters hide and show.
        binding.primaryText.text = cardNumber
    }

    override fun showUnlinkButton() {
        binding.primaryText.visible()
        binding.tertiaryText.visible()
    }

    override fun showLinkedInfo() {
        binding.secondaryText.text = getString(R.string.detail_linked_subtitle)
    }

    /**
     * Both are resolved through the delegate on first access.
     */
    private val loading: Loading by diGraph.instance()
    private val presenter: UnlinkCardPresenter by diGraph.instance()

    companion object Factory {
        // The key must match the one getCardNumber reads.
        fun newInstance(cardNumber: String) = UnlinkCardFragment() withArgs ("extra:cardNumber" to cardNumber)
    }
}
