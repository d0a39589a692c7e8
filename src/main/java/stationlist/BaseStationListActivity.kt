package stationlist

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import stationlist.ui.composable.StationListScreen
import stops.StopKind

/** Shows the station list of [stopKind]; a choice sets the main state and closes the screen. */
abstract class BaseStationListActivity : AppCompatActivity() {

    abstract val stopKind: StopKind

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { StationListScreen(stopKind) }
    }
}
