/*
 * Immutable state for choosing a credits pack, with helpers collapsing nullable fields into
 * checks.
 */
package app.credits3

import app.credits2.CreditsPacks
import app.state.UiState

data class CreditsPackUiState(
    val isLoading: Boolean,
    val creditsPacks: CreditsPacks?,
    val selectedCreditsPackId: String?,
    val minRequiredCredits: Double?,
    val error: CreditsError?,
) : UiState {
    /**
     * True when packs are null, their list is null, or empty.
     */
    fun isCreditsPacksEmpty(): Boolean = this.creditsPacks?.packs.isNullOrEmpty()

    fun hasSelection(): Boolean = this.selectedCreditsPackId != null

    fun positiveMinRequiredCredits(): Double? = this.minRequiredCredits?.takeIf { it > 0 }

    companion object {
        /**
         * Starts loading with no packs; minimum 0.0 makes positiveMinRequiredCredits return null.
         */
        @JvmStatic
        val EMPTY = CreditsPackUiState(
            isLoading = true,
            creditsPacks = null,
            selectedCreditsPackId = null,
            minRequiredCredits = 0.0,
            error = null,
        )
    }
}
