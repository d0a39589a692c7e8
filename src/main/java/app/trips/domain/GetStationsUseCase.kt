/*
 * Fetches alternative stations for a stations id from PelnoLorRepository, converting the
 * repository result into a Result2 whose error type is EmptyMarker.
 */
package app.trips.domain

import app.pelnolor.PelnoLorRepository
import result.Result2
import station.alternative.AlternativeStation
import station.alternative.EmptyMarker
import result.toResult2

class GetStationsUseCase(
    private val repository: PelnoLorRepository
) {
    suspend fun getStations(
        stationsId: String
    ): Result2<EmptyMarker, List<AlternativeStation>> =
        repository.getPelnoLor(stationsId).toResult2()
}
