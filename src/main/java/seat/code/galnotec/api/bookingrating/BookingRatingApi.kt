/*
 * Sends a user's rating and reason for one booking.
 */
package seat.code.galnotec.api.bookingrating

interface BookingRatingApi {

    fun sendBookingRating(bookingId: String, rate: Int, reason: String)
}
