package seat.code.galnotec.api.passes

import seat.code.galnotec.api.passes.model.PassApiModel
import seat.code.galnotec.api.passes.model.PassPurchasedOrderApiModel

/**
 * The calls of this API, which PassesRetrofitApi implements over Retrofit.
 */
interface PassesApi {
    fun getPasses(): List<PassApiModel>
    fun getMyPasses(): List<PassPurchasedOrderApiModel>
}
