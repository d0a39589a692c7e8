/*
 * Shows the mandatory app update Compose screen inside an activity. The activity takes its DI
 * container from the app module, resolves the view model from it, and passes that view model to
 * the screen composable.
 */
package seat.code.galnotec.appupdate.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import injection.getAppModule
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.viewmodel.viewModel
import appupdate2.MandatoryAppUpdateScreen as mandatoryAppUpdateScreen
import appupdate.viewmodel.MandatoryAppUpdateViewModel

class MandatoryAppUpdateActivity : AppCompatActivity(), DIAware {
    /**
     * The container is built lazily, on its first access, which comes when a DI-backed delegate
     * first needs it.
     */
    override val di: DI by lazy { getAppModule().di }

    // Resolved from the DI container through a ViewModel factory
    private val viewModel: MandatoryAppUpdateViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComposeView(this).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed,
            // instead of when the view is detached from its window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                mandatoryAppUpdateScreen(viewModel)
            }
        })
    }
}
