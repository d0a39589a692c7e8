/*
 * Booking option tied to a motorcycle, holding the starting coordinates alongside the full
 * motorcycle model.
 */
package seat.code.galnotec.api.bookingoptions.model

import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleApiModel

data class BookingOptionsWithMotorcycleApiModel(
    val id: String,
    val fromLatitude: Double,
    val fromLongitude: Double,
    val motorcycleApiModel: MotorcycleApiModel
)
