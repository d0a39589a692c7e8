package pois.resources

import resources.R

/**
 * The layout of the point-of-interest sheet.
 */
object CardLayoutIds {
    val poiSheet: Int = R.layout.poi_sheet
}

/**
 * The indicators beside the point-of-interest details: expand while closed, collapse while open.
 */
object CardDrawableIds {
    val expandIndicator: Int = R.drawable.ic_arrow_down
    val collapseIndicator: Int = R.drawable.ic_arrow_up
}
