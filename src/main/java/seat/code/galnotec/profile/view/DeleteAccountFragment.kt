/*
 * Lets the user delete their account, acting as the view half of a ProfileErrorPresenter. The
 * fragment attaches itself to the presenter and wires the delete button through a listener that
 * drops repeat taps. The presenter then calls back into the show and hide methods to drive the
 * loading sheet, the button's visibility and a set of dialogs. The confirmation dialog sends the
 * user's choice back to the presenter, and the account-deleted dialog reports its dismissal the
 * same way.
 */
package seat.code.galnotec.profile.view

import app.base.BaseBindingFragment
import databinding.ProfileDeleteAccountBinding
import app.dialog.DecisionDialog
import app.dialog.MessageDialogFragment
import extensions.hide
import extensions.toTag as tag
import extensions.show as unhide
import app.di11.AppDi
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.Ref
import seat.code.emobility.core.view.loading.Loading
import org.kodein.di.instance
import profile.presentation.ProfileErrorPresenter
import res.R
import app.ui.util.applyBoldSpan as applyFullSpan
import app.ui.util.finishHostActivity
import app.ui.util.showUnknownErrorDialog

/**
 * Fragment that provides the interface for the user to delete their account.
 */
internal class DeleteAccountFragment :
    BaseBindingFragment<ProfileDeleteAccountBinding>(R.layout.profile_delete_account), ProfileErrorPresenter.ProfileErrorView {

    private val loading: Loading by AppDi.di.instance()
    private val presenter: ProfileErrorPresenter by AppDi.di.instance()

    override fun initViews(savedInstanceState: Bundle?) {
        // The flag tells the presenter whether this is a fresh start (no saved state) or a
        // re-creation after a configuration change or process restore.
        presenter.attach(this, savedInstanceState == null)
        // The label text is wrapped in a SpannableString so that applyFullSpan can style the whole
        // string.
        binding.profileDeleteButton.text =
            SpannableString(getString(R.string.profile_settings_delete_account)).applyFullSpan()
    }

    override fun prepareViews() = with(binding) {
        // A fresh LongRef starts at 0, so the first tap passes the one-second check. For example,
        // at elapsedRealtime 5000 a tap is accepted and stored; a tap at 5800 gives 800, which is
        // not over 1000, so it is dropped.
        profileDeleteButton.run { setOnClickListener(DebouncedClickListener(Ref.LongRef(), presenter)) }
    }

    override fun close() {
        // Finishes the whole host activity, not just this fragment.
        finishHostActivity()
    }

    override fun showLoading() {
        // Passes this fragment so the shared Loading instance can tie its sheet to this screen.
        loading.showSheet(this)
    }

    override fun hideLoading() {
        loading.dismissSheet(this)
    }

    override fun showError(error: String) {
        showUnknownErrorDialog(error)
    }

    override fun showDeleteAction() {
        // The presenter decides when the delete button is available, so its visibility is driven
        // from there rather than set in the layout.
        binding.profileDeleteButton.unhide()
    }

    override fun hideDeleteAction() {
        binding.profileDeleteButton.hide()
    }

    override fun showGenericError() {
        // Fragment.getString and childFragmentManager need the fragment to be attached. The
        // isAdded check silently skips the dialog if a presenter callback arrives after detach.
        if (isAdded) {
            val tag = MessageDialogFragment::class.tag()
            val transaction = childFragmentManager.beginTransaction()
            // The dialog cannot be cancelled, so the user must press the single acknowledge button
            // to close it.
            transaction.add(
                MessageDialogFragment.create(
                    title = getString(R.string.profile_credentials_dialog_title),
                    subtitle = getString(R.string.profile_credentials_dialog_subtitle),
                    action = getString(R.string.general_dialog_button_understood),
                    isCancelable = false,
                ),
                tag,
            )
            transaction.commit()
        }
    }

    override fun showNetworkError() {
        if (isAdded) {
            val tag = MessageDialogFragment::class.tag()
            val transaction = childFragmentManager.beginTransaction()
            // The dialog text comes from the pending-payment string resources.
            transaction.add(
                MessageDialogFragment.create(
                    title = getString(R.string.profile_pendingpayment_dialog_title),
                    subtitle = getString(R.string.profile_pendingpayment_dialog_subtitle),
                    action = getString(R.string.general_dialog_button_understood),
                    isCancelable = false,
                ),
                tag,
            )
            transaction.commit()
        }
    }

    override fun navigateToLogin() {
        if (isAdded) {
            val tag = MessageDialogFragment::class.tag()
            val transaction = childFragmentManager.beginTransaction()
            // Only this dialog reports its dismissal, calling presenter.onCloseClicked once the
            // user acknowledges that the account was deleted.
            transaction.add(
                MessageDialogFragment.create(
                    title = getString(R.string.profile_accountdeleted_dialog_title),
                    subtitle = getString(R.string.profile_accountdeleted_dialog_subtitle),
                    action = getString(R.string.general_dialog_button_understood),
                    isCancelable = false,
                    onDismiss = presenter::onCloseClicked,
                ),
                tag,
            )
            transaction.commit()
        }
    }

    override fun showSessionExpired() {
        if (isAdded) {
            val tag = MessageDialogFragment::class.tag()
            val transaction = childFragmentManager.beginTransaction()
            // The dialog text comes from the exceeded-attempts string resources.
            transaction.add(
                MessageDialogFragment.create(
                    title = getString(R.string.profile_exceededattempts_dialog_title),
                    subtitle = getString(R.string.profile_exceededattempts_dialog_subtitle),
                    action = getString(R.string.general_dialog_button_understood),
                    isCancelable = false,
                ),
                tag,
            )
            transaction.commit()
        }
    }

    override fun showDeleteFailed() {
        if (isAdded) {
            val tag = MessageDialogFragment::class.tag()
            val transaction = childFragmentManager.beginTransaction()
            // The dialog text comes from the active-trip string resources.
            transaction.add(
                MessageDialogFragment.create(
                    title = getString(R.string.profile_activetrip_dialog_title),
                    subtitle = getString(R.string.profile_activetrip_dialog_subtitle),
                    action = getString(R.string.general_dialog_button_understood),
                    isCancelable = false,
                ),
                tag,
            )
            transaction.commit()
        }
    }

    override fun showDeleteConfirmation() {
        if (isAdded) {
            val tag = DecisionDialog::class.tag()
            val transaction = childFragmentManager.beginTransaction()
            // This is the only cancellable dialog here. The positive button confirms deletion
            // through onDeleteUserConfirmed, and the negative button calls
            // onCancelDeleteAccountClicked.
            transaction.add(
                DecisionDialog.build(
                    icon = R.drawable.ic_delete_account,
                    iconTint = R.color.dreamlily,
                    title = getString(R.string.profile_settings_deleteaccount_dialog_title),
                    subtitle = getString(R.string.profile_settings_deleteaccount_dialog_subtitle),
                    negative = getString(R.string.profile_settings_deleteaccount_dialog_button_cancel),
                    positive = getString(R.string.profile_settings_deleteaccount_dialog_button_delete),
                    isCancelable = true,
                    buttonsAlignment = DecisionDialog.ButtonsAlignment.VERTICAL,
                    onNegative = presenter::onCancelDeleteAccountClicked,
                    onPositive = presenter::onDeleteUserConfirmed,
                ),
                tag,
            )
            transaction.commit()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileDeleteAccountBinding {
        // attachToParent is false because the fragment host adds the returned root view to the
        // container itself.
        return ProfileDeleteAccountBinding.inflate(inflater, container, false)
    }

    internal companion object {
        /**
         * Takes no arguments, so creating the fragment carries no bundle state.
         */
        fun newInstance() = DeleteAccountFragment()
    }
}
