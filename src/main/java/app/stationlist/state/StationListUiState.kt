/*
 * Holds the station list screen state and filters its stations by search text, matching names and,
 * only when every station is a VehicleStation, also weldeNia entries.
 */
package app.stationlist.state

import app.state.UiState
import app.stations.Station
import app.stations.VehicleStation
import app.ui.util.normalizeText

data class StationListUiState(
    val stations: List<Station>,
    val error: StationListError?,
    val isLoading: Boolean
) : UiState {

    private fun filterByName(searchText: String): List<Station> {
        return stations.filter {
            // Both the name and the search text are normalized, so matching follows whatever
            // normalizeText treats as equal.
            it.name.normalizeText().contains(searchText.normalizeText())
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun filterByNameOrAliases(searchText: String): List<Station> {
        // First we try to match the search text to the name
        val filteredStations = filterByName(searchText)

        // Now we try to match the search text to the aliases
        val otherStations = (stations as List<VehicleStation>).toMutableList().apply {
            // Removing the name matches first keeps a station from appearing twice, and name
            // matches stay ahead of alias matches.
            removeAll(filteredStations.toSet())
        }

        return filteredStations + otherStations.filter { station ->
            station.weldeNia.any {
                it.normalizeText().contains(searchText.normalizeText())
            }
        }
    }

    fun filter(searchText: String): List<Station> {
        return when {
            // The unchecked cast in filterByNameOrAliases is reached only when no station fails
            // the VehicleStation check, and an empty list also takes that path.
            stations.any { it !is VehicleStation } -> filterByName(searchText)
            else -> filterByNameOrAliases(searchText)
        }
    }
}
