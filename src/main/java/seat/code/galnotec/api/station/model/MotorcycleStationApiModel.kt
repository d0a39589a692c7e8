package seat.code.galnotec.api.station.model

import moe.banana.jsonapi2.JsonApi as g_2

/**
 * Must match StationType.MOTORCYCLE.jsonType, which the factory registers.
 */
@g_2(type = "motorcycle-stations")
class MotorcycleStationApiModel : VehicleStationApiModel() {
}
