/*
 * Represents either no catalog request or a request to open the catalog for a station id.
 */
package stations

sealed interface CatalogRequest {
    object Idle : CatalogRequest
    data class OpenCatalog(val stationId: String) : CatalogRequest
}
