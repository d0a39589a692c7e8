/*
 * Contract for a yes-or-no check on an onboarding vehicle, expressed as a right or left Unit.
 */
package app.store

import app.mobility.OnboardingVehicle
import arrow.core.Either

interface VehicleCheck {
    fun checkVehicle(vehicle: OnboardingVehicle): Either<Unit, Unit>
}
