/*
 * Works out which vehicle the onboarding is for from the main booking state, fetches that
 * vehicle's onboarding pages, and records a skip. GetVehicleOnboardingUseCase calls
 * GetVehicleUseCase first and queries the repository only when it succeeds.
 */
package talvadex.usecase

import app.domain.usecase.GetMainStateUseCase
import app.mobility.BookingEvent
import app.onboarding.model.OnboardingError
import app.onboarding.model.OnboardingFailure
import app.onboarding.model.OnboardingPage
import app.onboarding.model.OnboardingRequest
import app.onboarding.model.OnboardingVehicle
import app.onboarding.model.SkipOnboardingParams
import app.onboarding3.OnboardingRepository
import app.onboarding3.VehicleOptionsRepository
import arrow.core.Either
import result.Result2
import result.failure
import result.success

/**
 * The vehicle the onboarding is for, from the main state: the reserved or started booking's
 * vehicle, the vehicle option shown, or the kind of the station shown.
 */
class GetVehicleUseCase(
    private val getMainStateUseCase: GetMainStateUseCase,
    private val vehicleOptionsRepository: VehicleOptionsRepository
) {
    /**
     * A main state that cannot be read, and any event not listed, give UnknownBookingError. For a
     * booking that is reserved, active or paused, the repository returns the vehicle from all
     * options. For a station, no lookup is made: stationId "s1" gives OnboardingVehicle("s1",
     * stationType, ""), with an empty third value.
     */
    operator fun invoke(): Result2<OnboardingError, OnboardingVehicle> =
        when (val state = getMainStateUseCase.getMainStateValue()) {
            is Either.Left -> failure(OnboardingError.UnknownBookingError)
            is Either.Right -> when (val event = state.value) {
                is BookingEvent.ReservationReady,
                is BookingEvent.TripActivated,
                is BookingEvent.TripPaused -> vehicleOptionsRepository.getAllVehicleOptions()
                is BookingEvent.MobilityOptionsDetail -> vehicleOptionsRepository.getVehicleOptions(event.mobilityOptionsId)
                is BookingEvent.StationOptionsDetail -> success(OnboardingVehicle(event.stationId, event.stationType, ""))
                else -> failure(OnboardingError.UnknownBookingError)
            }
        }
}

/** The onboarding pages of the current vehicle's kind and model. */
class GetVehicleOnboardingUseCase(
    private val getVehicleUseCase: GetVehicleUseCase,
    private val onboardingRepository: OnboardingRepository
) {
    /**
     * Any vehicle error becomes OnboardingFailure.Unexpected, so callers cannot tell which case
     * failed. Repository failures are returned as they are.
     */
    operator fun invoke(): Result2<OnboardingFailure, List<OnboardingPage>> =
        when (val vehicle = getVehicleUseCase()) {
            is Result2.Success -> onboardingRepository.getOnboardingItems(
                OnboardingRequest(vehicle.value.vehicleType, vehicle.value.vehicleModel)
            )
            is Result2.Failure -> failure(OnboardingFailure.Unexpected)
        }
}

/**
 * Records the user's choice to skip onboarding through the repository.
 */
class SetSkipOnboardingUseCase(private val onboardingRepository: OnboardingRepository) {
    /**
     * Both type parameters are star-projected, so callers can check only success or failure, not
     * the typed values.
     */
    operator fun invoke(params: SkipOnboardingParams): Result2<*, *> = onboardingRepository.skipOnboarding(params)
}
