/*
 * A start and end date pair, each defaulting to the time of construction.
 */
package seat.code.galnotec.api.passes.model

import com.squareup.moshi.Json
import java.util.Date

data class Purchasable(
    @Json(name = "start") val start: Date = Date(),
    @Json(name = "end") val end: Date = Date()
)
