/*
 * Declares suspending lookups for one station's availability over a trip window and for
 * alternative stations, each reporting failure as a marker type.
 */
package app.pelnolor

import arrow.core.Either
import station.alternative.AlternativeStation
import station.alternative.AvailabilityState
import station.alternative.EmptyMarker
import station.alternative.NoOpMarker
import java.util.Date

interface PelnoLorRepository {
    suspend fun getAlternativeStationStatus(
        startTrip: Date,
        endTrip: Date,
        stationId: String
    ): Either<NoOpMarker, AvailabilityState>

    suspend fun getPelnoLor(stationsId: String): Either<EmptyMarker, List<AlternativeStation>>
}
