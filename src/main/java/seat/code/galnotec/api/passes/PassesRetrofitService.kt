/*
 * Declares the Retrofit endpoints for the pass catalogue and the caller's own passes, returning
 * Calls that have not yet been executed.
 */
package seat.code.galnotec.api.passes

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import seat.code.galnotec.api.passes.model.PassApiModel
import seat.code.galnotec.api.passes.model.PassPurchasedOrderApiModel

internal interface PassesRetrofitService {

    /**
     * The default value asks for both renewable and non-renewable passes in one request.
     */
    @GET("/api/passes")
    fun getPasses(
            @Query("filter[renewable]") isRenewable: String = "true,false"
    ): Call<List<PassApiModel>>

    @GET("/api/passes/me")
    fun getMyPasses(): Call<List<PassPurchasedOrderApiModel>>

}
