/*
 * Works as the passive view of a booking-finish screen. It keeps no state of its own: an
 * EvvoVexPresenter taken from the DI container decides what to show by calling this view's
 * methods. initViews hands the fragment to the presenter, and after that the presenter drives
 * every dialog, runCommand and close. Every dialog is non-cancelable, so the user can leave it
 * only through its buttons. Those buttons call back into the presenter (onClose,
 * onEvvoVexConfirmed or onGoToWalletAndClose), except the acknowledgement dialog, which runs a
 * lambda supplied by its caller. Dialogs are added to childFragmentManager, so they live and die
 * with this fragment.
 */
package seat.code.galnotec.evvovex.view

import android.content.Context
import android.os.Bundle
import app.base.BaseLayoutFragment
import deeplink.DeepLinkRequest
import app.di37.DiContainer
import app.dialog.DecisionDialog
import app.dialog.MessageDialogFragment
import app.ui.util.finishHostActivity
import app.ui.util.openAppSettings
import app.ui.util.openLocationSettings
import app.ui.util.showUnknownErrorDialog
import app.ui.util.showLocationOffDialog
import app.ui.util.showSettingsDialog
import evvovex.R
import org.kodein.di.instance
import evvovex.presentation.EvvoVexPresenter
import fragments.fragmentTag

class EvvoVexFragment : BaseLayoutFragment(R.layout.fragment_finish_booking), EvvoVexPresenter.EvvoVexView {

    /**
     * The Kodein delegate resolves this on first access, which happens in initViews. Method
     * references such as presenter::onClose read the property when they are created, so every
     * dialog binds to this same instance.
     */
    private val presenter: EvvoVexPresenter by DiContainer.getDi().instance()
    /**
     * Injected navigation function. runCommand passes it this fragment's context and the
     * presenter's builder, which turns a String into a DeepLinkRequest; navigate chooses which
     * String it supplies.
     */
    private val navigate: (Context?, (String) -> DeepLinkRequest) -> Unit by DiContainer.getDi().instance()

    /**
     * This is where the presenter receives this view. After a rotation the Bundle is non-null, so
     * the second argument is false.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // No saved state means the screen is started for the first time
        presenter.attach(this, savedInstanceState == null)
    }

    /**
     * context is null while the fragment is detached, and it is passed on unchanged; the nullable
     * parameter leaves that case to navigate.
     */
    override fun runCommand(command: (String) -> DeepLinkRequest) {
        navigate(context, command)
    }

    override fun showNoParkingZoneError() {
        // getString and childFragmentManager both need an attached host, so the isAdded check
        // drops the call while detached. The dialog is then never shown and onClose never runs.
        if (isAdded) {
            // commit() runs asynchronously and throws if it happens after the fragment's state has
            // been saved, so this needs to be called while the screen is active.
            childFragmentManager.beginTransaction()
                .add(
                    MessageDialogFragment.create(
                        icon = R.drawable.iconWarning,
                        iconTint = R.color.primary,
                        title = getString(R.string.vehicle_invalidparking_dialog_title),
                        subtitle = getString(R.string.vehicle_invalidparking_dialog_subtitle),
                        action = getString(R.string.general_dialog_button_understood),
                        isCancelable = false,
                        onDismiss = presenter::onClose,
                    ),
                    MessageDialogFragment::class.fragmentTag()
                )
                .commit()
        }
    }

    override fun showDataError() {
        // Same pattern as the no-parking-zone message, but with the error icon and the data-error
        // strings; dismissing it ends in onClose.
        if (isAdded) {
            childFragmentManager.beginTransaction()
                .add(
                    MessageDialogFragment.create(
                        icon = R.drawable.iconError,
                        iconTint = R.color.primary,
                        title = getString(R.string.data_error_title),
                        subtitle = getString(R.string.data_error_text),
                        action = getString(R.string.general_dialog_button_understood),
                        isCancelable = false,
                        onDismiss = presenter::onClose,
                    ),
                    MessageDialogFragment::class.fragmentTag()
                )
                .commit()
        }
    }

