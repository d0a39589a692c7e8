/*
 * Acts as the view for two presenters on the launch screen, attaching both in initViews and then
 * carrying out their callbacks. A deep-link command goes through the injected navigate function,
 * project entry opens ProjectSelectorActivity for a result, and close finishes the host activity.
 * Network and missing-profile errors appear as non-cancelable child dialogs whose dismissal hands
 * control back to the launcher presenter.
 */
package seat.code.galnotec.splash.view

import android.content.Context
import android.os.Bundle
import androidx.activity.result.ActivityResult
import app.base.BaseLayoutFragment
import common.createIntent
import extensions.tagOf
import app.result.contract.IntentResultContract
import deeplink.DeepLinkRequest
import app.dialog.MessageDialogFragment
import splash.presentation.LauncherPresenter
import org.kodein.di.instance
import app.projectselector.MultiProjectPresenter
import seat.code.galnotec.projectselector.ui.view.ProjectSelectorActivity
import splash.R
import app.di15.DiModule.module as splashDI
import app.ui.util.finishHostActivity

internal class LauncherFragment : BaseLayoutFragment(R.layout.fragment_launcher),
    LauncherPresenter.LauncherView,
    MultiProjectPresenter.MultiProjectView {
    private val multiProjectPresenter: MultiProjectPresenter by splashDI.instance()

    private val launcherPresenter: LauncherPresenter by splashDI.instance()

    /**
     * Injected navigation function that takes the current context, which can be null, and a
     * builder turning a string into a DeepLinkRequest.
     */
    private val navigate: (Context?, (String) -> DeepLinkRequest) -> Unit by splashDI.instance()

    /**
     * Registered in a property initializer so the launcher exists before the fragment starts, as
     * registerForActivityResult requires.
     */
    private val projectSelectorLauncher =
        registerForActivityResult(IntentResultContract()) { result -> handleProjectSelectorResult(result) }

    companion object {
        fun newInstance() = LauncherFragment()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The flag is true only on a fresh creation, not on restore from saved state; the
        // multi-project presenter is attached first.
        multiProjectPresenter.attach(this, savedInstanceState == null)
        launcherPresenter.attach(this, savedInstanceState == null)
    }

    override fun executeCommand(command: (String) -> DeepLinkRequest) {
        navigate(context, command)

        // Switch without a transition animation
        activity?.overridePendingTransition(0, 0)
    }


    override fun navigateToProjectCodeEntry() {
        // Nothing launches when the fragment has no context or when createIntent returns null.
        context?.let {
            createIntent(it, ProjectSelectorActivity::class.java)
                ?.let(projectSelectorLauncher::launch)
        }
    }

    /**
     * Going to login restarts configuration preparation instead of opening a screen here.
     */
    override fun navigateToLogin() {
        launcherPresenter.onPrepareAppConfiguration()
    }

    override fun showNoConnection() {
        // Skipped when not added, since the child fragment manager is usable only while attached;
        // dismissing the dialog retries configuration preparation.
        if (isAdded) {
            val tag = tagOf(MessageDialogFragment::class)
            val transaction = this.childFragmentManager.beginTransaction()
            transaction
                .add(MessageDialogFragment.create(
                    icon = R.drawable.ic_dialog_error,
                    iconTint = R.color.dialog_icon_tint,
                    title = this.getString(R.string.core_network_error_title),
                    subtitle = this.getString(R.string.core_network_error_subtitle),
                    action = this.getString(R.string.core_network_error_button),
                    isCancelable = false,
                    onDismiss = { launcherPresenter.onPrepareAppConfiguration() }
                ),
                    tag
                )
            transaction.commit()
        }
    }

    override fun close() {
        finishHostActivity()
    }

    private fun handleProjectSelectorResult(result: ActivityResult) {
        // Only result code 412 retries configuration preparation; any other result from the
        // project selector is ignored.
        if (result.resultCode == 412) {
            launcherPresenter.onPrepareAppConfiguration()
        }
    }

    override fun showProfileMissingDialog() {
        // Same guard as showNoConnection; this dialog has no subtitle, and its dismissal goes to
        // the presenter's missing-profile handler.
        if(isAdded) {
            val tag = tagOf(MessageDialogFragment::class)
            val transaction = this.childFragmentManager.beginTransaction()
            transaction
                .add(MessageDialogFragment.create(
                        icon = R.drawable.ic_dialog_error,
                        iconTint = R.color.dialog_icon_tint,
                        title = this.getString(R.string.profile_dont_exist_error_title),
                        action = this.getString(R.string.general_dialog_button_understood),
                        isCancelable = false,
                        onDismiss = launcherPresenter::onDismissProfileDoesNotExistDialog
                    ),
                    tag
                )
            transaction.commit()
        }
    }
}
