/*
 * Lists the engine types a booking option can carry, each mapped to its capitalised JSON name.
 */
package seat.code.galnotec.api.bookingoptions.model

import json.JsonName

enum class BookingOptionsEngineTypeApiModel {
    @JsonName(name = "Electric")
    ELECTRIC,

    @JsonName(name = "Combustion")
    COMBUSTION,

    @JsonName(name = "Hybrid")
    HYBRID
}
