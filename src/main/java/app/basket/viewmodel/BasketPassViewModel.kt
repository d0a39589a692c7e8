/*
 * Turns the pass in the basket into display strings. It collects a basket stream, and for each
 * item whose product is a pass it replaces the name, formatted prices, deposit release days,
 * details, discount code and discount price in the state. Items with other products are skipped,
 * so the previous pass stays displayed. Collection starts from init unless the initial event is
 * null. handleEvent only launches a coroutine, which in turn launches the collection.
 */
package app.basket.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import basket.BasketPassState
import basket.BasketPassUiState
import app.format.CurrencyFormatter
import app.format.ReleaseTimeFormatter
import app.ui.format.DiscountPriceFormatter
import app.ui.format.PassDescriptionFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.purchase.Product
import basket.usecase.GetBasketStreamUseCase

/**
 * A [ViewModel] exposing the details of the pass in the basket.
 */
class BasketPassViewModel(
    private val getBasketStreamUseCase: GetBasketStreamUseCase,
    private val currencyFormatter: CurrencyFormatter,
    private val depositFormatter: ReleaseTimeFormatter,
    private val passDetailFormatter: PassDescriptionFormatter,
    private val discountFormatter: DiscountPriceFormatter,
    initialState: BasketPassUiState = BasketPassUiState.getEmpty(),
    initialEvent: BasketPassState? = BasketPassState.Default
) : ViewModel() {

    /**
     * Written only inside the collector through update, which copies the current state so fields
     * this class does not set keep their values.
     */
    private val mutableState = MutableStateFlow(initialState)

    val state: StateFlow<BasketPassUiState> = mutableState.asStateFlow()

    init {
        // The default event is Default, so building the view model with defaults subscribes at
        // once.
        initialEvent?.also { handleEvent(it) }
    }

    /**
     * Every Default event starts one more collection of the basket stream, alongside any already
     * running.
     */
    fun handleEvent(event: BasketPassState) {
        viewModelScope.launch {
            when (event) {
                BasketPassState.Default -> subscribeToBasketStream()
            }
        }
    }

    private fun subscribeToBasketStream() {
        viewModelScope.launch {
            // Every field is recomputed from the pass on each emission. Amounts go to the
            // formatters together with their currency codes, and a null discount code becomes an
            // empty string rather than null.
            getBasketStreamUseCase.execute()
                .collect { basketItem ->
                    (basketItem.product as? Product.Pass)?.also { pass ->
                        mutableState.update { currentState ->
                            currentState.copy(
                                passName = pass.name,
                                passPrice = currencyFormatter.formatCurrency(
                                    pass.priceAmount,
                                    pass.priceCurrencyCode
                                ),
                                totalProductPrice = currencyFormatter.formatCurrency(
                                    pass.totalProductPriceAmount,
                                    pass.totalProductPriceCurrencyCode
                                ),
                                depositReleaseInDays = depositFormatter.formatReleaseDays(
                                    pass.depositReleaseHours
                                ),
                                passDetails = passDetailFormatter.formatPass(pass),
                                discountCode = pass.discountCode.orEmpty(),
                                discountPrice = discountFormatter.format(
                                    pass.discountAmount,
                                    pass.discountCurrencyCode
                                )
                            )
                        }
                    }
                }
        }
    }
}
