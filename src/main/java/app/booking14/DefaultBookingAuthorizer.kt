package app.booking14

import B2.a_2
import app.booking13.BookingCreator
import app.booking.domain.Booking
import app.booking.domain.Outcome
import app.config.requireFeatures
import app.store.IntendedUseStore
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel

/**
 * The feature flag is read once at construction unless passed in, so later flag changes go unseen.
 */
class DefaultBookingAuthorizer(
    private val bookingDataSource: BookingCreator,
    private val intendedUsePreferencesCacheDataSource: IntendedUseStore,
    private val isAllowedPersonalBooking: Boolean = requireFeatures().isPersonalBookingAllowed(),
) : BookingAuthorizer {
    override fun authorize(booking: Booking): a_2<Outcome, Unit> {
        // With personal booking off, the intended use is never read and the booking is created
        // without it.
        return if (isAllowedPersonalBooking) {
            // Any failure reading the cached intended use is reported as a single booking error
            val intendedUse: a_2<Outcome, IntendedUseApiModel> =
                when (val cached = intendedUsePreferencesCacheDataSource.getIntendedUse()) {
                    is a_2.c_2 -> a_2.c_2(cached.d())
                    is a_2.b_2 -> a_2.b_2(Outcome.IntendedUseUnavailable)
                }
            // A cache read failure returns early, and create is not called.
            when (intendedUse) {
                is a_2.c_2 -> bookingDataSource.create(booking, intendedUse.d())
                is a_2.b_2 -> intendedUse
            }
        } else {
            bookingDataSource.create(booking)
        }
    }
}
