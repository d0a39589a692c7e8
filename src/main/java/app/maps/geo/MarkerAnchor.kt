/*
 * Marker anchor fractions, horizontal then vertical, measured from the icon's top-left corner.
 */
package app.maps.geo

enum class MarkerAnchor(val horizontal: Float, val vertical: Float) {
    BOTTOM(0.5f, 1f),
    CENTER(0.5f, 0.5f)
}
