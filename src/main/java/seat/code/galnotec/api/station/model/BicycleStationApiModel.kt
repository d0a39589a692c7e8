package seat.code.galnotec.api.station.model

import moe.banana.jsonapi2.JsonApi as g_2

/**
 * Must match StationType.BICYCLE.jsonType, which the factory registers.
 */
@g_2(type = "bicycle-stations")
class BicycleStationApiModel : VehicleStationApiModel() {
}
