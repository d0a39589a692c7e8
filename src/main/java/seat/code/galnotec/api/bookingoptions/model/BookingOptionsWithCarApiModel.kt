/*
 * Pairs a booking option's id and start coordinates with the car it offers.
 */
package seat.code.galnotec.api.bookingoptions.model

import seat.code.galnotec.api.vehicle.car.model.CarApiModel

data class BookingOptionsWithCarApiModel(
    val id: String,
    val fromLatitude: Double,
    val fromLongitude: Double,
    val carApiModel: CarApiModel
)
