package app.route2

/**
 * A route between two points: its duration in minutes and its encoded polyline.
 */
data class Route(
    val duration: Long,
    val polyline: String
)
