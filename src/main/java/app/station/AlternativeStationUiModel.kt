/*
 * Holds one alternative station's display values together with its availability status.
 */
package app.station

data class AlternativeStationUiModel(
    val id: String,
    val name: String,
    val distance: String,
    val status: StationStatus
)
