/*
 * Maps parking area types to "main-area" and "sub-area". UNKNOWN carries no wire name and is the
 * default type in ParkingAreaApiModel.
 */
package seat.code.galnotec.api.parkingarea.parkingarea.model

import json.ApiField

enum class ParkingAreaTypeApiModel {
    @ApiField(name = "main-area") MAIN_AREA,
    @ApiField(name = "sub-area") SUB_AREA,
    UNKNOWN,
}
