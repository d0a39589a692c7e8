package seat.code.galnotec.api.basket

import retrofit2.Call
import seat.code.galnotec.api.basket.model.AddBasketProductApiModel
import seat.code.galnotec.api.basket.model.AddBasketVoucherApiModel
import seat.code.galnotec.api.basket.model.BasketApiModel
import seat.code.galnotec.api.basket.model.CreateBasketApiModel
import kotlin.Unit as z_2
import retrofit2.http.Body as a_2
import retrofit2.http.DELETE as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2

/**
 * Packs, passes and subscriptions share one products endpoint and are told apart only by the body
 * model.
 */
interface BasketRetrofitService {

    @o_2("/api/baskets")
    fun createBasket(
            @a_2
            data: CreateBasketApiModel
    )
            : Call<BasketApiModel>

    @f_2("/api/baskets/{id}")
    fun getBasket(
            @s_2("id") id: String
    )
            : Call<BasketApiModel>


    /* --- ADD PRODUCTS --- */

    @o_2("/api/baskets/{id}/products")
    fun addProductToBasket(
            @s_2("id") id: String,
            @a_2
            data: AddBasketProductApiModel
    )
            : Call<z_2>


    /* --- VOUCHERS --- */

    @o_2("/api/baskets/{id}/vouchers")
    fun addVoucherToBasket(
            @s_2("id") id: String,
            @a_2
            data: AddBasketVoucherApiModel
    )
            : Call<z_2>

    /**
     * The voucher to remove is named in the path, and unlike adding, this call takes no body.
     */
    @b_2("/api/baskets/{id}/vouchers/{voucherId}")
    fun removeVoucherFromBasket(
            @s_2("id") id: String,
            @s_2("voucherId")
            voucherId: String
    )
            : Call<z_2>

}
