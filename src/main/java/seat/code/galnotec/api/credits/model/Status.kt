package seat.code.galnotec.api.credits.model

import com.squareup.moshi.Json

/**
 * Constants carry lowercase names through Json; keep each pair together when renaming.
 */
enum class Status {

    @Json(name = "active") ACTIVE,
    @Json(name = "inactive") INACTIVE

}
