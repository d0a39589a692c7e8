/*
 * Validity JSON object where startsOn and maximumTrips may be null and duration defaults to zero.
 */
package seat.code.galnotec.api.passes.model

import com.squareup.moshi.Json
import java.util.Date

data class ValidityPeriod(
    @Json(name = "startsOn") val startsOn: Date? = null,
    @Json(name = "duration") val duration: Int = 0,
    @Json(name = "maximumTrips") val maximumTrips: Int? = null
)
