/*
 * Maps a vehicle group API model to VehicleGroup, turning a null description or photoUrl into an
 * empty string.
 */
package app.booking.mapper

import booking5.VehicleGroup
import seat.code.galnotec.api.weldenia.model.VehicleGroupApiModel

fun VehicleGroupApiModel.toVehicleGroup() = VehicleGroup(
    id = id,
    name = name,
    description = description.orEmpty(),
    photoUrl = photoUrl.orEmpty()
)
