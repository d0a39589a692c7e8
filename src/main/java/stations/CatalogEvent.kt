package stations

/** What the alternative stations' screen asks of its view model: load a station's alternatives, open one's catalogue, or reset. */
sealed interface CatalogEvent {
    data class LoadAlternatives(val stationId: String) : CatalogEvent
    data class OpenCatalog(val stationId: String) : CatalogEvent
    object Reset : CatalogEvent
}
