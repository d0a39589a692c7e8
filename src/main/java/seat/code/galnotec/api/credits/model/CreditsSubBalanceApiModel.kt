package seat.code.galnotec.api.credits.model

import com.squareup.moshi.Json as e_2
import java.util.Date

/**
 * Without an id this holds an empty string; missing dates stay null and type stays UNKNOWN.
 */
data class CreditsSubBalanceApiModel
constructor(
    @field:e_2(name = "id")
    val id: String =
        "",

    @field:e_2(name = "amount")
    val amount: Double =
        0.0,

    @field:e_2(name = "expiresAt")
    val expiresAt: Date? =
        null,

    @field:e_2(name = "type")
    val type: CreditsTypeApiModel =
        CreditsTypeApiModel.UNKNOWN,

    @field:e_2(name = "createdOn")
    val createdOn: Date? =
        null
)
