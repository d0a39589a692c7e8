/*
 * Turns basket stream items into display text for a pack: its name, formatted pack price,
 * formatted total product price and a summary from PackSummaryFormatter. As with the terms-of-use
 * model, construction sends the initial action to handleEvent, whose Default branch starts
 * collecting the stream in viewModelScope. Each emitted pack then replaces those four fields in
 * the read-only state.
 */
package app.basket.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.format.CurrencyFormatter
import app.purchase.Product
import app.ui.format.PackSummaryFormatter
import basket.BasketPackAction
import basket.BasketPackUiState
import basket.usecase.GetBasketStreamUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BasketPackViewModel(
    private val getBasketStreamUseCase: GetBasketStreamUseCase,
    private val currencyFormatter: CurrencyFormatter,
    private val packDetailFormatter: PackSummaryFormatter,
    initialState: BasketPackUiState = BasketPackUiState.empty,
    initialEvent: BasketPackAction? = BasketPackAction.Default
) : ViewModel() {

    private val state = MutableStateFlow(initialState)
    val stateFlow = state.asStateFlow()

    init {
        initialEvent?.let {
            handleEvent(initialEvent)
        }
    }

    fun handleEvent(event: BasketPackAction) {
        // Each Default action launches another subscription, so calling handleEvent again adds a
        // second collector alongside the first.
        viewModelScope.launch {
            when (event) {
                BasketPackAction.Default -> {
                    subscribeToBasketStream()
                }
            }
        }
    }

    private fun subscribeToBasketStream() {
        viewModelScope.launch {
            getBasketStreamUseCase.execute().collect { item ->
                val pack = item.product as? Product.Pack
                // Items whose product is not a Pack are skipped, so the state keeps the last
                // pack's values, or initialState, rather than being cleared.
                if (pack != null) {
                    state.update {
                        // All four fields come from the same pack inside one update, so observers
                        // never see a name from one pack with prices from another.
                        it.copy(
                            packName = pack.name,
                            packPrice = currencyFormatter.formatCurrency(pack.priceAmount, pack.priceCurrencyCode),
                            totalProductPrice = currencyFormatter.formatCurrency(pack.totalProductPriceAmount, pack.totalProductPriceCurrencyCode),
                            packDetails = packDetailFormatter.describe(pack)
                        )
                    }
                }
            }
        }
    }
}
