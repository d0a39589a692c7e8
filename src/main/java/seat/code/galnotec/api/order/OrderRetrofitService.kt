/*
 * Describes the order endpoints for Retrofit. Each path starts with a slash, so it resolves from
 * the root of the base URL's host rather than below any path in the base URL.
 */
package seat.code.galnotec.api.order

import retrofit2.Call
import seat.code.galnotec.api.order.model.OrderApiModel
import seat.code.galnotec.api.order.model.OrderDetailApiModel
import seat.code.galnotec.api.order.model.RetryOrderCommandApiModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderRetrofitService {

    @GET("/api/detailed-orders/me")
    fun getDetailedOrder(@Query("filter[product-id]") productId: String): Call<List<OrderDetailApiModel>>

    @GET("/api/orders/me")
    fun getOrders(@Query("filter[unpaid]") unpaid: Boolean = true): Call<List<OrderApiModel>>

    /**
     * Call<Unit> reads no response body back, and the order id is sent in the path as well as in
     * the body.
     */
    @POST("/api/orders/{id}/commands/retry")
    fun retryOrder(@Path("id") id: String, @Body retryOder: RetryOrderCommandApiModel): Call<Unit>
}
