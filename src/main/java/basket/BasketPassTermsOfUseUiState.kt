/*
 * Holds the flags and text for a pass's terms of use. The empty getter returns one shared
 * instance, built once in the companion, with every flag false and both strings empty, so repeated
 * reads give equal values.
 */
package basket

data class BasketPassTermsOfUseUiState(
    val hasTermsOfUse: Boolean,
    val hasServiceTermsOfUse: Boolean,
    val hasRenewableTermsOfUse: Boolean,
    val hasDepositTermsOfUse: Boolean,
    val serviceTermsOfUse: String,
    val depositReleaseInDays: String
) {
    companion object {
        val empty: BasketPassTermsOfUseUiState get() = EMPTY

        private val EMPTY: BasketPassTermsOfUseUiState = BasketPassTermsOfUseUiState(
            hasTermsOfUse = false,
            hasServiceTermsOfUse = false,
            hasRenewableTermsOfUse = false,
            hasDepositTermsOfUse = false,
            serviceTermsOfUse = "",
            depositReleaseInDays = ""
        )
    }
}
