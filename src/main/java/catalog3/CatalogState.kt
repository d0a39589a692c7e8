/*
 * Catalog screen states as UiState: loaded items with a pricing flag, failure, or loading.
 */
package catalog3

import app.state.UiState
import catalog2.CatalogItem

sealed interface CatalogState : UiState {
    data class Success(val catalog: List<CatalogItem>, val hasToShowPricing: Boolean) : CatalogState
    object Failure : CatalogState
    object Loading : CatalogState
}
