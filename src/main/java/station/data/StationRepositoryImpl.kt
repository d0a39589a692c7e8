/*
 * Implements StationRepository over the stations and catalog APIs. Each method wraps its API call
 * in try/catch, turns any Throwable into a Result2 failure through ErrorMapper, then maps that
 * result again: success values pass through unchanged, while every failure is logged and collapsed
 * into a fixed marker instance, so the mapped error detail never reaches callers.
 */
package station.data

import app.distance.toDomainDistance
import logging.Logger as Logger2
import result.ErrorMapper
import result.Result2
import result.failure
import result.success
import seat.code.galnotec.api.catalog.CatalogApi
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel
import seat.code.galnotec.api.station.StationsApi
import station.alternative.AlternativeStation
import station.alternative.AvailabilityState
import station.alternative.EmptyMarker
import station.alternative.NoOpMarker
import java.util.Date

class StationRepositoryImpl(
    private val apiStations: StationsApi,
    private val apiCatalog: CatalogApi
) : StationRepository {

    override fun checkAvailability(
        startTrip: Date,
        endTrip: Date,
        stationId: String,
        intendedUse: IntendedUseApiModel?
    ): Result2<NoOpMarker, AvailabilityState> {
        val availability = try {
            // Availability depends only on whether the catalog call returns any entries: a
            // non-empty result gives HAS_AVAILABILITY and an empty one gives HAS_NO_AVAILABILITY.
            val state = if (apiCatalog.getCatalog(startTrip, endTrip, stationId, intendedUse).isNotEmpty()) AvailabilityState.HAS_AVAILABILITY else AvailabilityState.HAS_NO_AVAILABILITY
            success(state)
        } catch (e: Throwable) {
            failure(ErrorMapper.map(e))
        }
        // Any failure is logged and reported as the generic error marker
        return when (availability) {
            is Result2.Success -> Result2.Success(availability.value)
            is Result2.Failure -> {
                Logger2.error("Error getting alternative station catalog")
                Result2.Failure(NoOpMarker.Instance)
            }
        }
    }

    override fun findNearbyStations(stationsId: String): Result2<EmptyMarker, List<AlternativeStation>> {
        val nearStations = try {
            success(apiStations.getNearStations(stationsId).map { it.toDomainDistance() })
        } catch (e: Throwable) {
            failure(ErrorMapper.map(e))
        }
        return when (nearStations) {
            is Result2.Success -> Result2.Success(nearStations.value)
            is Result2.Failure -> {
                Logger2.error("Error getting alternative stations")
                Result2.Failure(EmptyMarker.Instance)
            }
        }
    }
}
