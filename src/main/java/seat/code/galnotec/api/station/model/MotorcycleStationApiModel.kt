package seat.code.galnotec.api.station.model

import kg.g_2

/**
 * Must match StationType.MOTORCYCLE.jsonType, which the factory registers.
 */
@g_2(type = "motorcycle-stations")
class MotorcycleStationApiModel : VehicleStationApiModel() {
}
