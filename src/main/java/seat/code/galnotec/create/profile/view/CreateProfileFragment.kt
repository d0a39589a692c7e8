/*
 * Shows the create-profile flow as a screen that its presenter drives. initViews attaches the
 * fragment as the presenter's view, and the presenter then calls back into the show, hide,
 * navigate and close methods. showConfiguration and showUnavailable swap the form or the
 * network-error screen into one child container. Dismiss, retry and cancel actions from those
 * child screens and dialogs go back to the presenter, which decides the next state.
 */
package seat.code.galnotec.create.profile.view

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseLazyFragment
import databinding.FragmentCreateProfileBinding
import deeplink.DeepLinkRequest
import di.createProfileDi
import extensions.tagOf
import fragments.replaceFragment
import networkerror.NetworkErrorFragment
import seat.code.emobility.core.view.loading.Loading
import org.kodein.di.instance
import createprofile.presentation.CreateProfileComposerPresenter
import profile.R
import app.profile3.ProfileFieldConfiguration
import app.settings.FeatureFlags
import app.ui.util.checkFragment
import app.ui.util.finishHostActivity
import app.ui.util.showCancelDialog
import app.ui.util.showUnknownErrorDialog

class CreateProfileFragment :
    BaseLazyFragment<FragmentCreateProfileBinding>(R.layout.fragment_create_profile),
    CreateProfileComposerPresenter.View, FeatureFlags {

    private val presenter: CreateProfileComposerPresenter by createProfileDi.instance()

    /**
     * Takes the context and a command that builds a DeepLinkRequest from a string, and carries out
     * the navigation.
     */
    private val navigate: (Context?, (String) -> DeepLinkRequest) -> Unit by createProfileDi.instance()

    private val loading: Loading by createProfileDi.instance()

    override fun prepareViews() {
        with(binding) {
            // Ignores taps that come within a second of the last handled one
            var lastClickTime = 0L
            close.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // The comparison is strict, so a tap exactly 1000 ms after the last handled one is
                // dropped. With a handled tap at 5000 ms, a tap at 5600 ms is ignored and one at
                // 6100 ms reaches the presenter.
                if (elapsedRealtime - lastClickTime > 1000L) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    presenter.onClose()
                }
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The second argument is true only on a fresh start, not when the fragment is restored
        // from saved state.
        presenter.attach(this, savedInstanceState == null)
        // A form that the system recreated has no dismiss callback, so it gets the one
        // showConfiguration gives a new form.
        (childFragmentManager.findFragmentByTag(tagOf(CreateProfileFormFragment::class)) as? CreateProfileFormFragment)
            ?.onDismiss = { presenter.onDismiss() }
    }

    override fun executeCommand(command: (String) -> DeepLinkRequest) {
        // The context is null if the fragment is not attached at that moment.
        navigate(context, command)
    }

    override fun loadData() {
        checkFragment()
    }

    override fun showLoading() {
        loading.show(this)
    }

    override fun hideLoading() {
        loading.hide(this)
    }

    override fun showConfiguration(configuration: List<ProfileFieldConfiguration>) {
        // The presenter can call back after the fragment has left its host, so the child
        // transaction runs only while the fragment is added.
        if (isAdded) {
            replaceFragment(
                childFragmentManager,
                R.id.fragment_container,
                CreateProfileFormFragment.newInstance(configuration) { presenter.onDismiss() })
        }
    }

    override fun showUnavailable() {
        if (isAdded) {
            replaceFragment(
                childFragmentManager, R.id.fragment_container,
                NetworkErrorFragment.newInstance { presenter.onRetry() })
        }
    }

    override fun showError(errorMessage: String) {
        showUnknownErrorDialog(errorMessage)
    }

    override fun showRetryDialog() {
        // The lambda handed to the cancel dialog asks the presenter to present the create-profile
        // flow again.
        showCancelDialog { presenter.onPresentCreateProfile() }
    }

    override fun navigateBack() {
        showCancelDialog { presenter.onBack() }
    }

    override fun close() {
        finishHostActivity()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreateProfileBinding {
        return FragmentCreateProfileBinding.inflate(inflater, container, false)
    }

    override fun isEnabled(): Boolean {
        // Each call to this flag check also tells the presenter the screen was dismissed, and the
        // check always returns true.
        presenter.onDismiss()
        return true
    }

    companion object {
        fun newInstance() = CreateProfileFragment()
    }
}
