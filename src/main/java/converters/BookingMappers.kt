/*
 * Maps booking parameters to their API model, copying the ids and voucher code and converting the
 * optional location through a safe call, so a null location stays null.
 */
package converters

import app.booking27.EvvoVexParams
import errors.Location2 as Location
import seat.code.galnotec.api.booking.model.EvvoVexParamsApiModel
import seat.code.galnotec.api.vehicle.model.VehicleLocationApiModel

internal fun EvvoVexParams.toEvvoVexParams(): EvvoVexParamsApiModel {
    return EvvoVexParamsApiModel(
        bookingId = bookingId,
        voucherCode = voucherCode,
        passPurchaseOrderId = passPurchaseOrderId,
        location = location?.toVehicleLocation()
    )
}

/**
 * Only latitude and longitude are carried over.
 */
private fun Location.toVehicleLocation(): VehicleLocationApiModel {
    return VehicleLocationApiModel(
        latitude = latitude,
        longitude = longitude
    )
}