    /**
     * The three pass dialogs differ only in their title; confirmation always goes through
     * presenter.onEvvoVexConfirmed.
     */
    override fun showEndBookingDialog() {
        // Traced through showPassDialog: the cancelText button calls presenter.onEvvoVexConfirmed,
        // while the confirmText button only closes the screen.
        showPassDialog(R.string.endBookingTitle, R.string.confirmText, R.string.cancelText, presenter::onEvvoVexConfirmed)
    }

    override fun showOutsideServiceAreaError() {
        // Same single-button shape as the other refusals, with the outside-area strings; dismissal
        // ends in onClose.
        if (isAdded) {
            childFragmentManager.beginTransaction()
                .add(
                    MessageDialogFragment.create(
                        icon = R.drawable.iconWarning,
                        iconTint = R.color.primary,
                        title = getString(R.string.vehicle_location_outside_dialog_title),
                        subtitle = getString(R.string.vehicle_location_outside_dialog_subtitle),
                        action = getString(R.string.general_dialog_button_understood),
                        isCancelable = false,
                        onDismiss = presenter::onClose,
                    ),
                    MessageDialogFragment::class.fragmentTag()
                )
                .commit()
        }
    }

    override fun showNoVoucherDialog() {
        // Traced through showVoucherDialog: voucherNegative goes on with onEvvoVexConfirmed, while
        // voucherPositive only closes.
        showVoucherDialog(R.string.noVoucherTitle, R.string.voucherPositive, R.string.voucherNegative, presenter::onEvvoVexConfirmed)
    }

    override fun showEndBookingWarningDialog() {
        showPassDialog(R.string.endBookingWarningTitle, R.string.confirmText, R.string.cancelText, presenter::onEvvoVexConfirmed)
    }

    override fun showVoucherInvalidDialog() {
        showVoucherDialog(R.string.voucherInvalidTitle, R.string.voucherPositive, R.string.voucherNegative, presenter::onEvvoVexConfirmed)
    }

    override fun showAcknowledgeDialog(onAcknowledged: () -> Unit) {
        // Of the MessageDialogFragment calls, only this one hands its dismissal to a lambda from
        // the caller instead of a presenter method, and only this one uses the voucher icon with
        // the secondary tint. If the fragment is not added, onAcknowledged never runs.
        if (isAdded) {
            childFragmentManager.beginTransaction()
                .add(
                    MessageDialogFragment.create(
                        icon = R.drawable.iconVoucher,
                        iconTint = R.color.secondary,
                        title = getString(R.string.trip_voucher_not_valid),
                        subtitle = getString(R.string.trip_voucher_contact_us),
                        action = getString(R.string.trip_voucher_understood),
                        isCancelable = false,
                        onDismiss = onAcknowledged
                    ),
                    MessageDialogFragment::class.fragmentTag()
                )
                .commit()
        }
    }

    override fun showVehicleNotLockedError() {
        // Same single-button refusal as above, with the not-locked strings; dismissing it closes
        // through onClose.
        if (isAdded) {
            childFragmentManager.beginTransaction()
                .add(
                    MessageDialogFragment.create(
                        icon = R.drawable.iconWarning,
                        iconTint = R.color.primary,
                        title = getString(R.string.trip_vehicle_notlocked_dialog_title),
                        subtitle = getString(R.string.trip_vehicle_notlocked_dialog_subtitle),
                        action = getString(R.string.general_dialog_button_understood),
                        isCancelable = false,
                        onDismiss = presenter::onClose,
                    ),
                    MessageDialogFragment::class.fragmentTag()
                )
                .commit()
        }
    }

    override fun showVoucherRejectedDialog() {
        showVoucherDialog(R.string.voucherRejectedTitle, R.string.voucherPositive, R.string.voucherNegative, presenter::onEvvoVexConfirmed)
    }

