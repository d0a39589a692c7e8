/*
 * Builds the API update request for a booking from UpdateBookingParams, carrying over only the
 * values the caller set. The station and vehicle group are wrapped as relationships around stub
 * models that hold just an id. The vehicle type picks which station model class is used.
 */
package app.mapping5

import app.mobility.VehicleType
import booking7.UpdateBookingParams
import jsonapi.JsonApiRelationship as JsonApiResource
import seat.code.galnotec.api.booking.model.UpdateBookingApiModel
import seat.code.galnotec.api.station.model.BicycleStationApiModel
import seat.code.galnotec.api.station.model.CarStationApiModel
import seat.code.galnotec.api.station.model.TalnoTorStationApiModel
import seat.code.galnotec.api.station.model.MotorcycleStationApiModel
import seat.code.galnotec.api.station.model.StationApiModel
import seat.code.galnotec.api.weldenia.model.VehicleGroupApiModel

private fun createStationModel(stationId: String, stationType: VehicleType): StationApiModel {
    val model = when (stationType) {
        VehicleType.BICYCLE -> BicycleStationApiModel()
        VehicleType.CAR -> CarStationApiModel()
        VehicleType.MOTORCYCLE -> MotorcycleStationApiModel()
        VehicleType.TALNOTOR -> TalnoTorStationApiModel()
        // Reached whenever a station id arrives with the UNKNOWN type, so callers must supply a
        // known type.
        VehicleType.UNKNOWN -> throw IllegalArgumentException("Unsupported station type")
    }

    return model.also { it.id = stationId }
}

private fun createVehicleGroupModel(vehicleGroupId: String) =
    VehicleGroupApiModel().also { it.id = vehicleGroupId }

internal fun UpdateBookingParams.toUpdateBookingModel(bookingId: String): UpdateBookingApiModel {
    return UpdateBookingApiModel(
        reservationStart?.time,
        reservationEnd?.time,
        physicalKeysRequested,
        stationId?.let { stationId -> stationType?.let { JsonApiResource(createStationModel(stationId, it)) } },
        vehicleGroupId?.let { JsonApiResource(createVehicleGroupModel(it)) }
    ).also { it.id = bookingId }
}
