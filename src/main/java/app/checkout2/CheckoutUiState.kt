/*
 * Checkout screen state as five independent visibility flags, one per section; because it is a
 * data class, other states are built with copy.
 */
package app.checkout2

data class CheckoutUiState(
    val areTariffAndPassesVisible: Boolean,
    val areVouchersVisible: Boolean,
    val areCreditsVisible: Boolean,
    val isPaymentMethodsVisible: Boolean,
    val areSubscriptionsVisible: Boolean,
){

    companion object {
        /**
         * Initial state in which every section is hidden.
         */
        val DEFAULT = CheckoutUiState(
            areTariffAndPassesVisible = false,
            areVouchersVisible = false,
            areCreditsVisible = false,
            isPaymentMethodsVisible = false,
            areSubscriptionsVisible = false
        )
    }
}
