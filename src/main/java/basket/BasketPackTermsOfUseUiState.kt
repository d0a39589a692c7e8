/*
 * Holds one terms-of-use flag. The default getter returns one shared instance with the flag false.
 */
package basket

data class BasketPackTermsOfUseUiState(
    val hasTermsOfUse: Boolean
) {
    companion object {
        val default: BasketPackTermsOfUseUiState get() = DEFAULT

        private val DEFAULT: BasketPackTermsOfUseUiState = BasketPackTermsOfUseUiState(
            hasTermsOfUse = false
        )
    }
}
