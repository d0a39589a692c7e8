package app.maps.geo

import com.google.maps.android.SphericalUtil
import app.map4.LatLng2
import com.google.android.gms.maps.model.LatLng

/**
 * An empty polyline gives null. A one-point polyline also gives null, because no segment is
 * walked.
 */
fun pointAtHalfLength(polyline: List<LatLng2>): LatLng2? {
    val points = polyline.map(LatLng2::toLatLng)
    val firstPoint = points.firstOrNull() ?: return null
    val distance = SphericalUtil.computeLength(points)

    // The walk starts at the first point and targets half the total length from SphericalUtil.computeLength.
    return pointAtDistance(points, firstPoint, distance / 2)
        ?.toPosition()
}

/**
 * Walks the path starting at the segment that contains [origin] and returns
 * the point lying [distance] further along it, or null if the path is shorter.
 */
fun pointAtDistance(
    path: List<LatLng>,
    origin: LatLng,
    distance: Double
): LatLng? {
    if (!com.google.maps.android.PolyUtil.isLocationOnPath(origin, path, false, 1.0)) {
        return null
    }

    // Sums in Float; each segment length is narrowed before adding.
    var totalDistance = 0f
    var hasOriginalPoint = false
    val tempPolyline = mutableListOf<LatLng>()

    val iterator = path.iterator()
    var currentPoint = iterator.next()

    while (iterator.hasNext()) {
        val nextPoint = iterator.next()
        // One two-point list is reused to test each segment against origin.
        tempPolyline.clear()
        tempPolyline.add(currentPoint)
        tempPolyline.add(nextPoint)

        // Segments before origin add 0. The origin segment counts only from origin to nextPoint.
        val pointDistance = if (!hasOriginalPoint) {
            if (com.google.maps.android.PolyUtil.isLocationOnPath(origin, tempPolyline, false, 1.0)) {
                val dist = SphericalUtil.computeDistanceBetween(origin, nextPoint)
                if (dist > distance) {
                    val rad = SphericalUtil.computeHeading(origin, nextPoint)
                    return SphericalUtil.computeOffset(
                        origin,
                        distance - totalDistance,
                        rad
                    )
                }
                hasOriginalPoint = true
                dist
            } else {
                0.0
            }
        } else {
            val dist = SphericalUtil.computeDistanceBetween(currentPoint, nextPoint)

            // For segments of 100 and 100 with target 150, this trips on the second. It walks 50
            // from that segment's start, along SphericalUtil.computeHeading's direction.
            if (totalDistance + dist > distance) {
                val rad = SphericalUtil.computeHeading(currentPoint, nextPoint)
                return SphericalUtil.computeOffset(
                    currentPoint,
                    distance - totalDistance,
                    rad
                )
            }
            dist
        }

        totalDistance += pointDistance.toFloat()
        currentPoint = nextPoint
    }

    // The target lies beyond the end of the path.
    return null
}

private fun LatLng.toPosition(): LatLng2 = LatLng2(latitude, longitude)
