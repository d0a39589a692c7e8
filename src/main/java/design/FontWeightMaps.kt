/*
 * Maps the keys 400 and 500 to font resources from R.font, with the same entries in both maps.
 */
package design

import resources.R

object FontWeightMaps {
    val primaryMap = mapOf(
        400 to R.font.regular,
        500 to R.font.semiBold,
    )

    val secondaryMap = mapOf(
            400 to R.font.regular,
            500 to R.font.semiBold,
    )
}
