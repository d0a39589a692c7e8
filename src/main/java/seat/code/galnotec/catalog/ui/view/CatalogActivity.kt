/*
 * Shows the catalog screen for one station. The activity reads the station id from the query of
 * the launching deep link and passes it into a Compose screen, which it sets as its content.
 */
package seat.code.galnotec.catalog.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import catalog.screen.CatalogScreen

internal class CatalogActivity : AppCompatActivity() {

    /**
     * Resolves the station id from the deep link data of the launching intent.
     */
    private val stationId: String
        get() = intent?.data?.getQueryParameter("catalogStationId")
            ?: throw IllegalArgumentException("The station id argument must not be null.")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val composeView = ComposeView(this).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // stationId is a getter, so the lookup runs here, during composition, and not when
                // the activity is created. The IllegalArgumentException for missing intent data or
                // a missing catalogStationId parameter is also thrown at this point.
                CatalogScreen(
                    stationId = stationId,
                )
            }
        }
        setContentView(composeView)
    }
}
