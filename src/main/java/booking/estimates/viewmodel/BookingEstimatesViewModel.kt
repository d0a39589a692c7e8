/*
 * Turns estimate screen actions into UI states and one-shot booking actions. handleEvent starts a
 * coroutine for each action. OnInitialized fetches the estimates and a pricing flag, then formats
 * them into an Estimation state. A confirm action turns that Estimation state and the current main
 * state into a CreateBooking event. Confirm can only produce CreateBooking after an initialization
 * has succeeded and left an Estimation state in place.
 */
package booking.estimates.viewmodel

import androidx.lifecycle.viewModelScope
import app.domain.usecase.ObserveMainStateUseCase
import app.mobility.BookingEvent.StationOptionsDetail
import app.mobility.VehicleType2
import app.state.BaseViewModel2 as BaseViewModel
import arrow.core.raise.either
import arrow.core.raise.ensure
import booking.pricing.BookingPriceFormatter
import booking.state.BookingAction
import booking.state.EstimatesAction
import booking.state.EstimationState
import booking.usecase2.GetBookingEstimatesUseCase
import booking.usecase2.HasToShowPricingUseCase
import booking10.BookingEstimates
import booking10.BookingEstimatesRequestSerializer
import kotlinx.coroutines.launch

class BookingEstimatesViewModel(
    private val getBookingEstimatesUseCase: GetBookingEstimatesUseCase,
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val bookingEstimatesFormatter: BookingPriceFormatter,
    private val hasToShowPricingUseCase: HasToShowPricingUseCase,
    initialState: EstimationState = EstimationState.DEFAULT,
) : BaseViewModel<EstimatesAction, EstimationState, BookingAction>(initialState) {

    /**
     * Each action runs in its own coroutine in viewModelScope, so two quick OnInitialized actions
     * can overlap, and their state updates land in the order the fetches finish.
     */
    override fun handleEvent(event: EstimatesAction) {
        viewModelScope.launch {
            when (event) {
                is EstimatesAction.OnInitialized -> {
                    // The model string is only carried through to the Estimation state for
                    // display; the fetch itself uses just the vehicle group.
                    getBookingEstimates(
                        event.vehicleGroupId,
                        event.model,
                    )
                }

                EstimatesAction.ResetEstimates -> emitLoading()
                is EstimatesAction.OnConfirmBookingEstimatesRequested -> {
                    // The vehicle group and deposit flag come from the event, not from the stored
                    // Estimation state.
                    createBookingRequest(event.vehicleGroupId, event.hasDeposit)
                }
            }
        }
    }

    private fun emitLoading() {
        sendSingleEvent((BookingAction.DismissBooking))
    }

    /**
     * The either block stops at the first failed ensure. Either failure ends in the Loading state,
     * and success goes out as a single event rather than a state change.
     */
    private fun createBookingRequest(vehicleGroup: String, hasDeposit: Boolean) {
        either<ValidationError, BookingAction.CreateBooking> {
            ensure(currentState() is EstimationState.Estimation) { ValidationError.NoEstimateError }
            // Reads one snapshot of the main state at confirm time instead of subscribing to it.
            val mainState = getMainStateStreamUseCase.getMainState().value
            ensure(mainState is StationOptionsDetail) { ValidationError.NoPricingError }
            BookingAction.CreateBooking(
                vehicleGroupId = vehicleGroup,
                stationType = VehicleType2.valueOf(mainState.stationType.name),
                reservationStart = (currentState() as EstimationState.Estimation).startTrip.time,
                reservationEnd = (currentState() as EstimationState.Estimation).endTrip.time,
                hasDeposit = hasDeposit
            )
        }.fold(
            ifLeft = { updateUiState { EstimationState.Loading } },
            ifRight = { sendSingleEvent(it) },
        )
    }

    /**
     * Sets Empty before the fetch, so any earlier estimate is cleared while the use cases run.
     */
    private suspend fun getBookingEstimates(vehicleGroup: String, model: String) {
        updateUiState { EstimationState.Empty }
        either<Any, BookingData> {
            val bookingEstimates = getBookingEstimatesUseCase(
                GetBookingEstimatesUseCase.Params(vehicleGroup)
            ).bind()
            // Only reached if the estimates call returned Right, because bind short-circuits on
            // the first Left, so a failed estimate skips the pricing check.
            val hasToShowPricing = hasToShowPricingUseCase().bind()
            BookingData(bookingEstimates, hasToShowPricing)
        }.fold(
            ifLeft = { error ->
                // Only this specific error gets its own state, everything else falls back to the generic one
                val state = if (error == BookingEstimatesRequestSerializer) {
                    EstimationState.Failed
                } else {
                    EstimationState.Loading
                }
                updateUiState { state }
            },
            ifRight = { bookingData ->
                val bookingEstimates = bookingData.bookingEstimates
                updateUiState {
                    // Every display string comes from the formatter, using the estimate's currency
                    // where money is shown. hasDeposit is true exactly when tariffDeposit is
                    // non-null: a null deposit gives false, and any deposit value gives true.
                    EstimationState.Estimation(
                        startTrip = bookingEstimates.startTrip,
                        endTrip = bookingEstimates.endTrip,
                        title = bookingEstimatesFormatter.formatDateRange(
                            bookingEstimates.startTrip,
                            bookingEstimates.endTrip,
                        ),
                        vehicleModel = model,
                        estimatedPrice = bookingEstimatesFormatter.formatPrice(
                            bookingEstimates.estimatedPrice,
                            bookingEstimates.currency
                        ),
                        distancePriceTitle = bookingEstimatesFormatter.getDistanceRateDescription(
                            bookingEstimates.distanceRates
                        ),
                        distancePrice = bookingEstimatesFormatter.formatDistanceRates(
                            bookingEstimates.distanceRates,
                            bookingEstimates.currency
                        ),
                        totalIncludedDistance = bookingEstimatesFormatter.formatIncludedDistance(
                            bookingEstimates.totalIncludedDistance
                        ),
                        depositPrice = bookingEstimatesFormatter.formatTariffDeposit(
                            bookingEstimates.tariffDeposit,
                            bookingEstimates.currency
                        ),
                        details = bookingEstimatesFormatter.formatBookingEstimates(bookingEstimates),
                        hasDeposit = bookingEstimates.tariffDeposit != null,
                        hasToShowPricing = bookingData.hasToShowPricing,
                    )
                }
            },
        )
    }

    /**
     * Pairs both use case results so the either block can return them as one Right value.
     */
    private data class BookingData(
        val bookingEstimates: BookingEstimates, val hasToShowPricing: Boolean
    )

    /**
     * These markers only fill the Left side in createBookingRequest; both lead to the same Loading
     * state.
     */
    private interface ValidationError {
        object NoPricingError : ValidationError

        object NoEstimateError : ValidationError
    }
}
