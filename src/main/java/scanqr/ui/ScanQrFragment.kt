/*
 * Fragment that hosts the scan QR screen in a Compose view.
 */
package scanqr.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

class ScanQrFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so it
            // does not outlive the fragment view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { scanqr.ScanQrComposable() }
        }
    }

    companion object ScanQrFragmentFactory {

        /**
         * Creates the fragment with no arguments bundle.
         */
        fun newInstance(): ScanQrFragment {
            return ScanQrFragment()
        }
    }
}
