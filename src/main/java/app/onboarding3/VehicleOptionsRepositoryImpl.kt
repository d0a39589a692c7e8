/*
 * Adapts a VehicleBookingRepository_Interface to VehicleOptionsRepository, passing each call to
 * one data source method and returning its result as is.
 */
package app.onboarding3

import result.Result2
import app.onboarding.model.OnboardingError
import app.onboarding.model.OnboardingVehicle
import app.onboarding2.VehicleBookingRepository_Interface

class VehicleOptionsRepositoryImpl(
    private val datasource: VehicleBookingRepository_Interface
) : VehicleOptionsRepository {
    override fun getVehicleOptions(vehicleOptionsId: String):
            Result2<OnboardingError, OnboardingVehicle> =
        datasource.fetchVehicleOptions(vehicleOptionsId)

    /**
     * Takes no id and answers from the source's current booking fetch.
     */
    override fun getAllVehicleOptions(): Result2<OnboardingError, OnboardingVehicle> =
        datasource.fetchCurrentBooking()
}
