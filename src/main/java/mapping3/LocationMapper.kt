/*
 * Copies a LatLng2's latitude and longitude unchanged into an API location model.
 */
package mapping3

import app.map4.LatLng2
import seat.code.galnotec.api.common.LocationApiModel

fun LatLng2.toLocationApiModel() =
    LocationApiModel(
        latitude = this.latitude,
        longitude = this.longitude
    )
