/*
 * Actions to initialise estimates for a vehicle group and model, confirm a booking estimate, or
 * reset.
 */
package booking.state

sealed interface EstimatesAction {
    data class OnInitialized(val vehicleGroupId: String, val model: String) : EstimatesAction

    data class OnConfirmBookingEstimatesRequested(val vehicleGroupId: String, val hasDeposit: Boolean) : EstimatesAction

    object ResetEstimates : EstimatesAction
}
