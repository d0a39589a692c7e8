package markers.resources

import markers.R

/**
 * The drawables of a point-of-interest marker, one per state.
 */
object MarkerDrawableIds {
    val markerDefault: Int = R.drawable.marker_poi
    val markerHighlighted: Int = R.drawable.marker_poi_highlighted
    val markerSelected: Int = R.drawable.marker_poi_selected
}
