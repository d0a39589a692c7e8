/*
 * Authorizes a booking by creating it through BookingCreator and turning the result into an
 * Either. When personal booking is allowed, the cached intended use is read first and passed to
 * create. Otherwise the booking is created without it. The flag defaults to the feature config
 * value, read once when the instance is built, so later config changes do not reach an existing
 * instance.
 */
package app.booking14

import arrow.core.Either
import app.booking13.BookingCreator
import app.booking.domain.Booking
import app.booking.domain.Outcome
import app.config.requireFeatures
import app.store.IntendedUseStore
import result.toEither
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel

class DefaultBookingAuthorizer(
    private val bookingDataSource: BookingCreator,
    private val intendedUsePreferencesCacheDataSource: IntendedUseStore,
    private val isAllowedPersonalBooking: Boolean = requireFeatures().isPersonalBookingAllowed(),
) : BookingAuthorizer {
    override fun authorize(booking: Booking): Either<Outcome, Unit> {
        return if (isAllowedPersonalBooking) {
            // Any failure reading the cached intended use is reported as a single booking error
            val intendedUse: Either<Outcome, IntendedUseApiModel?> =
                when (val cached = intendedUsePreferencesCacheDataSource.getIntendedUse()) {
                    is Either.Right -> Either.Right(cached.value)
                    is Either.Left -> Either.Left(Outcome.BookingDetailsMissing)
                }
            // The Left carries BookingDetailsMissing and is returned as it is. A Right still goes
            // to create even when its intended use is null.
            when (intendedUse) {
                is Either.Right -> bookingDataSource.create(booking, intendedUse.value).toEither()
                is Either.Left -> intendedUse
            }
        } else {
            bookingDataSource.create(booking).toEither()
        }
    }
}
