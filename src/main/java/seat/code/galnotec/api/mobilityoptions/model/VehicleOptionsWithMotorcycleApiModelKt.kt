/*
 * Shortcuts that read the wrapped motorcycle's location and gauge, distinct from the wrapper's
 * from-coordinates.
 */
package seat.code.galnotec.api.mobilityoptions.model

val VehicleOptionsWithMotorcycleApiModel.longitude get() = this.motorcycleApiModel.location.longitude
val VehicleOptionsWithMotorcycleApiModel.latitude get() = this.motorcycleApiModel.location.latitude
val VehicleOptionsWithMotorcycleApiModel.gauge get() = this.motorcycleApiModel.gauge
