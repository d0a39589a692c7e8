/*
 * UI states for a price estimate: loading, empty, failed, or a filled estimation with trip dates,
 * formatted prices and display flags.
 */
package booking.state

import app.state.UiState
import java.util.Date

sealed interface EstimationState : UiState {
    object Loading : EstimationState

    object Empty : EstimationState

    /**
     * Prices and titles are held as ready-made strings; deposit price, included distance and
     * details may be null.
     */
    data class Estimation(
        val startTrip: Date,
        val endTrip: Date,
        val title: String,
        val vehicleModel: String,
        val estimatedPrice: String,
        val distancePriceTitle: String,
        val distancePrice: String,
        val depositPrice: String?,
        val totalIncludedDistance: String?,
        val details: String?,
        val hasDeposit: Boolean,
        val hasToShowPricing: Boolean,
    ) : EstimationState

    object Failed : EstimationState

    companion object {
        val DEFAULT = Empty
    }
}
