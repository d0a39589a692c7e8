/*
 * Contract for fetching the list of POI models with a blocking call.
 */
package seat.code.galnotec.api.pois

import seat.code.galnotec.api.pois.model.PoiApiModel

interface PoisApi {
    fun getPois(): List<PoiApiModel>
}
