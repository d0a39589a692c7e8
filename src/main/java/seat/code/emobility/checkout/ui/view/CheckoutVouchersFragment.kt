/*
 * Shows the checkout vouchers Compose screen inside a fragment, passing it a view model and a
 * navigator function, both resolved through Kodein. The DI container is taken lazily from the app
 * module, and the view model comes from the Kodein AndroidX viewModel delegate.
 */
package seat.code.emobility.checkout.ui.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.checkout.AppModule
import app.checkout.composable.checkoutVouchersScreen
import checkout.viewmodel.CheckoutVouchersViewModel
import deeplink.DeepLinkRequest
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.viewmodel.viewModel
import org.kodein.di.instance

class CheckoutVouchersFragment : Fragment(), DIAware {

    override val di: DI by lazy { AppModule.appModule.di }
    private val viewModel: CheckoutVouchersViewModel by viewModel()
    /**
     * The navigator takes a Context and a function that builds a DeepLinkRequest from a String;
     * the fragment hands it straight to the screen.
     */
    private val navigator: (Context, (String) -> DeepLinkRequest) -> Unit by AppModule.appModule.instance()

    companion object {
        fun create() = CheckoutVouchersFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so the
            // composition does not outlive the view while the fragment waits on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                checkoutVouchersScreen(
                    viewModel = viewModel,
                    navigator = navigator
                )
            }
        }
    }
}
