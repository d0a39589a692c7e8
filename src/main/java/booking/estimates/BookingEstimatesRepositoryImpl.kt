/*
 * Fetches booking estimates on the IO dispatcher. When personal bookings are allowed, it first
 * reads the cached intended use, then passes that value or null to the remote estimate source. A
 * failed cache read ends the call as IntendedUseError before any remote request is made, and the
 * remote result is converted with toEither.
 */
package booking.estimates

import app.booking.estimate.BookingEstimateSource
import app.config.requireFeatures
import app.store.IntendedUseStore
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.raise.either
import booking10.BookingEstimates
import booking10.BookingEstimatesRequest
import booking10.IntendedUseError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.toEither
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel

internal class BookingEstimatesRepositoryImpl(
    private val bookingEstimatesRemoteDataSource: BookingEstimateSource,
    private val intendedUsePreferencesCacheDataSource: IntendedUseStore,
    private val isAllowedPersonalBooking: Boolean = requireFeatures().allowPersonalBooking,
    private val ioDispatcher: CoroutineDispatcher =
        Dispatchers.IO,
) : BookingEstimatesRepository {
    override suspend fun getBookingEstimates(
        request: BookingEstimatesRequest,
    ): Either<Any, BookingEstimates> =
        withContext(ioDispatcher) {
            // The cached intended use is only sent when personal bookings are allowed.
            either<Any, IntendedUseApiModel?> {
                if (isAllowedPersonalBooking) {
                    // bind stops the either block on a cache error and replaces its detail with
                    // IntendedUseError, so flatMap never runs.
                    intendedUsePreferencesCacheDataSource.getIntendedUse()
                        .mapLeft { IntendedUseError }
                        .bind()
                } else {
                    null
                }
            }.flatMap { intendedUsePayload ->
                bookingEstimatesRemoteDataSource.estimate(
                    request = request,
                    intendedUse = intendedUsePayload,
                ).toEither()
            }
        }
}
