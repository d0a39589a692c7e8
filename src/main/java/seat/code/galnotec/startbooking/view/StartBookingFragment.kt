/*
 * Serves as the view for StartBookingPresenter, attaching it in initViews and showing the outcomes
 * it reports. Ineligibility and network failures each appear as a non-cancelable child dialog, and
 * generic errors use the shared unknown-error dialog. Each of these three dialogs calls
 * presenter.onClose on dismissal, and close finishes the host activity.
 */
package seat.code.galnotec.startbooking.view

import android.os.Bundle
import app.base.BaseLayoutFragment
import booking.R
import extensions.tagOf
import app.dialog.MessageDialogFragment
import org.kodein.di.instance
import startbooking.StartBookingPresenter
import startbookingdi.startBookingDI
import app.ui.util.finishHostActivity
import app.ui.util.showUnknownErrorDialog

internal class StartBookingFragment : BaseLayoutFragment(R.layout.fragment_start_booking),
    StartBookingPresenter.StartBookingView {
    private val presenter: StartBookingPresenter by startBookingDI.instance()

    companion object {
        fun newInstance() = StartBookingFragment()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The flag is true only on a fresh creation; after a restore from saved state it is false.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun close() {
        finishHostActivity()
    }

    override fun showIneligible() {
        // Guarded because the child fragment manager is usable only while the fragment is added;
        // if it is not added, no dialog appears and onClose is never reached.
        if (isAdded) {
            val tag = tagOf(MessageDialogFragment::class)
            val transaction = this.childFragmentManager.beginTransaction()
            // Not cancelable, so confirming is the only action, and it closes via the presenter.
            transaction
                .add(
                    MessageDialogFragment.create(
                        icon = R.drawable.ic_dialog_error,
                        iconTint = R.color.dialog_icon_tint,
                        title = this.getString(R.string.vehicle_expiration_dialog_title),
                        subtitle = this.getString(R.string.vehicle_expiration_dialog_subtitle),
                        action = this.getString(R.string.general_dialog_button_understood),
                        isCancelable = false,
                        onDismiss = presenter::onClose,
                    ),
                    tag,
                )
            transaction.commit()
        }
    }

    override fun showNetworkError() {
        // Same structure as showIneligible, with the telematics-failure texts; both dialogs use
        // the same tag.
        if (isAdded) {
            val tag = tagOf(MessageDialogFragment::class)
            val transaction = this.childFragmentManager.beginTransaction()
            transaction
                .add(
                    MessageDialogFragment.create(
                        icon = R.drawable.ic_dialog_error,
                        iconTint = R.color.dialog_icon_tint,
                        title = this.getString(R.string.vehicle_telematicsfail_dialog_title),
                        subtitle = this.getString(R.string.vehicle_telematicsfail_dialog_subtitle),
                        action = this.getString(R.string.general_dialog_button_understood),
                        isCancelable = false,
                        onDismiss = presenter::onClose,
                    ),
                    tag,
                )
            transaction.commit()
        }
    }

    /**
     * Unlike the other errors, this goes through the shared helper, with no isAdded check here.
     */
    override fun showGenericError() {
        showUnknownErrorDialog(onDismiss = { presenter.onClose() })
    }
}
