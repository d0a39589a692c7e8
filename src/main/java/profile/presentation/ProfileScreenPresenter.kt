/*
 * Sets up the profile screen on every attach, not only the first: it shows loading, then content
 * straight away, then shows or hides the delete action from the account deletion feature flag.
 */
package profile.presentation

import app.config.requireFeatures
import app.ui.lifecycle.LifecycleOwnerContract
import presentation.LifecyclePresenter

class ProfileScreenPresenter : LifecyclePresenter<ProfileScreenPresenter.ProfileScreenView>() {
    interface ProfileScreenView : LifecycleOwnerContract {
        fun showDeleteAction()
        fun hideDeleteAction()
        fun showLoading()
        fun showContent()
    }

    override fun onViewAttached(firstTime: Boolean) {
        getView()?.showLoading()
        getView()?.showContent()
        updateDeleteState()
    }

    private fun updateDeleteState() {
        when (requireFeatures().isAccountDeletionEnabled) {
            true -> getView()?.showDeleteAction()
            false -> getView()?.hideDeleteAction()
        }
    }
}
