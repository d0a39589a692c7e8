/*
 * Maps POI API models to Poi objects one for one, in list order; the per-item converter is
 * private, so only whole lists are converted here.
 */
package app.mapping

import app.mobility.Poi
import seat.code.galnotec.api.pois.model.PoiApiModel

private fun PoiApiModel.toPoi(): Poi = Poi(
    id = id,
    name = name,
    address = address,
    imageURL = imageURL,
    latitude = latitude,
    longitude = longitude,
    moreDetails = moreDetails,
    url = url,
    label = label
)

fun List<PoiApiModel>.toPois(): List<Poi> = map(PoiApiModel::toPoi)
