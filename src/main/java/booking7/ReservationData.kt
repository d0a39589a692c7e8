package booking7

/**
 * @property maxReservationDateInMillis The maximum date in milliseconds for making a reservation.
 * @property maxReservationDurationInMillis The maximum duration in milliseconds for a reservation.
 * @property maxReservationTimeInAdvanceInMillis The maximum time in milliseconds for making a reservation in advance.
 * @property minReservationTimeInAdvanceInMillis The minimum time in milliseconds for making a reservation in advance.
 * @property minReservationTimeInAdvanceInMinutes The minimum time in minutes for making a reservation in advance.
 */
data class ReservationData(
    val maxReservationDateInMillis: Long,
    val maxReservationDurationInMillis: Long,
    val maxReservationTimeInAdvanceInMillis: Long,
    val minReservationTimeInAdvanceInMillis: Long,
    val minReservationTimeInAdvanceInMinutes: Long,
)
