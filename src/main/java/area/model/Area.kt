/*
 * Holds an area's GeoJSON text and its optional vehicle group ids.
 */
package area.model

data class Area(
    val geoJson: String,
    val vehicleGroupIds: List<String>?
)
