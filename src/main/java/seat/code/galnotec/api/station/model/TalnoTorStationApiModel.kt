package seat.code.galnotec.api.station.model

import kg.g_2

/**
 * Must match StationType.TALNOTOR.jsonType, which the factory registers.
 */
@g_2(type = "talnotor-stations")
class TalnoTorStationApiModel : VehicleStationApiModel() {
}
