/*
 * Shortcut accessors that read gauge and position from the attached motorcycle model rather than
 * from the booking's own starting coordinates.
 */
package seat.code.galnotec.api.bookingoptions.model

val BookingOptionsWithMotorcycleApiModel.gauge: Int
    get() = motorcycleApiModel.gauge

val BookingOptionsWithMotorcycleApiModel.latitude: Double
    get() = motorcycleApiModel.location.latitude

val BookingOptionsWithMotorcycleApiModel.longitude: Double
    get() = motorcycleApiModel.location.longitude
