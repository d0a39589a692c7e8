/*
 * Names of the booking form fields that a field configuration can refer to.
 */
package seat.code.galnotec.api.booking.model

import json.JsonAttribute

enum class FieldNameApiModel {
    @JsonAttribute(name = "reservationStart")
    RESERVATION_START,
    @JsonAttribute(name = "reservationEnd")
    RESERVATION_END,
    @JsonAttribute(name = "stationId")
    STATION,
    @JsonAttribute(name = "vehicleGroupId")
    VEHICLE_GROUP,
    @JsonAttribute(name = "physicalKeysRequested")
    PHYSICAL_KEYS,
    /**
     * UNKNOWN has no wire key and is the default name in FieldApiModel.
     */
    UNKNOWN
}
