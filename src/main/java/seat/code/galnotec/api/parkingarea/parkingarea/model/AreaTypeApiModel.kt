/*
 * Maps area types to the wire names "main-area" and "sub-area". UNKNOWN has no wire name and is
 * the default type in AreaApiModel.
 */
package seat.code.galnotec.api.parkingarea.parkingarea.model

import json.ApiField

enum class AreaTypeApiModel {
    @ApiField(name = "main-area") MAIN_AREA,
    @ApiField(name = "sub-area") SUB_AREA,
    UNKNOWN,
}
