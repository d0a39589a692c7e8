/*
 * Turns catalog events into screen state and one-off navigation events, with each event handled in
 * its own coroutine on the view model's scope. A load request fetches booking dates, then trips
 * for that station, then a pricing flag; any failure or an empty trip list ends in Failure,
 * otherwise Success. A tapped item picks its destination from the current session.
 */
package catalog.viewmodel

import androidx.lifecycle.viewModelScope
import app.domain.usecase.RepositoryValueUseCase as GetBookingDatesUseCase
import logging.Logger
import app.state.BaseViewModel2 as BaseViewModel
import booking.usecase2.HasToShowPricingUseCase
import app.trips.TripListUseCase
import arrow.core.raise.either
import auth.usecase.ObserveSessionUseCase
import catalog2.CatalogItem
import catalog3.CatalogEvent
import catalog3.CatalogState
import catalog3.NavigationEvent
import kotlinx.coroutines.launch

internal class CatalogViewModel(
    private val getBookingDatesUseCase: GetBookingDatesUseCase,
    private val getCatalogUseCase: TripListUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val hasToShowPricingUseCase: HasToShowPricingUseCase,
    initialState: CatalogState = CatalogState.Loading,
) : BaseViewModel<CatalogEvent, CatalogState, NavigationEvent>(initialState) {

    override fun handleEvent(event: CatalogEvent) {
        viewModelScope.launch {
            when (event) {
                is CatalogEvent.LoadCatalogRequested -> updateCatalog(event.stationId)
                // Retry does not reload the catalog; it only emits a back navigation.
                CatalogEvent.CatalogRetry -> deselect()
                is CatalogEvent.OnCatalogItemTapped ->
                    selectVehicle(event.stationId, event.vehicleGroupId, event.model)
            }
        }
    }

    /**
     * The destination depends on the session flag at tap time, not on the pricing flag stored in
     * Success state.
     */
    private fun selectVehicle(stationId: String, vehicleGroupId: String, model: String) {
        sendSingleEvent(
            if (shouldShowPricing()) NavigationEvent.NavigateToTripDetails(
                stationId = stationId,
                vehicleGroupId = vehicleGroupId,
                model = model,
            ) else NavigationEvent.NavigateToBookingEstimates(
                stationId = stationId,
                vehicleGroupId = vehicleGroupId,
                model = model,
            ),
        )
    }

    private fun deselect() {
        sendSingleEvent(NavigationEvent.NavigateBack)
    }

    /**
     * Reads the session's current value once; with no session, or a null flag, this yields false
     * and the tap goes to booking estimates.
     */
    private fun shouldShowPricing(): Boolean =
        selectedUserServiceStreamUseCase.observeSession().value?.bookingRequiresTripDetails ?: false

    private suspend fun updateCatalog(stationId: String) {
        // Each bind stops the block at the first Left, so later use cases are not called; the Left
        // value of any type is logged in ifLeft.
        either<Any?, CatalogData> {
            val bookingDates = getBookingDatesUseCase.getValue().bind()
            // Needs the dates from the previous step, so the order of these calls cannot change.
            val catalog = getCatalogUseCase.fetchTrips(
                bookingDates.startDate,
                bookingDates.endDate,
                stationId,
            ).bind()
            val hasToShowPricing = hasToShowPricingUseCase().bind()
            CatalogData(catalog, hasToShowPricing)
        }.fold(
            ifLeft = { error ->
                Logger.error("Error loading catalog. Error: $error")
                updateUiState { CatalogState.Failure }
            },
            ifRight = { catalogData ->
                // An empty catalog is shown the same way as a failed load
                if (catalogData.catalogSize > 0) {
                    updateUiState { CatalogState.Success(catalogData.catalog, catalogData.hasToShowPricing) }
                } else {
                    updateUiState { CatalogState.Failure }
                }
            },
        )
    }

    private data class CatalogData(
        val catalog: List<CatalogItem>,
        val hasToShowPricing: Boolean,
    ) {
        /**
         * Computed once when the data is built.
         */
        val catalogSize = catalog.size
    }
}