    override fun showPassNotSelectedError() {
        // Dismissal goes to onGoToWalletAndClose rather than plain onClose, and the button uses
        // the pass-specific primary text instead of the general understood label.
        if (isAdded) {
            childFragmentManager.beginTransaction()
                .add(
                    MessageDialogFragment.create(
                        icon = R.drawable.iconWarning,
                        iconTint = R.color.primary,
                        title = getString(R.string.pass_error_notselected_title),
                        subtitle = getString(R.string.pass_error_notselected_subtitle),
                        action = getString(R.string.pass_error_notselected_button_primary),
                        isCancelable = false,
                        onDismiss = presenter::onGoToWalletAndClose
                    ),
                    MessageDialogFragment::class.fragmentTag()
                )
                .commit()
        }
    }

    override fun close() {
        // Ends the whole host activity, not just this fragment, so any child dialog still showing
        // goes away with it.
        finishHostActivity()
    }

    override fun showGenericError() {
        // Delegates to the shared unknown-error helper. Because it is non-cancelable, the screen
        // closes only through onClose once the user dismisses it.
        showUnknownErrorDialog(isCancelable = false, onDismiss = presenter::onClose)
    }

    override fun showVehicleConnectionError() {
        // Same refusal pattern with the telematics-failure strings; dismissing it ends in onClose.
        if (isAdded) {
            childFragmentManager.beginTransaction()
                .add(
                    MessageDialogFragment.create(
                        icon = R.drawable.iconWarning,
                        iconTint = R.color.primary,
                        title = getString(R.string.vehicle_telematicsfail_dialog_title),
                        subtitle = getString(R.string.vehicle_telematicsfail_dialog_subtitle),
                        action = getString(R.string.general_dialog_button_understood),
                        isCancelable = false,
                        onDismiss = presenter::onClose,
                    ),
                    MessageDialogFragment::class.fragmentTag()
                )
                .commit()
        }
    }

    override fun showLocationDisabledDialog() {
        // Both buttons end in onClose. The positive one first opens location settings, and if
        // context is null that step is skipped while onClose still runs. The final argument,
        // passed by position, also closes.
        showLocationOffDialog(
            subtitleRes = R.string.locationOffTitle,
            isCancelable = false,
            onPositive = {
                context?.openLocationSettings()
                presenter.onClose()
            },
            presenter::onClose
        )
    }

    override fun showVoucherExpiredDialog() {
        showVoucherDialog(R.string.voucherExpiredTitle, R.string.voucherPositive, R.string.voucherNegative, presenter::onEvvoVexConfirmed)
    }

    override fun showAppSettingsDialog() {
        // Same shape as the location dialog: open the system app settings when a context exists,
        // then close; declining closes as well. The screen closes right away rather than waiting
        // for the user to come back.
        showSettingsDialog(
            isCancelable = false,
            onPositive = {
                context?.openAppSettings()
                presenter.onClose()
            },
            onNegative = presenter::onClose
        )
    }

    override fun showCompleteBookingDialog() {
        // The third pass dialog; it has the same button order and the same confirmation path as
        // the other two.
        showPassDialog(R.string.completeBookingTitle, R.string.confirmText, R.string.cancelText, presenter::onEvvoVexConfirmed)
    }

    override fun showVoucherUsedDialog() {
        showVoucherDialog(R.string.voucherUsedTitle, R.string.voucherPositive, R.string.voucherNegative, presenter::onEvvoVexConfirmed)
    }

