/*
 * Drives a view that lets the user mark the station being shown as their home station. On attach,
 * the session decides whether timing is scheduled, and only then does the presenter subscribe to
 * the station-state flow. Each station from that flow becomes the current station and is compared
 * by id with the stored home station to show it as selected or unselected. Select and unselect
 * taps log an analytics event, then save or clear the stored home station in the background. The
 * current station is state shared between rendering, which writes it, and selection, which reads
 * it.
 */
package home.station.presentation

import app.analytics.Tracker
import app.analytics.events.UserTapsOnEvent
import app.booking3.StationSelection
import app.booking3.VehicleStation
import app.model.isScheduledService
import app.offline.SessionStorage
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import app.vehicle.mapper.toHomeStationStorage as asHomeStationStorage
import auth.usecase.ObserveSessionUseCase as SelectedUserServiceStreamUseCase
import kotlinx.coroutines.Job
import home.station.usecase.GetStationStateFlowUseCase
import presentation.LifecyclePresenter
import seat.code.galnotec.storage.model.HomeStationStorage

class HomeStationPresenter(
    private val getStationStateFlowUseCase: GetStationStateFlowUseCase,
    private val selectedUserServiceStreamUseCase: SelectedUserServiceStreamUseCase,
    private val sessionPreferences: SessionStorage,
    private val tracker: Tracker
) : LifecyclePresenter<HomeStationPresenter.HomeStationView>() {
    /**
     * Assigned only in renderHomeStation, so a select tap must come after at least one station has
     * been rendered or reading this lateinit throws.
     */
    private lateinit var currentStation: VehicleStation

    interface HomeStationView : LifecycleOwnerContract {
        fun showStationSelected()
        fun showStationUnselected()
        fun showScheduledTiming()
        fun showTimingNotScheduled()
    }

    fun onHomeStationSelected() = perform {
        app.analytics.Analytics.track(
            UserTapsOnEvent(
                EVENT_CATEGORY_SELECT_STATION, EVENT_ACTION_SELECT_HOME_STATION
            ), tracker
        )
        launchBackground { sessionPreferences.saveHomeStation(currentStation.asHomeStationStorage()) }
    }

    fun onHomeStationUnselected() = perform {
        app.analytics.Analytics.track(
            UserTapsOnEvent(
                EVENT_CATEGORY_SELECT_STATION, EVENT_ACTION_UNSELECT_HOME_STATION
            ), tracker
        )
        launchBackground { sessionPreferences.clearHomeStation() }
    }

    override fun onViewAttached(firstTime: Boolean) {
        perform {
            // Only scheduled services subscribe, so for other sessions no station is ever rendered
            // and currentStation stays unassigned.
            if (isScheduledTimingType()) {
                view?.showScheduledTiming()
                subscribeToStationState()
            } else {
                view?.showTimingNotScheduled()
            }
        }
    }

    private suspend fun getHomeStation(): HomeStationStorage? {
        return await { sessionPreferences.homeStation }
    }

    private suspend fun isScheduledTimingType(): Boolean {
        return await {
            // Reads the session's current value once rather than collecting it, so a later session
            // change does not switch the timing view.
            val session = selectedUserServiceStreamUseCase.observeSession().value
            return@await session.isScheduledService()
        }
    }

    private fun renderHomeStation(station: VehicleStation) {
        perform {
            currentStation = station

            // A missing stored home station gives null here, which never equals the id, so the
            // view shows unselected.
            if (getHomeStation()?.id == station.id) {
                view?.showStationSelected()
            } else {
                view?.showStationUnselected()
            }
        }
    }

    private fun subscribeToStationState(): Job = launchBackground {
        getStationStateFlowUseCase.execute().collect { state ->
            when (state) {
                is StationSelection.VehicleSelection -> {
                    renderHomeStation(state.station)
                }
                is StationSelection.StationDetails -> {
                    renderHomeStation(state.station)
                }
                is StationSelection.None -> {
                    // None does not call renderHomeStation, so the previously rendered station
                    // stays current and the view is not changed here.
                    checkReceiver()
                }
            }
        }
    }

    companion object {
        private const val EVENT_CATEGORY_SELECT_STATION = "Station selected"
        private const val EVENT_ACTION_SELECT_HOME_STATION = "Select Home Station"
        private const val EVENT_ACTION_UNSELECT_HOME_STATION = "Unselect Home Station"
    }
}
