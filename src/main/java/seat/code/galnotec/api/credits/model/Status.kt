package seat.code.galnotec.api.credits.model

import com.squareup.moshi.Json as e_2

/**
 * Constants carry lowercase names through e_2; keep each pair together when renaming.
 */
enum class Status {

    @e_2(name = "active") ACTIVE,
    @e_2(name = "inactive") INACTIVE

}
