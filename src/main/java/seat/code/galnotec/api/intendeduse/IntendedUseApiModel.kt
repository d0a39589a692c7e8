/*
 * Two usage kinds, which Moshi maps to JSON strings of the same names.
 */
package seat.code.galnotec.api.intendeduse

import com.squareup.moshi.Json

enum class IntendedUseApiModel {
    @Json(name = "PERSONAL")
    PERSONAL,

    @Json(name = "CORPORATE")
    CORPORATE
}
