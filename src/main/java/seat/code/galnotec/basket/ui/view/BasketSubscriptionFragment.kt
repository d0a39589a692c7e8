/*
 * Hosts BasketSubscriptionScreen in a ComposeView and feeds it a BasketSubscriptionViewModel that
 * Kodein resolves from the container AppDiHolder holds.
 */
package seat.code.galnotec.basket.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.basket.di.AppDiHolder
import app.basket.viewmodel.BasketSubscriptionViewModel
import basket.ui.subscription.BasketSubscriptionScreen
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.viewmodel.viewModel

/** The subscription in the basket: a host of its composable. */
class BasketSubscriptionFragment : Fragment(), DIAware {

    companion object {
        fun newInstance() = BasketSubscriptionFragment()
    }

    /**
     * Lazy, so AppDiHolder is first asked for its container when the viewModel delegate resolves,
     * not when the fragment is constructed.
     */
    override val di: DI by lazy { AppDiHolder.instance().di }
    private val viewModel: BasketSubscriptionViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when this fragment's view lifecycle is destroyed, rather
            // than when the ComposeView detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { BasketSubscriptionScreen(viewModel) }
        }
}
