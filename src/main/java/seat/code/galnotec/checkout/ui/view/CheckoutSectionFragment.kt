/*
 * Supplies the credits section of the checkout screen as a ComposeView. CheckoutActivity creates
 * it through newInstance() and places it in its credits container.
 */
package seat.code.galnotec.checkout.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import checkout.ui.composables.CreditsBalanceComposables

/**
 * Hosts the credits section of the checkout screen.
 */
internal class CheckoutSectionFragment : Fragment() {

    companion object {
        fun newInstance(): CheckoutSectionFragment =
            CheckoutSectionFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // getLambda() returns a composable lambda, and the trailing () invokes it as the
            // content. The composition is disposed when the fragment's view lifecycle is
            // destroyed.
            setContent { CreditsBalanceComposables.getLambda()() }
        }
    }
}
