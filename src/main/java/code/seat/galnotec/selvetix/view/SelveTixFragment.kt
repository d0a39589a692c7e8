/*
 * Runs a QR-scan screen whose outcomes are decided by SelveTixPresenter, while the fragment only
 * shows dialogs and passes user actions back. initViews attaches the presenter and tells it
 * whether the screen is new. The presenter then calls startScanner, which gives the scanner the
 * launcher built with the fragment. Each scan result goes to onQrScanned, or to onCloseTapped when
 * nothing was read. The presenter answers with a show*Dialog call, execute or close, and
 * dismissing a dialog reports back to the presenter.
 */
package code.seat.galnotec.selvetix.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingFragment
import app.di.KodeinHolder
import app.dialog.MessageDialogFragment
import app.qrscanner.QrScanner
import app.loading.LoadingBinding
import dialog.text.DialogTexts
import app.resources.views.IconIds
import app.resources.views.IntegerIds
import app.resources.views.LayoutIds
import app.resources.views.StringIds
import app.ui.util.finishHostActivity
import app.ui.util.showUnknownErrorDialog
import app.ui.util.tagFor
import deeplink.DeepLinkRequest
import org.kodein.di.instance
import selvetix.presentation.SelveTixPresenter

/**
 * Every view callback from SelveTixPresenter.QrScanView ends up here; the fragment holds no scan
 * or booking state of its own.
 */
