/*
 * Keeps a terms-of-use UI state in step with the basket. It collects a basket stream, and for each
 * item whose product is a pass it copies the current state with new flags and texts. Items with
 * any other product leave the state untouched.
 */
package app.basket.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import basket.BasketPassAction
import basket.BasketPassTermsOfUseUiState
import app.format.ReleaseTimeFormatter
import app.ui.format.TermsOfUseProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.purchase.Product
import basket.usecase.GetBasketStreamUseCase

/**
 * A [ViewModel] exposing the terms of use state of the pass in the basket.
 */
class BasketPassTermsOfUseViewModel(
    private val getBasketStreamUseCase: GetBasketStreamUseCase,
    private val passTermsOfUseByServiceFormatter: TermsOfUseProvider,
    private val depositFormatter: ReleaseTimeFormatter,
    initialState: BasketPassTermsOfUseUiState = BasketPassTermsOfUseUiState.empty,
    initialEvent: BasketPassAction? = BasketPassAction.Default
) : ViewModel() {

    /**
     * Starts at initialState and is only written by subscribeToBasketStream, so the last pass seen
     * stays shown until another pass arrives.
     */
    private val mutableState = MutableStateFlow(initialState)

    val state: StateFlow<BasketPassTermsOfUseUiState> = mutableState.asStateFlow()

    init {
        // With the default Default event, collection begins as soon as the view model is built; a
        // null event leaves initialState until handleEvent is called.
        initialEvent?.also { handleEvent(it) }
    }

    fun handleEvent(event: BasketPassAction) {
        viewModelScope.launch {
            when (event) {
                BasketPassAction.Default -> subscribeToBasketStream()
            }
        }
    }

    @Suppress("NestedBlockDepth")
    private fun subscribeToBasketStream() {
        viewModelScope.launch {
            // Each Default event launches a further collection, and each collection runs until
            // viewModelScope is cancelled.
            getBasketStreamUseCase.execute()
                .collect { basketItem ->
                    (basketItem.product as? Product.Pass)?.also { pass ->
                        val serviceTermsText = passTermsOfUseByServiceFormatter.termsOfUseText()
                        // hasTermsOfUse is the OR of the three specific flags: an empty service
                        // text, a non-renewable pass and a null deposit amount make all four
                        // false, while a deposit alone makes hasTermsOfUse and
                        // hasDepositTermsOfUse true.
                        mutableState.update { currentState ->
                            currentState.copy(
                                hasTermsOfUse = serviceTermsText.isNotEmpty() || pass.renewable || pass.depositAmount != null,
                                hasServiceTermsOfUse = serviceTermsText.isNotEmpty(),
                                hasRenewableTermsOfUse = pass.renewable,
                                hasDepositTermsOfUse = pass.depositAmount != null,
                                serviceTermsOfUse = serviceTermsText,
                                depositReleaseInDays = depositFormatter.formatReleaseDays(
                                    pass.depositReleaseHours
                                )
                            )
                        }
                    }
                }
        }
    }
}
