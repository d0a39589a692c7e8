/*
 * Declares updating an onboarding vehicle, with both success and failure carrying Unit.
 */
package app.repository

import arrow.core.Either
import app.mobility.OnboardingVehicle

interface VehicleRepository {
    fun updateVehicle(vehicle: OnboardingVehicle): Either<Unit, Unit>
}
