/*
 * Shows one subscription's detail as Compose content. The subscription id comes from the launching
 * intent's data URI. The view model is resolved through a Kodein container taken from
 * SubscriptionsDi. The container is fetched lazily on first access of di.
 */
package seat.code.galnotec.subscriptions.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import galnotec.subscriptions.composable.SubscriptionDetailScreen
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.viewmodel.viewModel
import subscriptions.di.SubscriptionsDi
import subscriptions.ui.viewmodel.SubscriptionDetailViewModel

class SubscriptionDetailActivity : AppCompatActivity(), DIAware {

    override val di: DI by lazy(GlobalDiProvider)

    private val viewModel: SubscriptionDetailViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val composeView = ComposeView(this)
        composeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, not when the
            // view leaves the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The id is read inside composition, so a missing id throws on first composition,
                // not at setContent.
                SubscriptionDetailScreen(viewModel, readSubscriptionId())
            }
        }
        setContentView(composeView)
    }

    /**
     * For a data URI with ?subscriptionId=42 this returns "42"; a missing URI or parameter throws
     * IllegalArgumentException.
     */
    private fun readSubscriptionId(): String {
        val subscriptionIdUri = intent.data
        val subscriptionId = subscriptionIdUri?.
        getQueryParameter(
            "subscriptionId"
        )
        return subscriptionId
            ?: throw IllegalArgumentException(
                "The subscription id argument must not be null."
            )
    }

    /**
     * Serves as the lazy initializer for di and returns the di of whatever getInstance yields.
     */
    private object GlobalDiProvider : () -> DI {
        override fun invoke(): DI {
            return SubscriptionsDi
                .getInstance().di
        }
    }
}
