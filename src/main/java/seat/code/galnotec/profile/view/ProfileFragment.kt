/*
 * Profile screen driven by ProfileComposerPresenter. initViews attaches the view, and every
 * onVisible asks the presenter for a fresh profile. The presenter answers through the show
 * methods, which swap a child fragment into profile_container, set the collapsing toolbar title,
 * toggle the shared loading indicator or open a dialog. Closing, whether from the toolbar arrow or
 * a BackPressHandler check, also goes to the presenter, which can call close to finish the host
 * activity.
 */
package seat.code.galnotec.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.settings.FeatureFlags as BackPressHandler
import app.base.BaseLazyFragment
import databinding.FragmentProfileBinding
import app.di11.AppDi
import app.dialog.MessageDialogFragment
import extensions.tagOf as fragmentTag
import fragments.replaceFragment
import seat.code.emobility.core.view.loading.Loading
import app.profile.Profile
import org.kodein.di.instance
import profile.presentation.ProfileComposerPresenter
import resources.R
import app.ui.util.checkFragment
import app.ui.util.finishHostActivity

class ProfileFragment : BaseLazyFragment<FragmentProfileBinding>(R.layout.fragment_profile), ProfileComposerPresenter.ProfileComposerView, BackPressHandler {

    companion object {

        fun create(): ProfileFragment = ProfileFragment()

    }

    private val presenter: ProfileComposerPresenter by AppDi.di.instance()
    private val loading: Loading by AppDi.di.instance()

    private fun showProfileContent(profile: Profile) {
        // Child fragment transactions need an attached fragment, so a result that arrives after
        // detachment is dropped.
        if (isAdded) {
            replaceFragment(childFragmentManager, R.id.profile_container, ProfileContentFragment.create(profile))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileBinding {
        return FragmentProfileBinding.inflate(inflater, container, false)
    }

    override fun prepareViews() {
        binding.toolbar.setNavigationOnClickListener(::onBackClicked)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        presenter.attach(this, savedInstanceState == null)
    }

    // The profile is loaded each time the screen becomes visible, in onVisible.
    override fun loadData() {}

    override fun onVisible() {
        // This runs on every return to the screen rather than once, so the profile is requested
        // again each time.
        presenter.onUpdateProfile()
    }

    override fun showProfileDetails(profile: Profile) {
        showProfileContent(profile)
    }

    override fun showGenericError() {
        if (isAdded) {
            replaceFragment(childFragmentManager, R.id.profile_container, DeleteAccountFragment.newInstance())
        }
    }

    override fun showLoading() = loading.show(this)

    override fun hideLoading() = loading.hide(this)

    fun ensureFragment() {
        checkFragment()
    }

    override fun isEnabled(): Boolean {
        // Each call reports a close request to the presenter before returning true, so every check
        // counts as a request.
        presenter.onProfileScreenClosedRequested()
        return true
    }

    override fun close() {
        finishHostActivity()
    }

    override fun showFullName(fullName: String) = binding.collapsingToolbar.setTitle(fullName)

    override fun showProfileDoesNotExist() {
        if (isAdded) {
            val tag = fragmentTag(MessageDialogFragment::class)
            val transaction = childFragmentManager.beginTransaction()
            // The dialog is not cancelable, and its dismissal is forwarded to the presenter, which
            // decides what follows.
            val messageDialog = MessageDialogFragment.create(
                icon = R.drawable.ic_error,
                iconTint = R.color.error_dialog_icon_tint,
                title = getString(R.string.profile_dont_exist_error_title),
                action = getString(R.string.general_dialog_button_understood),
                isCancelable = false,
                onDismiss = presenter::onDismissProfileDoesNotExistDialog
            )
            transaction.add(messageDialog, tag)
            transaction.commit()
        }
    }

    /**
     * On a load failure the toolbar shows the generic profile title instead of a full name.
     */
    override fun showProfileLoadError() = binding.collapsingToolbar.setTitle(getString(R.string.profile_title))

    private fun onBackClicked(view: View) = presenter.onCloseClicked()

}
