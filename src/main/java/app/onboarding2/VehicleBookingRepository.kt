/*
 * Fetches the onboarding vehicle through two APIs, either by mobility-options id or from the
 * current booking, and converts the response into an OnboardingVehicle. Both methods catch any
 * Throwable, pass it through mapError and then turn the failure into an OnboardingError.
 */
package app.onboarding2

import app.onboarding.model.OnboardingError
import app.onboarding.model.OnboardingVehicle
import result.Result2
import result.failure
import result.success
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.mobilityoptions.MobilityOptionsApi
import vehicleinfo.bookingToVehicleInfo
import vehicleinfo.vehicleOptionsToVehicleInfo
import result.ErrorMapper.map as mapError

class VehicleBookingRepository(
    private val mobilityOptionsApi: MobilityOptionsApi,
    private val bookingApi: BookingApi
) : VehicleBookingRepository_Interface {

    override fun fetchVehicleOptions(vehicleOptionsId: String): Result2<OnboardingError, OnboardingVehicle> {
        val result: Result2<Throwable, OnboardingVehicle> = try {
            // A null response from getByIdWithVehicle fails the !! check; the resulting
            // NullPointerException is caught below and ends as UnknownBookingError.
            success(mobilityOptionsApi.getByIdWithVehicle(vehicleOptionsId)!!.vehicleOptionsToVehicleInfo())
        } catch (e: Throwable) {
            failure(mapError(e))
        }
        // The mapped error is discarded here: every failure, whatever its cause, becomes
        // UnknownBookingError.
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> Result2.Failure(OnboardingError.UnknownBookingError)
        }
    }

    override fun fetchCurrentBooking(): Result2<OnboardingError, OnboardingVehicle> {
        val result: Result2<Throwable, OnboardingVehicle> = try {
            success(bookingApi.getCurrentBookingWithVehicle().bookingToVehicleInfo())
        } catch (e: Throwable) {
            failure(mapError(e))
        }
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> {
                // Only an IllegalArgumentException coming out of mapError becomes
                // InvalidBookingError; any other mapped Throwable becomes UnknownBookingError.
                val bookError = when (result.value) {
                    is IllegalArgumentException -> OnboardingError.InvalidBookingError
                    else -> OnboardingError.UnknownBookingError
                }
                Result2.Failure(bookError)
            }
        }
    }
}
