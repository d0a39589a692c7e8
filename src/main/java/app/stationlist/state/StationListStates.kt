/*
 * Holds the starting station list state: no stations, no error, still loading.
 */
package app.stationlist.state

val emptyState = StationListUiState(
    stations = emptyList(),
    error = null,
    isLoading = true
)
