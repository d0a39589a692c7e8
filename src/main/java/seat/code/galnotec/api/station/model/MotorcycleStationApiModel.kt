/*
 * Motorcycle station model with no members of its own.
 */
package seat.code.galnotec.api.station.model

import moe.banana.jsonapi2.JsonApi

/**
 * Must equal StationType.MOTORCYCLE.jsonType.
 */
@JsonApi(type = "motorcycle-stations")
class MotorcycleStationApiModel : VehicleStationApiModel() {
}
