/*
 * Holds one part of a credits balance: its id, amount, optional expiry and creation dates, and
 * credit type. It is a plain nested JSON object, not a JSON:API resource.
 */
package seat.code.galnotec.api.credits.model

import com.squareup.moshi.Json
import java.util.Date

data class CreditsSubBalanceApiModel
constructor(
    @field:Json(name = "id")
    val id: String =
        "",

    @field:Json(name = "amount")
    val amount: Double =
        0.0,

    @field:Json(name = "expiresAt")
    val expiresAt: Date? =
        null,

    @field:Json(name = "type")
    val type: CreditsTypeApiModel =
        CreditsTypeApiModel.UNKNOWN,

    @field:Json(name = "createdOn")
    val createdOn: Date? =
        null
)
