/*
 * Lists the two statuses with the wire names "active" and "inactive". ParkingAreaApiModel falls
 * back to INACTIVE when the status attribute is absent.
 */
package seat.code.galnotec.api.parkingarea.parkingarea.model

import json.ApiField

enum class ParkingAreaStatusApiModel {
    @ApiField(name = "active") ACTIVE,
    @ApiField(name = "inactive") INACTIVE,
}
