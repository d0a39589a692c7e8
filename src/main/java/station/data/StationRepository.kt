/*
 * Contract for station lookups: an availability check for one station over a trip window with an
 * optional intended use, and a search for nearby alternative stations; both return Result2 with a
 * marker type on the failure side.
 */
package station.data

import result.Result2
import station.alternative.AlternativeStation
import station.alternative.AvailabilityState
import station.alternative.EmptyMarker
import station.alternative.NoOpMarker
import java.util.Date
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel

interface StationRepository {
    fun checkAvailability(
        startTrip: Date,
        endTrip: Date,
        stationId: String,
        intendedUse: IntendedUseApiModel?
    ): Result2<NoOpMarker, AvailabilityState>
    fun findNearbyStations(stationsId: String): Result2<EmptyMarker, List<AlternativeStation>>
}
