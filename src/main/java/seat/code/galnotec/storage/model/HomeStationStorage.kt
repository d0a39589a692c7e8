/*
 * Value holder pairing an id with latitude and longitude coordinates.
 */
package seat.code.galnotec.storage.model

data class HomeStationStorage(
    val id: String,
    val latitude: Double,
    val longitude: Double
)
