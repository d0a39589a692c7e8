package app.mobility

/**
 * A POI (Point of Interest) with its name, address, image and location, plus optional details, link and label.
 */
data class Poi(
    val id: String,
    val name: String,
    val address: String,
    val imageURL: String,
    val latitude: Double,
    val longitude: Double,
    val moreDetails: String?,
    val url: String?,
    val label: String?
)
