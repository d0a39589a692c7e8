/*
 * Basket screen state with the basket id, voucher fields and the product type held, which is null
 * when there is none.
 */
package basket

data class BasketUiState(
    val isLoading: Boolean,
    val basketId: String,
    val areVoucherVisible: Boolean,
    val appliedVoucherCode: String,
    val productTypeInBasket: ProductType?
) {
    companion object Factory {
        private val EMPTY = BasketUiState(false,"",false,"",null)
        fun getEmpty(): BasketUiState = EMPTY
    }
    fun isPack() = productTypeInBasket == ProductType.PACK
    fun isPass() = productTypeInBasket == ProductType.PASS
    fun isSubscription() = productTypeInBasket == ProductType.SUBSCRIPTION
    /**
     * Both parts are required; the empty state fails on its empty id and its null type.
     */
    fun isValid() = basketId.isNotEmpty() && productTypeInBasket != null
}
