/*
 * Shows the PelnoLorScreen composable for a station whose id is taken from the stationId query
 * parameter of the launching intent's data URI.
 */
package seat.code.galnotec.pelnolor.ui.view

import pelnolor.PelnoLorScreen
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

class PelnoLorActivity : AppCompatActivity(){

    /**
     * Throws IllegalArgumentException with the given message if the intent, its data or the
     * parameter is missing; a query of stationId=42 yields "42".
     */
    private fun readStationId(): String {
        return requireNotNull(
            intent?.data
                ?.getQueryParameter("stationId")
        ) { "The station id argument must not be null." }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val composeView = ComposeView(this)
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Evaluated inside the content lambda, so a missing id fails when composition runs,
            // not when setContent is called.
            PelnoLorScreen(readStationId())
        }
        setContentView(composeView)
    }
}
