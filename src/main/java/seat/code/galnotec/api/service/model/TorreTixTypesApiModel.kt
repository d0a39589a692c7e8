/*
 * Moshi maps the strings afterBooking and beforeBooking to these constants.
 */
package seat.code.galnotec.api.service.model

import com.squareup.moshi.Json

enum class TorreTixTypesApiModel {
    @Json(name = "afterBooking")
    AFTER_BOOKING,
    @Json(name = "beforeBooking")
    BEFORE_BOOKING,
    /**
     * With no Json name, Moshi matches this constant by its own name.
     */
    UNKNOWN
}
