/*
 * Closed set of basket actions: the three selections carry a product id, while the voucher, clear
 * and checkout actions carry no data.
 */
package basket

sealed class BasketAction {
    data class OnSubscriptionSelected(val subscriptionId: String):BasketAction()
    data class OnPassSelected(val passId: String):BasketAction()
    data class OnPackSelected(val packId: String):BasketAction()
    object ApplyVoucher: BasketAction()
    object RemoveVoucher: BasketAction()
    object ClearBasket: BasketAction()
    object Checkout: BasketAction()
}