    /**
     * Each of these thirteen refusals hands only a title to showMessage, so they all share the
     * warning icon, the understood button and dismissal to onClose. Adding another one needs a
     * view method and a string resource.
     */
    override fun showHelmetNotStoredError() = showMessage(R.string.trip_finish_helmet_not_stored)
    override fun showTopCaseOpenError() = showMessage(R.string.trip_finish_top_case_open)
    override fun showKickstandUpError() = showMessage(R.string.trip_finish_kickstand_up)
    override fun showVehicleMovingError() = showMessage(R.string.trip_finish_vehicle_moving)
    override fun showEngineRunningError() = showMessage(R.string.trip_finish_engine_running)
    override fun showSeatOpenError() = showMessage(R.string.trip_finish_seat_open)
    override fun showPaymentFailedError() = showMessage(R.string.trip_finish_payment_failed)
    override fun showPaymentMethodMissingError() = showMessage(R.string.trip_finish_payment_method_missing)
    override fun showUserBlockedError() = showMessage(R.string.trip_finish_user_blocked)
    override fun showBookingNotFoundError() = showMessage(R.string.trip_finish_booking_not_found)
    override fun showBookingAlreadyFinishedError() = showMessage(R.string.trip_finish_booking_already_finished)
    override fun showNoInternetConnectionError() = showMessage(R.string.trip_finish_no_internet)
    override fun showServerError() = showMessage(R.string.trip_finish_server_error)

    /** A message titled [title] whose dismissal closes the screen: the finish flow's other refusals. */
    private fun showMessage(title: Int) {
        // No subtitle argument is passed here, unlike the other message dialogs, so the subtitle
        // falls back to create's default.
        if (isAdded) {
            childFragmentManager.beginTransaction()
                .add(
                    MessageDialogFragment.create(
                        icon = R.drawable.iconWarning,
                        iconTint = R.color.primary,
                        title = getString(title),
                        action = getString(R.string.general_dialog_button_understood),
                        isCancelable = false,
                        onDismiss = presenter::onClose,
                    ),
                    MessageDialogFragment::class.fragmentTag()
                )
                .commit()
        }
    }

    /**
     * The buttons are inverted compared with a usual confirm dialog: the positive button only
     * closes the screen, and the negative button runs onFinishWithoutPass, which every caller
     * passes as presenter::onEvvoVexConfirmed. Swapping them would finish bookings on the
     * wrong tap.
     */
    private fun showPassDialog(title: Int, positiveText: Int, negativeText: Int, onFinishWithoutPass: () -> Unit) {
        // Same isAdded guard as the message dialogs: while detached, neither button callback can
        // ever run.
        if (isAdded) {
            childFragmentManager.beginTransaction()
                .add(
                    DecisionDialog.build(
                        icon = R.drawable.iconWarning,
                        iconTint = R.color.primary,
                        title = getString(title),
                        positive = getString(positiveText),
                        negative = getString(negativeText),
                        isCancelable = false,
                        buttonsAlignment = DecisionDialog.ButtonsAlignment.VERTICAL,
                        onPositive = presenter::onClose,
                        onNegative = onFinishWithoutPass
                    ),
                    DecisionDialog::class.fragmentTag()
                )
                .commit()
        }
    }

    /**
     * Buttons are inverted in the same way as in showPassDialog: the positive button runs
     * presenter::onClose and the negative one runs onFinishWithoutVoucher. All five callers pass
     * voucherPositive, voucherNegative and presenter::onEvvoVexConfirmed, so the voucher dialogs
     * differ only in their title. The lambda wrapper calls the callback at tap time and behaves
     * the same as passing it directly.
     */
    private fun showVoucherDialog(title: Int, positiveText: Int, negativeText: Int, onFinishWithoutVoucher: () -> Unit) {
        if (isAdded) {
            childFragmentManager.beginTransaction()
                .add(
                    DecisionDialog.build(
                        icon = R.drawable.iconWarning,
                        iconTint = R.color.primary,
                        title = getString(title),
                        positive = getString(positiveText),
                        negative = getString(negativeText),
                        isCancelable = false,
                        buttonsAlignment = DecisionDialog.ButtonsAlignment.VERTICAL,
                        onPositive = presenter::onClose,
                        onNegative = { onFinishWithoutVoucher() }
                    ),
                    DecisionDialog::class.fragmentTag()
                )
                .commit()
        }
    }

    companion object {
        /**
         * Plain factory that sets no arguments Bundle; this class reads no arguments and gets all
         * its input through the presenter.
         */
        fun create(): EvvoVexFragment = EvvoVexFragment()
    }
}
