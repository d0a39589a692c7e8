/*
 * Pairs a VehicleType with a model name, which is empty unless one is passed.
 */
package app.mobility

data class OnboardingVehicle(val vehicleType: VehicleType, val model: String = "")
