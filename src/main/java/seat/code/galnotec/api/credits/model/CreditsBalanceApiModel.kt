/*
 * Maps a JSON:API giracoin-balance resource to a total amount and the nested sub-balances it is
 * split into.
 */
package seat.code.galnotec.api.credits.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(
    type = "giracoin-balance"
)
data class CreditsBalanceApiModel
constructor(
    @field:Json(name = "amount")
    val amount: Double =
        0.0,

    @field:Json(name = "subBalances")
    val subBalances: List<CreditsSubBalanceApiModel> =
        emptyList()

) : Resource()
