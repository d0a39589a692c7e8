/*
 * Hosts a Compose date screen limited by a minimum and a maximum time in milliseconds, both parsed
 * from query parameters of the intent's data URI. The view model is resolved from the Kodein
 * module and handed to the screen along with the two limits.
 */
package seat.code.galnotec.ixrotro.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.di32.getModule
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import velvino.TimeIxroTroViewModel
import ixrotro.ui.composable.TimeIxroTroScreen

class TimeIxroTroActivity : AppCompatActivity(), DIAware {

    override val di: DI by lazy { getModule().di }

    private val viewModel: TimeIxroTroViewModel by getModule().instance()

    /**
     * A non-numeric value makes toLong throw NumberFormatException, and an absent value throws
     * IllegalArgumentException.
     */
    private val maxDateMillis: Long
        get() = intent?.data?.getQueryParameter("ixroTroMaxDate")?.toLong() ?: throw IllegalArgumentException("The maxDateMillis argument must not be null.")

    private val minDateMillis: Long
        get() = intent?.data?.getQueryParameter("ixroTroMinDate")?.toLong() ?: throw IllegalArgumentException("The minDateMillis argument must not be null.")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            ComposeView(this).apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                // Both limits are read inside the content lambda, so a bad URI fails when the
                // screen is composed, not when the activity is created.
                setContent { TimeIxroTroScreen(viewModel, minDateMillis, maxDateMillis) }
            }
        )
    }
}
