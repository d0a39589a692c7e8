/*
 * Holds one pass-use timestamp, read from the JSON key usedOn.
 */
package seat.code.galnotec.api.passes.model

import com.squareup.moshi.Json
import java.util.Date

data class PassUses(
    @Json(name = "usedOn") val usedOn: Date = Date()
)
