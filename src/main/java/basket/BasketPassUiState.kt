/*
 * Pass details for the basket screen, held as display-ready strings, with one shared empty
 * instance.
 */
package basket

data class BasketPassUiState(
    val passName: String,
    val passPrice: String,
    val totalProductPrice: String,
    val depositReleaseInDays: String,
    val passDetails: String,
    val discountCode: String,
    val discountPrice: String,
) {
    companion object Factory {
        private val EMPTY = BasketPassUiState("","","","","",
            "","")
        /**
         * Returns the same cached instance on every call.
         */
        fun getEmpty(): BasketPassUiState = EMPTY
    }
}
