package seat.code.galnotec.api.station.model

import kg.g_2

/**
 * Must match StationType.BICYCLE.jsonType, which the factory registers.
 */
@g_2(type = "bicycle-stations")
class BicycleStationApiModel : VehicleStationApiModel() {
}
