/*
 * Navigation actions, as MviAction: go back, or open trip details or booking estimates, both keyed
 * by station, vehicle group and model.
 */
package catalog3

import app.state.MviAction

sealed interface NavigationEvent : MviAction {
    object NavigateBack : NavigationEvent
    data class NavigateToTripDetails(val stationId: String, val vehicleGroupId: String, val model: String) : NavigationEvent
    data class NavigateToBookingEstimates(val stationId: String, val vehicleGroupId: String, val model: String) : NavigationEvent
}
