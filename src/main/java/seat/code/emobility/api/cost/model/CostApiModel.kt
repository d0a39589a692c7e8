package seat.code.emobility.api.cost.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * What a booking costs: time driven and paused, the rates, the total, discounts and what was paid
 * in credits and in cash.
 */
@JsonApi(type = "costs")
data class CostApiModel(
    @field:Json(name = "durationActiveSeconds") val durationActiveSeconds: Long = 0L,
    @field:Json(name = "durationPauseSeconds") val durationPauseSeconds: Long = 0L,
    @field:Json(name = "perActiveTime") val perActiveTime: Double = 0.0,
    @field:Json(name = "perPausedTime") val perPausedTime: Double = 0.0,
    @field:Json(name = "currency") val currency: String = "",
    @field:Json(name = "totalAmount") val totalAmount: Double = 0.0,
    @field:Json(name = "voucherCost") val voucherCost: VoucherCostApiModel? = null,
    @field:Json(name = "passCost") val passCost: PassCostApiModel? = null,
    @field:Json(name = "redeemedCredits") val redeemedCredits: Double = 0.0,
    @field:Json(name = "chargedCashAmount") val chargedCashAmount: Double = 0.0,
) : Resource()
