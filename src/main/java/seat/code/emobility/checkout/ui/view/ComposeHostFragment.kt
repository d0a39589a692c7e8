/*
 * Hosts Compose content inside a fragment. onCreateView returns a ComposeView whose content is the
 * lambda from SubscriptionsComposables, and its composition is disposed when the view tree's
 * lifecycle is destroyed, not when the view is detached.
 */
package seat.code.emobility.checkout.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import checkout.ui.composables.SubscriptionsComposables

class ComposeHostFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent(SubscriptionsComposables.getLambda())
    }

    companion object {
        fun newInstance() = ComposeHostFragment()
    }
}
