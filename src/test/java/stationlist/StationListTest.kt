package stationlist

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.Fragment
import app.R
import app.di17.appModule
import app.di8.appDi
import app.mobility.AnonymousToken
import app.mobility.BookingEvent
import app.repository.AnonymousTokenRepository
import app.repository.BookingStateRepository
import app.stationdetail.StationDetailFragment
import app.stationlist.StationListViewModel
import app.stationlist.state.StationListError
import app.stationlist.state.StationListEvent
import brarelio.ReservationSheetTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import seat.code.emobility.realtime.service.BookingPollingService
import seat.code.galnotec.root.view.MainServiceActivity
import seat.code.galnotec.stationslist.ui.view.StationListActivity
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.runMainLooperUntil
import standin.semanticsNodes
import standin.semanticsTexts
import stops.StopKind

/**
 * Station list in the real Application against the backend stand-in: a station tapped in the list, with the
 * map stopped behind it, closes it and the map shows the station's sheet when it comes back; when the backend gives no
 * answer (it fails on a station it can't write) the list (container `app.di17.appModule`) shows the load error.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class StationListTest {

    private fun viewModel(): StationListViewModel {
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", "Demo"))
        return appModule.direct.instance<StationListViewModel>().apply { handleEvent(StationListEvent.OnRefreshed(StopKind.STATION)) }
    }

    private fun StationListViewModel.loaded() = runMainLooperUntil(state = { "${state.value}" }) { !state.value.isLoading }

    @Test
    fun aStationChosenInTheListIsShownOnTheMap() {
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", "Demo"))
        // The map, whose booking polling leaves the start's Idle for Empty, from which a station can be chosen.
        val mapScreen = Robolectric.buildActivity(MainServiceActivity::class.java).setup()
        val map = mapScreen.get()
        val states = appDi.direct.instance<BookingStateRepository>()
        val polling = Robolectric.buildService(BookingPollingService::class.java).create().startCommand(0, 1)
        runMainLooperUntil(state = { "state: ${states.stateFlow.value}" }) { states.stateFlow.value == BookingEvent.Empty }
        // The list's button opens the list over the map, which is stopped behind it as on a phone; the person taps the
        // station's row.
        mapScreen.pause().stop()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("seat://station-list")).setPackage(map.packageName)
        val list = Robolectric.buildActivity(StationListActivity::class.java, link).setup().get()
        var row: SemanticsNode? = null
        runMainLooperUntil(frames = true) {
            row = semanticsNodes(list.window.decorView).firstOrNull { SemanticsActions.OnClick in it.config && "Central Station" in semanticsTexts(it) }
            row != null
        }
        row!!.config[SemanticsActions.OnClick].action!!()
        runMainLooperUntil { list.isFinishing }
        mapScreen.restart().resume()
        // Back on the map, it shows the station's sheet, fetched by the id that the list set.
        runMainLooperUntil(state = { "state: ${states.stateFlow.value}" }) {
            fragments(map.supportFragmentManager.fragments).filterIsInstance<StationDetailFragment>().firstOrNull()
                ?.view?.findViewById<TextView>(R.id.station_name)?.text?.toString() == "Central Station"
        }
        polling.destroy()
    }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    @Test
    fun noAnswerShowsTheLoadError() {
        val stations = SharedBackend.instance.map.stations
        val unknown = standin.backend.MapRoutes.Station("st-x", "car-stations", "Pier", Double.NaN, 2.18, 2, emptyList())
        stations += unknown
        try {
            val viewModel = viewModel().apply { loaded() }
            assertEquals(StationListError.LoadFailed, viewModel.state.value.error)
        } finally {
            stations -= unknown
        }
    }
}
