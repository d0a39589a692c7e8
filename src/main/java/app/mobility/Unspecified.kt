package app.mobility

/**
 * ItemMarker representing unspecified items.
 */
object Unspecified : ItemMarker
