package seat.code.emobility.api.cost.model

import com.squareup.moshi.Json

/** The discount a pass gave on a booking. */
data class PassCostApiModel(
    @Json(name = "passName") val passName: String = "",
    @Json(name = "discount") val discount: Double = 0.0,
)
