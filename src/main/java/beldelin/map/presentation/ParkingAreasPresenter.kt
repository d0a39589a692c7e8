/*
 * Loads parking areas and shows the ones that fit the current vehicle group on an attached view.
 * The first time a view attaches, two background collectors start. Session changes reload the
 * areas, but only once start has been called. Main-state events re-filter the cached list by the
 * event's vehicle group. Both paths share the areas cache, which is replaced only by a successful
 * load.
 */
package beldelin.map.presentation

import app.domain.usecase.CollectMainStateWithServiceUseCase
import app.extensions.containsElement
import app.extensions.isNullOrEmpty
import app.mobility.BookingEvent
import app.model.isSharingService
import app.ui.lifecycle.LifecycleOwnerContract
import area.model.Area
import area.model.Areas as AreaList
import auth.usecase.ObserveSessionUseCase
import parking.ParkingAreasUseCase
import presentation.LifecyclePresenter
import logging.Logger
import result.Result2 as Result

class ParkingAreasPresenter(
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val collectMainStateWithServiceUseCase: CollectMainStateWithServiceUseCase,
    private val getAreasUseCase: ParkingAreasUseCase
) : LifecyclePresenter<ParkingAreasPresenter.View>() {

    interface View : LifecycleOwnerContract {
        fun showAreas(areas: List<Area>)

        fun showEmptyState()
    }

    /**
     * Set to true by start; until then, session emissions do not trigger a reload.
     */
    private var active = false

    /**
     * Holds the last successful load and starts empty, so the first start call fetches.
     */
    private var areas = AreaList(listOf())

    fun start() {
        active = true
        // Skips the fetch when areas are already cached, so repeated start calls do not reload.
        if (areas.areas.isEmpty()) {
            getAreas()
        }
    }

    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) {
            subscribeToSelectedUserServiceChanges()
            subscribeToMainState()
        }
    }

    private fun filterAndRenderAreas(vehicleGroupId: String? = null) {
        perform {
            val filteredAreas = areas.areas.filter {
                it.vehicleGroupIds.containsElement(vehicleGroupId)
            }.toMutableList()
            // Fall back to areas that are not restricted to any vehicle group
            if (filteredAreas.isEmpty()) {
                // filteredAreas is kept mutable so filterTo can append to it. For example, if the
                // group matched neither A with groups g1 nor C with no groups, only C is added
                // here.
                areas.areas.filterTo(filteredAreas) { it.vehicleGroupIds.isNullOrEmpty() }
            }
            // When both passes find nothing, the view gets showEmptyState and then showAreas with
            // the empty list.
            if (filteredAreas.isEmpty()) view?.showEmptyState()
            view?.showAreas(filteredAreas)
        }
    }

    private fun getAreas() {
        perform {
            when (val result = getAreasUseCase.invoke()) {
                is Result.Success -> {
                    // Replaces the cache before filtering so the render reads the new list,
                    // rendered with no vehicle group.
                    areas = result.value
                    filterAndRenderAreas()
                }
                is Result.Failure -> {
                    // On failure the previous cache is kept, so later events can still render
                    // previously loaded areas.
                    Logger.e("Error getting parking areas: ${result.error}")
                    view?.showEmptyState()
                }
            }
        }
    }

    private fun subscribeToMainState() {
        launchBackground {
            collectMainStateWithServiceUseCase.execute { stateEvent, selectedService ->
                when {
                    // Events for a service that is not a sharing service leave the current
                    // rendering unchanged.
                    !selectedService.isSharingService() -> return@execute
                    stateEvent is BookingEvent.MobilityOptionsDetail -> {
                        filterAndRenderAreas(stateEvent.vehicleGroupId)
                    }
                    stateEvent is BookingEvent.TripActivated -> {
                        filterAndRenderAreas(stateEvent.vehicleGroupId)
                    }
                    stateEvent is BookingEvent.TripPaused -> {
                        filterAndRenderAreas(stateEvent.vehicleGroupId)
                    }
                    stateEvent is BookingEvent.ReservationReady -> {
                        filterAndRenderAreas(stateEvent.vehicleGroupId)
                    }
                    else -> filterAndRenderAreas()
                }
            }
        }
    }

    private fun subscribeToSelectedUserServiceChanges() {
        launchBackground {
            selectedUserServiceStreamUseCase.observeSession()
                .collect {
                    // Reloads on each session emission after start; before that, start itself
                    // fetches if the cache is empty.
                    if (active) {
                        getAreas()
                    }
                }
        }
    }
}
