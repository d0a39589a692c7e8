package seat.code.galnotec.api.common

import com.squareup.moshi.Json as e_2

/**
 * The amount is a Double, so decimal prices are stored as binary approximations.
 */
data class PriceApiModel(
    @field:e_2(name = "amount")
    val amount: Double = 0.0,

    @field:e_2(name = "currency")
    val currency: String = ""
)
