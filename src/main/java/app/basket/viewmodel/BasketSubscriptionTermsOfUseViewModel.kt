/*
 * Reports whether the basket holds a subscription that has terms of use. Once handleEvent receives
 * None, the view model collects the basket stream, and every emission replaces the state with
 * TermsResult.Succeed. There is no init block, so nothing is collected until handleEvent is
 * called.
 */
package app.basket.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import basket.BasketSideEffect
import basket.TermsResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.purchase.Product
import basket.usecase.GetBasketStreamUseCase

/**
 * A [ViewModel] exposing whether the subscription in the basket has terms of use.
 */
class BasketSubscriptionTermsOfUseViewModel(
    private val getBasketStreamUseCase: GetBasketStreamUseCase,
    initialState: TermsResult = TermsResult.DEFAULT
) : ViewModel() {

    /**
     * Holds initialState, DEFAULT unless one is passed in, until the first basket emission after
     * subscribing.
     */
    private val mutableState = MutableStateFlow(initialState)

    val state: StateFlow<TermsResult> = mutableState.asStateFlow()

    fun handleEvent(event: BasketSideEffect) {
        viewModelScope.launch {
            when (event) {
                BasketSideEffect.None -> subscribeToBasketStream()
            }
        }
    }

    private fun subscribeToBasketStream() {
        viewModelScope.launch {
            getBasketStreamUseCase.execute()
                .collect { basketItem ->
                    mutableState.update {
                        // Every emission overwrites the state, whatever the product. A
                        // non-subscription product, or a subscription whose id is null or empty,
                        // gives false; a subscription with a non-empty id gives true.
                        TermsResult.Succeed(
                            hasTermsOfUse = !(basketItem.product as? Product.Subscription)?.id
                                .isNullOrEmpty()
                        )
                    }
                }
        }
    }
}
