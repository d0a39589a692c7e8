package seat.code.galnotec.api.station.model

import moe.banana.jsonapi2.JsonApi

/**
 * Must match StationType.TALNOTOR.jsonType, which the factory registers.
 */
@JsonApi(type = "talnotor-stations")
class TalnoTorStationApiModel : VehicleStationApiModel() {
}
