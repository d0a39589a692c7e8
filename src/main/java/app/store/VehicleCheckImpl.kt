/*
 * Answers the vehicle check from a flag in app preferences that is keyed by vehicle type name and
 * model.
 */
package app.store

import app.mobility.OnboardingVehicle
import app.offline.AppPreferencesStore
import arrow.core.Either
import arrow.core.left
import arrow.core.right

class VehicleCheckImpl(
    private val appPreferences: AppPreferencesStore,
) : VehicleCheck {

    override fun checkVehicle(vehicle: OnboardingVehicle): Either<Unit, Unit> {
        val showOnboarding =
            appPreferences.getSkipOnboarding(vehicleType = vehicle.vehicleType.name, vehicleModel = vehicle.model)
        // Only an explicit true returns right. Both false and a null result return left.
        return if (showOnboarding == true) {
            Unit.right()
        } else {
            Unit.left()
        }
    }
}
