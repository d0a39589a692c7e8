/*
 * Value holder for a booking: an activation time plus a nullable reservation window.
 */
package booking13

import java.util.Date

data class Booking(
    val bookingActivationTime: Long,
    val reservationStart: Date?,
    val reservationEnd: Date?
)