class SelveTixFragment : BaseBindingFragment<LoadingBinding>(LayoutIds.selveTix),
    SelveTixPresenter.QrScanView {

    /**
     * Resolved when the fragment is constructed, because the resultLauncher initializer below
     * reads it.
     */
    private val scanner: QrScanner by KodeinHolder.di().instance()
    private val presenter: SelveTixPresenter by KodeinHolder.di().instance()
    /**
     * Takes a possibly null Context and a builder that turns a string into a DeepLinkRequest;
     * execute hands both to it.
     */
    private val navigate: (Context?, (String) -> DeepLinkRequest) -> Unit by KodeinHolder.di().instance()

    // A null result means no QR code was read.
    private val resultLauncher = scanner.createResultLauncher(this) { qrData: String? ->
        if (qrData != null) presenter.onQrScanned(qrData) else presenter.onCloseTapped()
    }

    /**
     * Inflated with attachToParent false because the fragment framework adds the returned view to
     * the container itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingBinding {
        return LoadingBinding.inflate(inflater, container, false)
    }

    /**
     * Does not scan by itself: it gives the scanner the launcher created at construction, and
     * results come back through that launcher's callback.
     */
    override fun startScanner() {
        scanner.setResultLauncher(resultLauncher)
    }

    /**
     * The isAdded check drops the dialog if the presenter calls after the fragment has left its
     * host, when the child fragment manager cannot be used.
     */
    override fun showNoVehicleDialog(dialogTexts: DialogTexts) {
        if (isAdded) {
            // All dialogs on this screen share this one tag, and add never replaces, so two quick
            // calls stack two dialogs.
            val tag = MessageDialogFragment::class.tagFor()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    iconTint = IntegerIds.dialogIconTint,
                    icon = IconIds.dialogIcon,
                    titleText = dialogTexts.title,
                    messageText = dialogTexts.subtitle,
                    buttonText = dialogTexts.buttonText(),
                    onCancelListener = presenter::onDialogDismiss
                ),
                tag
            )
            // commit queues the add on the main thread rather than running it at once, and it is
            // only allowed before the host saves its state.
            transaction.commit()
        }
    }

    /**
     * Same layout and dismiss handling as the no-vehicle dialog; only the texts from the presenter
     * differ.
     */
    override fun showInvalidBookingDialog(dialogTexts: DialogTexts) {
        if (isAdded) {
            val tag = MessageDialogFragment::class.tagFor()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    iconTint = IntegerIds.dialogIconTint,
                    icon = IconIds.dialogIcon,
                    titleText = dialogTexts.title,
                    messageText = dialogTexts.subtitle,
                    buttonText = dialogTexts.buttonText(),
                    onCancelListener = presenter::onDialogDismiss
                ),
                tag
            )
            transaction.commit()
        }
    }

    /**
     * The only presenter-text dialog whose cancel goes to onGoToWallet rather than
     * onDialogDismiss, so dismissing it leads toward the wallet flow.
     */
    override fun showBookingConflictDialog(dialogTexts: DialogTexts) {
        if (isAdded) {
            val tag = MessageDialogFragment::class.tagFor()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    iconTint = IntegerIds.dialogIconTint,
                    icon = IconIds.dialogIcon,
                    titleText = dialogTexts.title,
                    messageText = dialogTexts.subtitle,
                    buttonText = dialogTexts.buttonText(),
                    onCancelListener = presenter::onGoToWallet
                ),
                tag
            )
            transaction.commit()
        }
    }

    /**
     * Shown with the standard dialog icon; dismissing it returns control to the presenter through
     * onDialogDismiss.
     */
    override fun showBookingExpiredDialog(dialogTexts: DialogTexts) {
        if (isAdded) {
            val tag = MessageDialogFragment::class.tagFor()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    iconTint = IntegerIds.dialogIconTint,
                    icon = IconIds.dialogIcon,
                    titleText = dialogTexts.title,
                    messageText = dialogTexts.subtitle,
                    buttonText = dialogTexts.buttonText(),
                    onCancelListener = presenter::onDialogDismiss
                ),
                tag
            )
            transaction.commit()
        }
    }

    /**
     * No messageText is passed here, so any subtitle in dialogTexts is not shown; only the title
     * and button appear.
     */
    override fun showTripLimitDialog(dialogTexts: DialogTexts) {
        if (isAdded) {
            val tag = MessageDialogFragment::class.tagFor()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    iconTint = IntegerIds.dialogIconTint,
                    icon = IconIds.dialogIcon,
                    titleText = dialogTexts.title,
                    buttonText = dialogTexts.buttonText(),
                    onCancelListener = presenter::onDialogDismiss
                ),
                tag
            )
            transaction.commit()
        }
    }

    /**
     * Follows the common pattern of the presenter-text dialogs, with cancel routed to
     * onDialogDismiss.
     */
    override fun showUnavailableDialog(dialogTexts: DialogTexts) {
        if (isAdded) {
            val tag = MessageDialogFragment::class.tagFor()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    iconTint = IntegerIds.dialogIconTint,
                    icon = IconIds.dialogIcon,
                    titleText = dialogTexts.title,
                    messageText = dialogTexts.subtitle,
                    buttonText = dialogTexts.buttonText(),
                    onCancelListener = presenter::onDialogDismiss
                ),
                tag
            )
            transaction.commit()
        }
    }

    /**
     * Network failures use the standard dialog icon, unlike server errors below.
     */
    override fun showNetworkErrorDialog(dialogTexts: DialogTexts) {
        if (isAdded) {
            val tag = MessageDialogFragment::class.tagFor()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    iconTint = IntegerIds.dialogIconTint,
                    icon = IconIds.dialogIcon,
                    titleText = dialogTexts.title,
                    messageText = dialogTexts.subtitle,
                    buttonText = dialogTexts.buttonText(),
                    onCancelListener = presenter::onDialogDismiss
                ),
                tag
            )
            transaction.commit()
        }
    }

    /**
     * Uses the alert icon and tint instead of the standard dialog ones, so it is the one visually
     * distinct error dialog.
     */
    override fun showServerErrorDialog(dialogTexts: DialogTexts) {
        if (isAdded) {
            val tag = MessageDialogFragment::class.tagFor()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    iconTint = IntegerIds.alertIconTint,
                    icon = IconIds.alertIcon,
                    titleText = dialogTexts.title,
                    messageText = dialogTexts.subtitle,
                    buttonText = dialogTexts.buttonText(),
                    onCancelListener = presenter::onDialogDismiss
                ),
                tag
            )
            transaction.commit()
        }
    }

    /**
     * The presenter supplies only the request builder; the fragment adds its current context,
     * which is null once detached.
     */
    override fun execute(command: (String) -> DeepLinkRequest) {
        navigate(context, command)
    }

    /**
     * Ends the whole host activity, not just this fragment.
     */
    override fun close() = finishHostActivity()

    /**
     * state is null only on the first creation, so the presenter receives true for a new screen
     * and false when the fragment is recreated from saved state.
     */
    override fun initViews(state: Bundle?) = presenter.attach(this, state == null)

    /**
     * Goes through the shared unknown-error helper with no isAdded check here; dismissal still
     * reports to onDialogDismiss.
     */
    override fun showErrorMessage(message: String) {
        showUnknownErrorDialog(
            error = message,
            onDismiss = presenter::onDialogDismiss
        )
    }

    /**
     * Texts come from this app's string resources rather than from the presenter; getString needs
     * an attached fragment, which the isAdded check also ensures.
     */
    override fun showNotAllowedDialog() {
        if (isAdded) {
            val tag = MessageDialogFragment::class.tagFor()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    iconTint = IntegerIds.dialogIconTint,
                    icon = IconIds.dialogIcon,
                    titleText = getString(StringIds.motorFailTitle),
                    messageText = getString(StringIds.motorFailSubtitle),
                    buttonText = getString(StringIds.motorFailButton),
                    onCancelListener = presenter::onDialogDismiss
                ),
                tag
            )
            transaction.commit()
        }
    }

    /**
     * Uses local booking-error strings and a generic acknowledgement button; the presenter passes
     * no texts.
     */
    override fun showBookingNotFoundDialog() {
        if (isAdded) {
            val tag = MessageDialogFragment::class.tagFor()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    iconTint = IntegerIds.dialogIconTint,
                    icon = IconIds.dialogIcon,
                    titleText = getString(StringIds.bookingErrorTitle),
                    messageText = getString(StringIds.bookingErrorSubtitle),
                    buttonText = getString(StringIds.understoodButton),
                    onCancelListener = presenter::onDialogDismiss
                ),
                tag
            )
            transaction.commit()
        }
    }

    /**
     * Despite the method name, the texts come from the expiration string resources.
     */
    override fun showOfflineDialog() {
        if (isAdded) {
            val tag = MessageDialogFragment::class.tagFor()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    iconTint = IntegerIds.dialogIconTint,
                    icon = IconIds.dialogIcon,
                    titleText = getString(StringIds.expirationTitle),
                    messageText = getString(StringIds.expirationSubtitle),
                    buttonText = getString(StringIds.expirationButton),
                    onCancelListener = presenter::onDialogDismiss
                ),
                tag
            )
            transaction.commit()
        }
    }

    companion object {

        /**
         * Takes no arguments and sets no arguments bundle; every dependency comes from the Kodein
         * container when the fragment is built.
         */
        fun create(): SelveTixFragment {
            return SelveTixFragment()
        }
    }
}
