/*
 * Catalog inputs: load a station's catalog, tap an item, or retry, which carries no data.
 */
package catalog3

sealed interface CatalogEvent {
    data class LoadCatalogRequested(val stationId: String) : CatalogEvent
    data class OnCatalogItemTapped(val stationId: String, val vehicleGroupId: String, val model: String) : CatalogEvent
    object CatalogRetry : CatalogEvent
}
