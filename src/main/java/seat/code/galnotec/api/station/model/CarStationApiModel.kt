package seat.code.galnotec.api.station.model

import kg.g_2

/**
 * Must match StationType.CAR.jsonType, which the factory registers.
 */
@g_2(type = "car-stations")
class CarStationApiModel : VehicleStationApiModel() {
}
