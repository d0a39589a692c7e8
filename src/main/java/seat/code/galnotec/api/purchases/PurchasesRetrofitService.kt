/*
 * Declares the Retrofit endpoints for purchase orders, each returning a Call that the caller must
 * execute, with JSON:API resources as bodies.
 */
package seat.code.galnotec.api.purchases

import jsonapi.JsonApiResource

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PurchasesRetrofitService {

    /**
     * Pack and pass purchases both post here; the resource subtype tells them apart.
     */
    @POST("/api/purchase-orders")
    fun create(@Body passPurchaseApiModel: JsonApiResource) : Call<Unit>

    @GET("/api/purchase-orders/{id}")
    fun getPassById(@Path("id") purchaseId: String) : Call<JsonApiResource>

    @POST("/api/purchases")
    fun confirmPurchases(@Body data: JsonApiResource) : Call<Unit>

    @GET("/api/pass-purchase-order-availabilities/{id}")
    fun validatePassPurchase(@Path("id") purchaseId: String) : Call<Unit>
}
