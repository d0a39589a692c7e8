/*
 * Shows CheckoutWidgetScreen inside a ComposeView that is created anew on each onCreateView.
 */
package seat.code.galnotec.checkout.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.checkout.composable.CheckoutWidgetScreen

/**
 * Hosts the checkout widget screen in a ComposeView.
 */
internal class CheckoutWidgetFragment : Fragment() {

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // For a fragment, the view tree's lifecycle owner is the view lifecycle. The
            // composition is therefore disposed when the view is destroyed, even if the fragment
            // itself lives on.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                CheckoutWidgetScreen()
            }
        }
    }
}
