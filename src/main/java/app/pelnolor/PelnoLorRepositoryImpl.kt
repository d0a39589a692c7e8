/*
 * Runs both repository lookups on the IO dispatcher by delegating to the station repository and
 * converting its results with toEither. An availability check first resolves the intended use. It
 * is fetched from the intended-use store only when personal booking is allowed; otherwise null is
 * passed on. A failed store read returns IntendedUseUnavailable before any remote call is made.
 */
package app.pelnolor

import arrow.core.Either
import arrow.core.nonFatalOrThrow
import app.config.requireFeatures
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import station.data.StationRepository
import station.alternative.AlternativeStation
import station.alternative.AvailabilityState
import station.alternative.EmptyMarker
import station.alternative.NoOpMarker
import app.store.IntendedUseStore
import java.util.Date
import result.toEither

internal class PelnoLorRepositoryImpl(
    private val pelnoLorRemoteDataSource: StationRepository,
    private val intendedUsePreferencesCacheDataSource: IntendedUseStore,
    private val isAllowedPersonalBooking: Boolean = requireFeatures().isPersonalBookingAllowed(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PelnoLorRepository {
    override suspend fun getAlternativeStationStatus(
        startTrip: Date,
        endTrip: Date,
        stationId: String
    ): Either<NoOpMarker, AvailabilityState> {
        return withContext(ioDispatcher) {
            val intendedUse = try {
                if (isAllowedPersonalBooking) {
                    when (val intendedUseResult = intendedUsePreferencesCacheDataSource.getIntendedUse()) {
                        is Either.Right -> intendedUseResult.value
                        // A failed cache read is reported as unavailable intended use.
                        is Either.Left -> return@withContext Either.Left(NoOpMarker.IntendedUseUnavailable)
                    }
                } else {
                    null
                }
            } catch (t: Throwable) {
                // Every caught throwable still propagates: nonFatalOrThrow throws fatal ones
                // itself, and non-fatal ones are rethrown here, so no exception becomes a Left.
                throw t.nonFatalOrThrow()
            }

            pelnoLorRemoteDataSource.checkAvailability(
                startTrip,
                endTrip,
                stationId,
                intendedUse
            ).toEither()
        }
    }

    override suspend fun getPelnoLor(stationsId: String): Either<EmptyMarker, List<AlternativeStation>> {
        return withContext(ioDispatcher) {
            pelnoLorRemoteDataSource.findNearbyStations(stationsId).toEither()
        }
    }
}
