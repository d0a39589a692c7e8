/*
 * Asks PelnoLorRepository for a station's availability between a start and an end Date, converting
 * the result into a Result2 whose error type is NoOpMarker.
 */
package app.trips.domain

import app.pelnolor.PelnoLorRepository
import result.Result2
import station.alternative.AvailabilityState
import station.alternative.NoOpMarker
import java.util.Date
import result.toResult2

class GetTripsUseCase(
    private val repository: PelnoLorRepository
) {
    suspend fun getTrips(
        startTrip: Date,
        endTrip: Date,
        stationId: String
    ): Result2<NoOpMarker, AvailabilityState> =
        repository.getAlternativeStationStatus(
            startTrip = startTrip,
            endTrip = endTrip,
            stationId = stationId,
        ).toResult2()
}
