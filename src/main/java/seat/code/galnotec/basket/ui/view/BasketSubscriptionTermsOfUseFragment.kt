/*
 * Hosts BasketSubscriptionTermsOfUseScreen in a ComposeView, passing it a
 * BasketSubscriptionTermsOfUseViewModel resolved through Kodein from the container AppDiHolder
 * holds.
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
import app.basket.viewmodel.BasketSubscriptionTermsOfUseViewModel
import basket.ui.subscription.BasketSubscriptionTermsOfUseScreen
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.viewmodel.viewModel

/** The subscription's terms of use, drawn only while the basket's subscription has them: a host of its composable. */
class BasketSubscriptionTermsOfUseFragment : Fragment(), DIAware {

    companion object {
        fun newInstance() = BasketSubscriptionTermsOfUseFragment()
    }

    /**
     * Read lazily, so the container is fetched from AppDiHolder only once the viewModel delegate
     * needs it.
     */
    override val di: DI by lazy { AppDiHolder.instance().di }
    private val viewModel: BasketSubscriptionTermsOfUseViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the content
            // goes away with the view and not merely on detaching from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { BasketSubscriptionTermsOfUseScreen(viewModel) }
        }
}
