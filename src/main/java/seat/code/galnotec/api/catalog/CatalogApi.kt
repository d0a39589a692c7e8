/*
 * Contract for fetching the booking catalog for a trip window at one station, optionally filtered
 * by intended use.
 */
package seat.code.galnotec.api.catalog

import java.util.Date
import seat.code.galnotec.api.catalog.model.CatalogItemApiModel
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel

interface CatalogApi {

    fun getCatalog(
        startTrip: Date,
        endTrip: Date,
        stationId: String,
        intendedUse: IntendedUseApiModel?
    ): List<CatalogItemApiModel>
}
