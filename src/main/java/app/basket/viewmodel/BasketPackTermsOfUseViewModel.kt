/*
 * Keeps one flag, whether the basket's current product is a pack with terms of use, as read-only
 * state. Construction passes the initial event to handleEvent, which for Default starts a
 * collector on the basket stream in viewModelScope. Each emitted item then overwrites
 * hasTermsOfUse. A null initialEvent leaves the state at initialState until handleEvent is called.
 */
package app.basket.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.purchase.Product
import basket.BasketPackState
import basket.BasketPackTermsOfUseUiState
import basket.usecase.GetBasketStreamUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BasketPackTermsOfUseViewModel(
    private val getBasketStreamUseCase: GetBasketStreamUseCase,
    initialState: BasketPackTermsOfUseUiState = BasketPackTermsOfUseUiState.default,
    initialEvent: BasketPackState? = BasketPackState.Default
) : ViewModel() {

    private val state = MutableStateFlow(initialState)
    val stateFlow = state.asStateFlow()

    init {
        // With a null initial event no collector starts, so the state stays at initialState.
        initialEvent?.let {
            handleEvent(initialEvent)
        }
    }

    fun handleEvent(event: BasketPackState) {
        viewModelScope.launch {
            when (event) {
                BasketPackState.Default -> {
                    subscribeToBasketStream()
                }
            }
        }
    }

    private fun subscribeToBasketStream() {
        viewModelScope.launch {
            getBasketStreamUseCase.execute().collect { item ->
                val pack = item.product as? Product.Pack
                // The flag is true only for a Pack with a non-null, non-empty id, so a later
                // non-pack item resets it to false.
                val hasTerms = pack?.id?.isNotEmpty() == true
                state.update {
                    it.copy(
                        hasTermsOfUse = hasTerms
                    )
                }
            }
        }
    }
}
