/*
 * Maps a Vehicle to an OnboardingVehicle that keeps only its vehicle type and model.
 */
package app.mapping6

import app.mobility.OnboardingVehicle
import app.mobility.Vehicle

fun Vehicle.toSummary() = OnboardingVehicle(vehicleType, model)
