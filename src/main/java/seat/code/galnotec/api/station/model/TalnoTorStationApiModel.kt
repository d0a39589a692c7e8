package seat.code.galnotec.api.station.model

import moe.banana.jsonapi2.JsonApi as g_2

/**
 * Must match StationType.TALNOTOR.jsonType, which the factory registers.
 */
@g_2(type = "talnotor-stations")
class TalnoTorStationApiModel : VehicleStationApiModel() {
}
