/*
 * Holds the display strings for a basket pack. The empty getter always returns the same instance,
 * built once, with all four fields set to empty strings.
 */
package basket

data class BasketPackUiState(
    val packName: String,
    val packPrice: String,
    val totalProductPrice: String,
    val packDetails: String
) {

    companion object {
        val empty: BasketPackUiState
            get() {
                return EMPTY
            }


        private val EMPTY: BasketPackUiState =
            BasketPackUiState(packName = "", packPrice = "", totalProductPrice = "", packDetails = "")
    }
}
