package networkerror

import app.ui.lifecycle.LifecycleOwnerContract
import presentation.LifecyclePresenter

/**
 * Relays a retry tap back to whichever view is currently attached.
 */
class NetworkErrorPresenter : LifecyclePresenter<NetworkErrorPresenter.View2>() {

  interface View2 : LifecycleOwnerContract {

    fun onRetry()
  }

  fun retry() {
    // Safe call: with no attached view, nothing happens.
    view?.onRetry()
  }
}
