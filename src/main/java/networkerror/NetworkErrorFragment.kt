/*
 * Shows a network-error screen whose reload button asks the presenter to retry, and the presenter
 * answers through onRetry, which runs the callback given to newInstance. The presenter is attached
 * in initViews, and a tap reaches it only through the click listener set up in prepareViews.
 */
package networkerror

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingFragment
import core.R
import databinding.FragmentNetworkErrorBinding
import app.core.di.appDi
import org.kodein.di.instance

class NetworkErrorFragment : BaseBindingFragment<FragmentNetworkErrorBinding>(R.layout.fragment_network_error),
  NetworkErrorPresenter.View2 {

  private var retryCallback: (() -> Unit)? = null

  /**
   * Resolved lazily by type from appDi on first use, not at construction.
   */
  private val presenter: NetworkErrorPresenter by appDi.instance()

  companion object {

    fun newInstance(onRetry: (() -> Unit)?) = NetworkErrorFragment().apply {
      retryCallback = onRetry
    }
  }

  override fun prepareViews() {
    binding.reload.setOnClickListener(object : View.OnClickListener {
      // Shared across taps of this one listener; it updates only when a tap is accepted.
      private var lastClickTime: Long = 0L

      // Ignores repeated taps within one second.
      override fun onClick(v: View?) {
        // Example: a tap at 5000 ms stores 5000, a tap at 5800 is ignored (800 is not above 1000),
        // and a tap at 6100 passes.
        if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
          lastClickTime = SystemClock.elapsedRealtime()
          presenter.retry()
        }
      }
    })
  }

  override fun initViews(savedInstanceState: Bundle?) {
    // The second argument is true only on a fresh creation and false when the screen is restored
    // from saved state.
    presenter.attach(this, savedInstanceState == null)
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
    FragmentNetworkErrorBinding.inflate(inflater, container, false)

  /**
   * Reached via presenter.retry; does nothing when no callback was supplied.
   */
  override fun onRetry() {
    retryCallback?.invoke()
  }
}
