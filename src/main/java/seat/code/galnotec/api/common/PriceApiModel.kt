/*
 * An amount with its currency; missing keys give 0.0 and an empty string.
 */
package seat.code.galnotec.api.common

import com.squareup.moshi.Json

data class PriceApiModel(
    @field:Json(name = "amount")
    val amount: Double = 0.0,

    @field:Json(name = "currency")
    val currency: String = ""
)
