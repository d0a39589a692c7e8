package seat.code.galnotec.api.credits.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

@g_2(
    type = "giracoin-balance"
)
/**
 * Every field has a default, so a no-argument constructor exists.
 */
data class CreditsBalanceApiModel
constructor(
    @field:e_2(name = "amount")
    val amount: Double =
        0.0,

    @field:e_2(name = "subBalances")
    val subBalances: List<CreditsSubBalanceApiModel> =
        emptyList()

) : p_2()
