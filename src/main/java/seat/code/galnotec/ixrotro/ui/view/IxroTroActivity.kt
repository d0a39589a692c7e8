/*
 * Shows a Compose screen for one station, taking the station id from the "stationId" query
 * parameter of the launching intent's data URI, and disposes the composition when the view tree's
 * lifecycle is destroyed.
 */
package seat.code.galnotec.ixrotro.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import ixrotro.ui.composable.IxroTroScreen

class IxroTroActivity : AppCompatActivity() {

    /**
     * Read again from the intent on each access; a missing intent, data URI or parameter throws
     * IllegalArgumentException rather than giving null.
     */
    private val stationId: String
        get() = intent?.data?.getQueryParameter("stationId") ?: throw IllegalArgumentException("The station id argument must not be null.")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            ComposeView(this).apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent { IxroTroScreen(stationId = stationId) }
            }
        )
    }
}
