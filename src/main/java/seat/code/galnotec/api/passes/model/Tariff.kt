/*
 * Pairs a Double price with an Int fraction, both defaulting to zero.
 */
package seat.code.galnotec.api.passes.model

import com.squareup.moshi.Json

data class Tariff(
    @Json(name = "price") val price: Double = 0.0,
    @Json(name = "fraction") val fraction: Int = 0
)
