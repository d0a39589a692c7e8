/*
 * Holds one string resource id per text, each pointing at a lower_notification_ string. Many come
 * as a title and a message or subtitle named for the same notification, so adding or renaming one
 * half means checking its partner.
 */
package app.notification3

/**
 * The texts that the push notifiers fill into their layouts.
 */
object StringIds {
    /**
     * The deposit-failed and operator-cancellation texts each come as a title and message pair.
     */
    val depositFailedTitle: Int = R.string.lower_notification_deposit_failed_title
    val depositFailedMessage: Int = R.string.lower_notification_deposit_failed_message
    val operatorCancellationTitle: Int = R.string.lower_notification_operator_cancellation_title
    val operatorCancellationMessage: Int = R.string.lower_notification_operator_cancellation_message
    /**
     * These four messages have no matching title field in this object.
     */
    val bookingStartMessage: Int = R.string.lower_notification_booking_start_message
    val reservationExpirationMessage: Int = R.string.lower_notification_reservation_expiration_message
    val reservationStartMessage: Int = R.string.lower_notification_reservation_start_message
    val stationReservationMessage: Int = R.string.lower_notification_station_reservation_message
    /**
     * Two wordings for a reservation's end, an editable one and a fixed one, kept as separate
     * strings.
     */
    val editableReservationEnd: Int = R.string.lower_notification_editable_reservation_end
    val fixedReservationEnd: Int = R.string.lower_notification_fixed_reservation_end
    val daysBeforeExpiration: Int = R.string.lower_notification_days_before_expiration
    val licensePlateUpdate: Int = R.string.lower_notification_license_plate_update
    val reservationDateDetails: Int = R.string.lower_notification_reservation_date_details
    val reservationEndTitle: Int = R.string.lower_notification_reservation_end_title
    val reservationEndMessage: Int = R.string.lower_notification_reservation_end_message
    /**
     * Shares its name with a layout field in NotificationTypes, but this one is a string id, so
     * the two must not be swapped when referenced without their object name.
     */
    val reservationStartDetails: Int = R.string.lower_notification_reservation_start_details
    val stationReservation: Int = R.string.lower_notification_station_reservation
    /**
     * Each ORDER_ level (ONE, TWO, THREE) has four strings: a default title and subtitle, and a
     * return-keys title and subtitle. All twelve follow this one pattern, so another level would
     * add four fields in the same shape.
     */
    val ORDER_ONE_DEFAULT_TITLE: Int = R.string.lower_notification_order_one_default_title
    val ORDER_ONE_DEFAULT_SUBTITLE: Int = R.string.lower_notification_order_one_default_subtitle
    val ORDER_ONE_RETURN_KEYS_TITLE: Int = R.string.lower_notification_order_one_return_keys_title
    val ORDER_ONE_RETURN_KEYS_SUBTITLE: Int = R.string.lower_notification_order_one_return_keys_subtitle
    val ORDER_TWO_DEFAULT_TITLE: Int = R.string.lower_notification_order_two_default_title
    val ORDER_TWO_DEFAULT_SUBTITLE: Int = R.string.lower_notification_order_two_default_subtitle
    val ORDER_TWO_RETURN_KEYS_TITLE: Int = R.string.lower_notification_order_two_return_keys_title
    val ORDER_TWO_RETURN_KEYS_SUBTITLE: Int = R.string.lower_notification_order_two_return_keys_subtitle
    val ORDER_THREE_DEFAULT_TITLE: Int = R.string.lower_notification_order_three_default_title
    val ORDER_THREE_DEFAULT_SUBTITLE: Int = R.string.lower_notification_order_three_default_subtitle
    val ORDER_THREE_RETURN_KEYS_TITLE: Int = R.string.lower_notification_order_three_return_keys_title
    val ORDER_THREE_RETURN_KEYS_SUBTITLE: Int = R.string.lower_notification_order_three_return_keys_subtitle
}
