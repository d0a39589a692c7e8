/*
 * Spins an indicator while a presenter works on an action, given by the actionId argument, and
 * then shows the outcome. There are three outcomes: scanned, invalid and not supported. Each one
 * adds a message dialog as a child fragment. Every outcome dialog, and the generic error dialog,
 * calls presenter.closeView when it is dismissed. close finishes the host activity. The presenter
 * reads the id through cardNumber, so that argument must be set by newInstance before the fragment
 * is shown.
 */
package seat.code.galnotec.card.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import app.base.BaseBindingFragment
import databinding.QRCardPollingBinding
import app.dialog.MessageDialogFragment
import extensions.tagOf
import extensions.withArgs
import injection.diGraph
import org.kodein.di.instance
import app.card.presentation.QRCardPollingPresenter
import res.DetailColors
import res.DetailIcons
import res.DetailLayouts
import res.R
import app.ui.util.finishHostActivity
import app.ui.util.showUnknownErrorDialog

class QRCardPollingFragment : BaseBindingFragment<QRCardPollingBinding>(DetailLayouts.polling), QRCardPollingPresenter.View {

    override fun initViews(savedInstanceState: Bundle?) {
        // Attach before the spinner starts. The flag is true only on first creation.
        presenter.attach(this, savedInstanceState == null)
        startSpinner()
    }

    override fun onCardScanned() {
        if (isAdded) {
            // All three outcome dialogs use the same class tag.
            val tag = tagOf(MessageDialogFragment::class)
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    icon = DetailIcons.success,
                    iconTint = DetailColors.success,
                    title = getString(R.string.accesscard_add_confirm_title),
                    subtitle = getString(R.string.accesscard_add_confirm_subtitle),
                    action = getString(R.string.accesscard_add_confirm_button),
                    onDismiss = { presenter.closeView() }
                ),
                tag
            )
            // commitAllowingStateLoss doesn't throw when a result arrives after the state is
            // saved, but the dialog may be missing after a restore.
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Despite its name, this shows the card-already-exists strings.
     */
    override fun showCardInvalid() {
        if (isAdded) {
            val tag = tagOf(MessageDialogFragment::class)
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    icon = DetailIcons.error,
                    iconTint = DetailColors.error,
                    title = getString(R.string.accesscard_add_error_cardexists_title),
                    subtitle = getString(R.string.accesscard_add_error_cardexists_subtitle),
                    action = getString(R.string.accesscard_add_confirm_button),
                    onDismiss = { presenter.closeView() }
                ),
                tag
            )
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * This shows the timeout strings.
     */
    override fun showCardNotSupported() {
        if (isAdded) {
            val tag = tagOf(MessageDialogFragment::class)
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    icon = DetailIcons.error,
                    iconTint = DetailColors.error,
                    title = getString(R.string.accesscard_add_error_timeout_title),
                    subtitle = getString(R.string.accesscard_add_error_timeout_subtitle),
                    action = getString(R.string.accesscard_add_confirm_button),
                    onDismiss = { presenter.closeView() }
                ),
                tag
            )
            transaction.commitAllowingStateLoss()
        }
    }

    override fun showGenericError(errorMessage: String) {
        // Unlike the other outcomes, this one has no isAdded check.
        showUnknownErrorDialog(errorMessage, onDismiss = { presenter.closeView() })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        QRCardPollingBinding.inflate(inflater, container, false)

    override fun close() = finishHostActivity()

    /**
     * Exposes the actionId argument under the name cardNumber. requireNotNull throws
     * IllegalArgumentException with this message when the argument is missing.
     */
    override val cardNumber: String get() = requireNotNull(arguments?.getString("extra:actionId")) { "The action id argument must not be null." }

    private val presenter: QRCardPollingPresenter by diGraph.instance()

    private fun startSpinner() {
        // Turns from 0 to -360 degrees, which is counterclockwise, around the view's own center at
        // half its width and half its height.
        RotateAnimation(0f, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            // One full turn each 1000 ms, repeated forever, at constant speed because of the
            // linear interpolator.
            duration = 1000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }.let(binding.spinner::startAnimation)
    }

    companion object Factory {
        /**
         * The key must match the one cardNumber reads.
         */
        fun newInstance(actionId: String) = QRCardPollingFragment() withArgs ("extra:actionId" to actionId)
    }
}
