/*
 * Shortcuts that read id, battery level and coordinates from the wrapped car model; latitude and
 * longitude here are the car's location, not fromLatitude or fromLongitude.
 */
package seat.code.galnotec.api.mobilityoptions.model

val VehicleOptionsWithCarApiModel.carId: String get() = this.carApiModel.id
val VehicleOptionsWithCarApiModel.batteryLevel get() = this.carApiModel.batteryLevel
val VehicleOptionsWithCarApiModel.longitude get() = this.carApiModel.location.longitude
val VehicleOptionsWithCarApiModel.latitude get() = this.carApiModel.location.latitude
