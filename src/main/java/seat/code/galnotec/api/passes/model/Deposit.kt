/*
 * Moshi model of a deposit: an amount and its release period in hours.
 */
package seat.code.galnotec.api.passes.model

import com.squareup.moshi.Json

data class Deposit(
    @Json(name = "amount")
    val amount: Double,
    @Json(name = "releaseHours")
    val releaseHours: Int
)
