/*
 * Converts between the vehicle damage API models and the TorreTix models: responses become
 * CreatedTorreTix, and params become request bodies.
 */
package app.vehicle.damage2

import app.torretix.model.CreatedTorreTix
import app.torretix.model.TorreTixParams
import seat.code.galnotec.api.vehicle.model.VehicleDamageRequestBodyApiModel
import seat.code.galnotec.api.vehicle.model.VehicleDamageResponseApiModel

fun VehicleDamageResponseApiModel.toCreatedTorreTix(): CreatedTorreTix {
    return CreatedTorreTix(
        id = id
    )
}


fun TorreTixParams.toVehicleDamageRequestBodyApiModel(): VehicleDamageRequestBodyApiModel {
    // Arguments are passed by position, so this order must match the constructor's parameter
    // order.
    return VehicleDamageRequestBodyApiModel(
        title,
        description,
        bookingId
    )
}
