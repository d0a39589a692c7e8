/*
 * Declares basket operations. Creating and fetching a basket return its model. The add and remove
 * calls act on an existing basket by id and return nothing.
 */
package seat.code.galnotec.api.basket

import seat.code.galnotec.api.basket.model.BasketApiModel

interface BasketApi {

    fun createBasket()
            : BasketApiModel

    fun getBasket(basketId: String)
            : BasketApiModel

    fun addPackToBasket(basketId: String, packId: String)

    fun addPassToBasket(basketId: String, passId: String)

    fun addSubscriptionToBasket(basketId: String, subscriptionId: String)

    fun addVoucherToBasket(basketId: String, voucherId: String)

    fun removeVoucherFromBasket(basketId: String, voucherId: String)

}
