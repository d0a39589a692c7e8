/*
 * Declares the basket HTTP endpoints as Retrofit calls, which BasketRetrofitApi runs with
 * execute(). Each path puts the basket id in {id}. Only create and get expect a BasketApiModel
 * body; the product, voucher add and voucher remove calls declare Call<Unit>.
 */
package seat.code.galnotec.api.basket

import retrofit2.Call
import seat.code.galnotec.api.basket.model.AddBasketProductApiModel
import seat.code.galnotec.api.basket.model.AddBasketVoucherApiModel
import seat.code.galnotec.api.basket.model.BasketApiModel
import seat.code.galnotec.api.basket.model.CreateBasketApiModel
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface BasketRetrofitService {

    /**
     * The paths start with a slash, so Retrofit resolves them against the host root of the base
     * URL and drops any path the base URL has.
     */
    @POST("/api/baskets")
    fun createBasket(
            @Body
            data: CreateBasketApiModel
    )
            : Call<BasketApiModel>

    /**
     * Sends no body; the basket id is substituted into the path.
     */
    @GET("/api/baskets/{id}")
    fun getBasket(
            @Path("id") id: String
    )
            : Call<BasketApiModel>


    /* --- ADD PRODUCTS --- */

    @POST("/api/baskets/{id}/products")
    fun addProductToBasket(
            @Path("id") id: String,
            @Body
            data: AddBasketProductApiModel
    )
            : Call<Unit>


    /* --- VOUCHERS --- */

    @POST("/api/baskets/{id}/vouchers")
    fun addVoucherToBasket(
            @Path("id") id: String,
            @Body
            data: AddBasketVoucherApiModel
    )
            : Call<Unit>

    /**
     * Deletes by voucher id in the path, while addVoucherToBasket sends the voucher as a body.
     */
    @DELETE("/api/baskets/{id}/vouchers/{voucherId}")
    fun removeVoucherFromBasket(
            @Path("id") id: String,
            @Path("voucherId")
            voucherId: String
    )
            : Call<Unit>

}
