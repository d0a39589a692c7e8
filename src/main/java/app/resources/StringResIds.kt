package app.resources

/**
 * The string resources that the presenters' text formatters read.
 */
object StringResIds {
    val motorcycleReservationCountdownText: Int get() = R.string.motorcycle_reservation_countdown_text
    val bicycleStartTripTimer: Int get() = R.string.bicycle_start_trip_timer
    val carReservationCountdownText: Int get() = R.string.car_reservation_countdown_text
    val talnotorReservationCountdownText: Int get() = R.string.talnotor_reservation_countdown_text
}
