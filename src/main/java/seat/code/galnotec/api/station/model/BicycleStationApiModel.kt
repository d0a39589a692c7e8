/*
 * Bicycle station model with no members of its own.
 */
package seat.code.galnotec.api.station.model

import moe.banana.jsonapi2.JsonApi

/**
 * Must equal StationType.BICYCLE.jsonType.
 */
@JsonApi(type = "bicycle-stations")
class BicycleStationApiModel : VehicleStationApiModel() {
}
